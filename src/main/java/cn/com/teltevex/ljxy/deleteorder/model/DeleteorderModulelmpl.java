/*
 * Implements the order-closing request by building the CloseOrderApi service through DataManager
 * and handing the options map to it unchanged.
 */
package cn.com.teltevex.ljxy.deleteorder.model;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

import java.util.Map;

public class DeleteorderModulelmpl extends BaseModuleImpl{
    public Observable<ResultEntity> getDeleteorder(Map<String, String> options) {
        // Returns an Observable rather than the ModuleCall declared in DeleteModule. With
        // Retrofit's RxJava adapter, the request runs only once something subscribes.
        return DataManager.getInstance().create(CloseOrderApi.class)
                .closeOrder(options);
    }
}
