/*
 * Implements TradeinfoForEvaluateModule by passing the id straight to
 * OrderApi.getTradeInfoForEvaluate and returning its Observable unchanged.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.order.model.OrderApi;
import cn.com.teltevex.ljxy.order.model.bean.TradeInfoForEvaluate;

import io.reactivex.Observable;

public class TradeinfoForEvaluateModulelmpl extends BaseModuleImpl {
    /**
     * The parameter is spelled Id here and id in the interface, and only its position matters to
     * the call.
     */
    public Observable<ResultEntity<TradeInfoForEvaluate>> getTradeInfoForEvaluate(String Id){
        return DataManager.getInstance().create(OrderApi.class).getTradeInfoForEvaluate(Id);
    }
}
