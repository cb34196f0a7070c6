/*
 * Declares one call that takes only a student number and returns a ResultEntity whose payload is a
 * TradeNumbean, implemented by TradeNumModulelmpl.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.order.model.bean.TradeNumbean;

@ProxyTarget(TradeNumModulelmpl.class)
public interface TradeNumModule extends BaseModule {
    ModuleCall<ResultEntity<TradeNumbean>> getTradeNumbean(String studentNo);
}
