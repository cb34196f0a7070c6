/*
 * Runs the order-cancel request for a view. deleteorder obtains DeleteModule through getModule,
 * enqueues the resulting call and posts its ModuleResult to deleteorderResults, which observers
 * watch.
 */
package cn.com.teltevex.ljxy.deleteorder.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.deleteorder.model.DeleteModule;

import java.util.Map;

public class DeleteorderVM extends BaseViewModel {
    /**
     * A single field serves every cancellation. If two orders are cancelled in quick succession,
     * the field keeps whichever result finishes last.
     */
    public final MutableLiveData<ModuleResult<ResultEntity>> deleteorderResults = new MutableLiveData<>();
    /**
     * 取消订单
     */
    public void deleteorder(Map<String ,String> options){
        // The options map becomes the query parameters unchanged, so it must already hold every
        // key the endpoint expects.
        ModuleCall<ResultEntity> moduleCall = getModule(DeleteModule.class).getDeleteorder(options);
        moduleCall.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                deleteorderResults.setValue(result);
            }
        });
    }
}
