/*
 * Module interface bound by ProxyTarget to ReseresModulelmpl for the paged ReseresCouse request,
 * which takes nowPage as a string.
 */
package cn.com.teltevex.ljxy.home.model.module;

import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.home.model.entity.ReseresCouse;

@ProxyTarget(ReseresModulelmpl.class)
public interface ReseresModule extends BaseModule {

    ModuleCall<ReseresCouse> getReseresCouse(String nowPage);
}
