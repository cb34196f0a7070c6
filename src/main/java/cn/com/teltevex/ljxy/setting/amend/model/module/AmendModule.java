/*
 * Declares the password-change request as a ModuleCall of ResultEntity; the ProxyTarget annotation
 * pairs it with AmendModulelmpl, whose method has the same name and parameters.
 */
package cn.com.teltevex.ljxy.setting.amend.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * 描述：修改密码
 */
@ProxyTarget(AmendModulelmpl.class)
public interface AmendModule extends BaseModule
{
    ModuleCall<ResultEntity> getAmend(String userid, String oldpwd, String newpwd);
}
