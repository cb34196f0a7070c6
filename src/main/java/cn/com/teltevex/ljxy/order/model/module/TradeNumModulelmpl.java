/*
 * Implements TradeNumModule by forwarding the student number to OrderApi and returning its
 * Observable.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.order.model.OrderApi;
import cn.com.teltevex.ljxy.order.model.bean.TradeNumbean;

import io.reactivex.Observable;

public class TradeNumModulelmpl extends BaseModuleImpl {
    /**
     * The method keeps the interface's name, getTradeNumbean, while calling OrderApi.getTradeNum,
     * so a search or rename must cover both names.
     */
    public Observable<ResultEntity<TradeNumbean>> getTradeNumbean(String studentNo){
        return DataManager.getInstance().create(OrderApi.class).getTradeNum(studentNo);
    }
}
