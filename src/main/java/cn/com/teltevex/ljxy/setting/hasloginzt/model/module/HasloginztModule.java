/*
 * Declares the module contract for fetching a user's Hasloginzt result by user id, and names
 * HasloginztModulelmpl in @ProxyTarget as the class that supplies the method.
 */
package cn.com.teltevex.ljxy.setting.hasloginzt.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.setting.hasloginzt.model.entity.Hasloginzt;

@ProxyTarget(HasloginztModulelmpl.class)
public interface HasloginztModule extends BaseModule {

    ModuleCall<ResultEntity<Hasloginzt>>gethasloginzt(String userid);
}
