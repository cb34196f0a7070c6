/*
 * Creates ModifyTradeApi through the DataManager singleton on every call and hands back its
 * Observable unchanged. Retrofit's Observable is cold, so no request goes out until something
 * subscribes.
 */
package cn.com.teltevex.ljxy.modifyTrade.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.modifyTrade.model.ModifyTradeApi;
import cn.com.teltevex.ljxy.modifyTrade.model.bean.ModifyTrade;

import io.reactivex.Observable;

import java.util.Map;

public class ModifyTradeModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity<ModifyTrade>> getModifyTrade(Map<String,String> map) {
        return DataManager.getInstance().create(ModifyTradeApi.class).getModifyTrade(map);
    }
}
