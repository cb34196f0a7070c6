/*
 * Forwards the paged list request straight to OrderApi.getNoEvaluateTradeList with no mapping.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.order.model.OrderApi;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;

import io.reactivex.Observable;

public class NoEvaluateTradeListModulelmpl extends BaseModuleImpl {
    /**
     * The order page, rows, name, studentNo must be kept, because swapping two of these strings
     * still compiles.
     */
    public Observable<ResultEntity<Orderbean>> getNoEvaluateTradeList(String page, String rows, String name, String studentNo){
        return DataManager.getInstance().create(OrderApi.class).getNoEvaluateTradeList(page,rows,name,studentNo);
    }
}
