/*
 * Sends a request to change the user's bound phone number and publishes the outcome. getBinding
 * builds a call from BindingModule with the user id, phone number, password and verification code,
 * then enqueues it. The callback puts the result into bindingResult for observers to read.
 */
package cn.com.teltevex.ljxy.setting.binding.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.setting.binding.model.module.BindingModule;

/**
 * 描述：修改绑定手机
 */
public class BindingVM extends BaseViewModel {

    /**
     * Uses raw ResultEntity because no typed payload is expected back, only the success flag and
     * message wrapper.
     */
    public final MutableLiveData<ModuleResult<ResultEntity>> bindingResult = new MutableLiveData<>();


    public void getBinding(String userId, String phoneNum, String pwd, String randomCode){
        ModuleCall<ResultEntity> call = getModule(BindingModule.class).getBinding(userId, phoneNum, pwd, randomCode);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                // Each response overwrites the last one, so observers only ever see the latest
                // result.
                bindingResult.setValue(result);
            }
        });

    }
}
