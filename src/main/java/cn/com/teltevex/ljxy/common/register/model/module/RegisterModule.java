/*
 * Module interface for phone registration, mapped by ProxyTarget to RegisterModulelmpl. Its six
 * string arguments keep the same order as the getregister query parameters.
 */
package cn.com.teltevex.ljxy.common.register.model.module;

import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.common.register.model.bean.Registerbean;

@ProxyTarget(RegisterModulelmpl.class)
public interface RegisterModule extends BaseModule {
    //手机注册
    ModuleCall<Registerbean> getregisterinfo(String urlImg, String phoneNum, String pwd, String randomCode, String recogCode, String type);
}
