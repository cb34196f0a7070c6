/*
 * Implements OrderModule by passing all six strings to OrderApi.getOrderList in the same order and
 * returning its Observable.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.order.model.OrderApi;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;

import io.reactivex.Observable;

public class OrderModulelmpl extends BaseModuleImpl{
    /**
     * All six parameters are strings, so a misordered argument compiles silently, and type and
     * orderType are sent as separate arguments.
     */
    public Observable<ResultEntity<Orderbean>> getOrderList(String page, String rows, String type, String name, String stuNo, String orderType){
        return DataManager.getInstance().create(OrderApi.class).getOrderList(page,rows,type,name,stuNo,orderType);
    }
}
