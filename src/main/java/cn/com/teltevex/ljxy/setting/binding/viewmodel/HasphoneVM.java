/*
 * Asks whether a user has a bound phone and publishes the answer. getBinding obtains
 * HasphoneModule, requests getHasphone with the user id and enqueues the call. The callback then
 * stores the wrapped Hasphone result in hasphoneResult, where observers read it.
 */
package cn.com.teltevex.ljxy.setting.binding.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.setting.binding.model.entity.Hasphone;
import cn.com.teltevex.ljxy.setting.binding.model.module.HasphoneModule;

/**
 * 描述：查询是否绑定手机
 */
public class HasphoneVM extends BaseViewModel {

    /**
     * Keeps the last answer until the next request replaces it. Late observers receive it
     * immediately.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Hasphone>>> hasphoneResult = new MutableLiveData<>();


    public void getBinding(String userId){
        ModuleCall<ResultEntity<Hasphone>> call = getModule(HasphoneModule.class).getHasphone(userId);
        call.enqueue(new ModuleCallback<ResultEntity<Hasphone>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Hasphone>> result) {
                hasphoneResult.setValue(result);
            }
        });

    }
}
