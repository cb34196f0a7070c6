/*
 * Fetches trade details by passing the caller's parameter map to getTradeDetial on the SimpleApi
 * created through the shared DataManager instance.
 */
package cn.com.teltevex.ljxy.orderinfo.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.orderinfo.model.SimpleApi;
import cn.com.teltevex.ljxy.orderinfo.model.bean.SimpleTrade;

import io.reactivex.Observable;

import java.util.Map;

public class SimpleTradeModulelmpl extends BaseModuleImpl {

    /**
     * This method neither checks nor copies the map, so the request carries exactly the keys and
     * values the caller put in it.
     */
    public Observable<ResultEntity<SimpleTrade>> getSimpleTrade(Map<String, String> map) {
        return DataManager.getInstance()
                .create(SimpleApi.class)
                .getTradeDetial(map);
    }

}
