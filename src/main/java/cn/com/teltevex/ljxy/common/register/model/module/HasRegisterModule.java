/*
 * Module interface for checking whether a phone number is registered. ProxyTarget links it to
 * HasRegisterModulelmpl, whose method of the same name returns an Observable instead of a
 * ModuleCall.
 */
package cn.com.teltevex.ljxy.common.register.model.module;

import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.common.register.model.bean.HasRegister;

@ProxyTarget(HasRegisterModulelmpl.class)
public interface HasRegisterModule extends BaseModule {
    //查询手机号是否已注册
    ModuleCall<HasRegister> gethasregisterinfo(String urlImg, String phoneNum);
}
