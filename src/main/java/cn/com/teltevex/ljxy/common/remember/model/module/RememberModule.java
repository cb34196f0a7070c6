/*
 * Declares the password-reset module that view models fetch through getModule, with @ProxyTarget
 * naming RememberModulelmpl.
 */
package cn.com.teltevex.ljxy.common.remember.model.module;

import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.common.remember.model.bean.Rememberbean;

/**
 * The implementation's method has the same name and parameters but returns an Observable, not a
 * ModuleCall, so keep both signatures in step.
 */
@ProxyTarget(RememberModulelmpl.class)
public interface RememberModule extends BaseModule {
    /**
     * 找回密码接口
     * @param url   地址
     * @param phoneNum   手机号
     * @param pwd   密码
     * @param randomCode    验证码
     * @return 请求调用
     */
    ModuleCall<Rememberbean> getrememberinfo(String url, String phoneNum,
                                             String pwd, String randomCode);
}
