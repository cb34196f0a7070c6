/*
 * Requests trade data for one user through TradeNumModule and publishes the ModuleResult through a
 * single LiveData field that observers watch.
 */
package cn.com.teltevex.ljxy.order.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.order.model.bean.TradeNumbean;
import cn.com.teltevex.ljxy.order.model.module.TradeNumModule;

public class TradeNumVM extends BaseViewModel {
    /**
     * Each getTradeNum response overwrites the earlier one, so observers see only the latest
     * result.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<TradeNumbean>>> TradeNumResult = new MutableLiveData<>();

    public void getTradeNum(String userId) {
        ModuleCall<ResultEntity<TradeNumbean>> call = getModule(TradeNumModule.class).getTradeNumbean(userId);
        call.enqueue(new ModuleCallback<ResultEntity<TradeNumbean>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<TradeNumbean>> result) {
                // setValue must be called on the main thread, so this depends on the callback
                // being delivered there.
                TradeNumResult.setValue(result);
            }
        });
    }
}
