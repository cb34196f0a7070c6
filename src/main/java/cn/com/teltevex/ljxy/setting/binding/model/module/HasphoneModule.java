/*
 * Declares the lookup of whether a user has a bound phone, returning a ModuleCall whose
 * ResultEntity carries a Hasphone; ProxyTarget pairs it with HasphoneModulelmpl.
 */
package cn.com.teltevex.ljxy.setting.binding.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.setting.binding.model.entity.Hasphone;

/**
 * 描述：查询是否绑定手机
 */
@ProxyTarget(HasphoneModulelmpl.class)
public interface HasphoneModule extends BaseModule
{
    ModuleCall<ResultEntity<Hasphone>> getHasphone(String userid);
}
