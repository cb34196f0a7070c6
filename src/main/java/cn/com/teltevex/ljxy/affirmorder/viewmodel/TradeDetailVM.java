/*
 * Fetches a trade's details through TradeDetailModule and hands the asynchronous outcome to
 * observers via LiveData. gettradedetails passes the parameter map to the module, enqueues the
 * resulting call, and its callback stores the ModuleResult in tradedetailResults.
 */
package cn.com.teltevex.ljxy.affirmorder.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.affirmorder.model.bean.TradeDetail;
import cn.com.teltevex.ljxy.affirmorder.model.module.TradeDetailModule;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

import java.util.Map;

public class TradeDetailVM extends BaseViewModel {
    public final MutableLiveData<ModuleResult<ResultEntity<TradeDetail>>> tradedetailResults = new MutableLiveData<>();

    public void gettradedetails(Map<String, String> params) {
        ModuleCall<ResultEntity<TradeDetail>> entityModuleCall = getModule(TradeDetailModule.class).getTradeDetails(params);
        entityModuleCall.enqueue(new ModuleCallback<ResultEntity<TradeDetail>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<TradeDetail>> result) {
                // setValue must run on the main thread, and each result replaces the previous one,
                // so observers see only the latest.
                tradedetailResults.setValue(result);
            }
        });
    }
}
