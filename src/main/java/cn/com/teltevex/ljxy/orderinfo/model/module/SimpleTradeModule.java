/*
 * Module contract for fetching one trade's details, a SimpleTrade inside a ResultEntity, from a
 * map of string parameters; the annotation names SimpleTradeModulelmpl as its target.
 */
package cn.com.teltevex.ljxy.orderinfo.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.orderinfo.model.bean.SimpleTrade;

import java.util.Map;

@ProxyTarget(SimpleTradeModulelmpl.class)
public interface SimpleTradeModule extends BaseModule {
    ModuleCall<ResultEntity<SimpleTrade>> getSimpleTrade(Map<String, String> map);
}
