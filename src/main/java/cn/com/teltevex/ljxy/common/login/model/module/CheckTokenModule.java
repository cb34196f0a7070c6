/*
 * Declares the token-expiry check. @ProxyTarget names CheckTokenModulelmpl as the implementation,
 * which returns an Observable where this interface returns ModuleCall.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * @Desc 检测登录token是否过期Module
 */
@ProxyTarget(CheckTokenModulelmpl.class)
public interface CheckTokenModule extends BaseModule {

    ModuleCall<ResultEntity> checkLoginTokenPastDue(String userid );
}
