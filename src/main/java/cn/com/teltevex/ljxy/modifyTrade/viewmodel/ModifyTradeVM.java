/*
 * Sends a trade change through ModifyTradeModule and publishes the reply in modifytradeResults for
 * the screen to observe.
 */
package cn.com.teltevex.ljxy.modifyTrade.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.modifyTrade.model.bean.ModifyTrade;
import cn.com.teltevex.ljxy.modifyTrade.model.module.ModifyTradeModule;

import java.util.Map;

public class ModifyTradeVM extends BaseViewModel {

    /**
     * Holds only the latest result. If getmodifytrade runs again before the first reply, observers
     * keep whichever callback arrives last.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<ModifyTrade>>> modifytradeResults = new MutableLiveData<>();
    /**
     * The map is passed on as the form fields of the request, with no checks in this method.
     */
    public void getmodifytrade(Map<String,String> map) {
        ModuleCall<ResultEntity<ModifyTrade>>moduleCall = getModule(ModifyTradeModule.class).getModifyTrade(map);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<ModifyTrade>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<ModifyTrade>> moduleResult) {
                modifytradeResults.setValue(moduleResult);
            }
        });

    }
}
