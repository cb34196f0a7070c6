/*
 * Declares the username/password login request. @ProxyTarget points to LoginModulelmpl, whose
 * method has the same name and parameters but returns an Observable.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * @Desc 登陆Module
 */
@ProxyTarget(LoginModulelmpl.class)
public interface LoginModule extends BaseModule {

    ModuleCall<Loginbean> getlogininfo(String url, String username, String pwd);
}
