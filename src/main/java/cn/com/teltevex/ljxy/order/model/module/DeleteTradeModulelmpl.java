/*
 * Implements DeleteTradeModule's only call by handing id and type, in that order, to
 * OrderApi.getDeleteTrade and returning its Observable unchanged.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.order.model.OrderApi;

import io.reactivex.Observable;

public class DeleteTradeModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity> getDeleteTrade(String id, String type){
        return DataManager.getInstance().create(OrderApi.class).getDeleteTrade(id,type);
    }
}
