/*
 * Module interface bound by ProxyTarget to ClickRateModulelmpl, whose getclickrate has the same
 * name and argument but returns an Observable instead of a ModuleCall.
 */
package cn.com.teltevex.ljxy.home.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(ClickRateModulelmpl.class)
public interface ClickRateModule extends BaseModule {

    ModuleCall<ResultEntity> getclickrate(String courseId);
}
