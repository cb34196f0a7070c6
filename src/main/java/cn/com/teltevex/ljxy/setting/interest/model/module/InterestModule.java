/*
 * Declares the module contract for loading interest categories by parent id, status and name, and
 * names InterestModulelmpl in @ProxyTarget as the class that supplies the method.
 */
package cn.com.teltevex.ljxy.setting.interest.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.setting.interest.model.entity.Interest;

@ProxyTarget(InterestModulelmpl.class)
public interface InterestModule extends BaseModule {
    ModuleCall<ResultEntity<Interest>> getInterest(String id, String status, String name);
}
