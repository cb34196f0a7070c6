/*
 * Asks the check-token module whether a user's login token has expired, and republishes each
 * result it receives on checkTokenResult so that observing screens get it through LiveData.
 */
package cn.com.teltevex.ljxy.common.login.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.module.CheckTokenModule;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class CheckTokenVm extends BaseViewModel {
    /**
     * Holds the latest result; setValue needs the callback to run on the main thread.
     */
    public final MutableLiveData<ModuleResult<ResultEntity>> checkTokenResult = new MutableLiveData<>();
    public void checkLoginTokenPastDue(String userId){
        ModuleCall<ResultEntity> moduleCall = getModule(CheckTokenModule.class).checkLoginTokenPastDue(userId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> module) {
                checkTokenResult.setValue(module);
            }
        });
    }
}
