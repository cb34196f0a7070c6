/*
 * Declares the request that turns a third-party access token into a LoginunionId. @ProxyTarget
 * points to LoginunionIdModulelmpl as the implementation.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.login.model.bean.LoginunionId;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * @Desc 第三方获取unionid Module
 */
@ProxyTarget(LoginunionIdModulelmpl.class)
public interface LoginunionIdModule extends BaseModule {
    ModuleCall<LoginunionId> getloginunionId(String acce);
}
