/*
 * Performs the trade-insert request by having the DataManager singleton create an AffirmorderApi
 * client, then passing the parameter map unchanged to getInsertTradebean and returning that
 * Observable as is.
 */
package cn.com.teltevex.ljxy.affirmorder.model.module;

import cn.com.teltevex.ljxy.affirmorder.model.AffirmorderApi;
import cn.com.teltevex.ljxy.affirmorder.model.bean.InsertTradebean;
import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

import java.util.Map;

public class InsertTradeModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity<InsertTradebean>> getInsertTradebean(Map<String, String> params) {
        return DataManager.getInstance().create(AffirmorderApi.class).getInsertTradebean(params);
    }
}
