/*
 * Declares the change-bound-phone request, taking user id, phone, password and code; ProxyTarget
 * pairs it with BindingModulelmpl, whose getBinding takes the same parameters.
 */
package cn.com.teltevex.ljxy.setting.binding.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * 描述：修改绑定手机
 */
@ProxyTarget(BindingModulelmpl.class)
public interface BindingModule extends BaseModule
{
    ModuleCall<ResultEntity> getBinding(String id, String phone, String pwd, String code);
}
