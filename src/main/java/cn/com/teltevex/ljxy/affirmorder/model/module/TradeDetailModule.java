/*
 * Module interface for fetching trade details; ProxyTarget points it at TradeDetailModulelmpl,
 * whose method of the same name and parameters returns an Observable where this one returns a
 * ModuleCall.
 */
package cn.com.teltevex.ljxy.affirmorder.model.module;

import cn.com.teltevex.ljxy.affirmorder.model.bean.TradeDetail;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

import java.util.Map;

@ProxyTarget(TradeDetailModulelmpl.class)
public interface TradeDetailModule extends BaseModule {

    ModuleCall<ResultEntity<TradeDetail>> getTradeDetails(Map<String, String> params);
}
