/*
 * Fetches trade details by creating an AffirmorderApi client through the DataManager singleton and
 * forwarding the map as form fields to getTradeDetials, returning the resulting Observable
 * unchanged to the caller.
 */
package cn.com.teltevex.ljxy.affirmorder.model.module;

import cn.com.teltevex.ljxy.affirmorder.model.AffirmorderApi;
import cn.com.teltevex.ljxy.affirmorder.model.bean.TradeDetail;
import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

import java.util.Map;

/**
* ProxyTarget注解中的参数为 实现类
*/
public class TradeDetailModulelmpl extends BaseModuleImpl {

    public Observable<ResultEntity<TradeDetail>> getTradeDetails(Map<String, String> params) {
        return DataManager.getInstance().create(AffirmorderApi.class).getTradeDetials(params);
    }
}
