/*
 * Sends a trade insertion request through the InsertTradeModule obtained from getModule, and
 * publishes the asynchronous outcome on LiveData for the screen to observe. getinserttrade passes
 * the caller's parameter map to the module and enqueues the ModuleCall it returns. The callback
 * then stores whatever ModuleResult arrives in inserttradeResults.
 */
package cn.com.teltevex.ljxy.affirmorder.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.affirmorder.model.bean.InsertTradebean;
import cn.com.teltevex.ljxy.affirmorder.model.module.InsertTradeModule;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

import java.util.Map;

public class InsertTradeVM extends BaseViewModel {
    /**
     * Holds only the most recent result, because each finished request overwrites the previous
     * value.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<InsertTradebean>>> inserttradeResults = new MutableLiveData<>();

    public void getinserttrade(Map<String, String> params) {
        ModuleCall<ResultEntity<InsertTradebean>> entityModuleCall = getModule(InsertTradeModule.class).getInsertTradebean(params);
        entityModuleCall.enqueue(new ModuleCallback<ResultEntity<InsertTradebean>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<InsertTradebean>> result) {
                // LiveData.setValue must run on the main thread, so this callback has to be
                // delivered there.
                inserttradeResults.setValue(result);
            }
        });
    }
}
