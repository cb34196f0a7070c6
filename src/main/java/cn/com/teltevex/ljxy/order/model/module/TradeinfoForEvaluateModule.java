/*
 * Declares one call that fetches a TradeInfoForEvaluate wrapped in ResultEntity for a single id,
 * implemented by the class named in ProxyTarget.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.order.model.bean.TradeInfoForEvaluate;

@ProxyTarget(TradeinfoForEvaluateModulelmpl.class)
public interface TradeinfoForEvaluateModule extends BaseModule {
    ModuleCall<ResultEntity<TradeInfoForEvaluate>> getTradeInfoForEvaluate(String id);
}
