/*
 * Checks a phone number against the backend through HasRegisterModule and publishes the answer as
 * LiveData. gethasregister asks getModule for the module, builds a call on the relative path
 * "userApp/validatePhoneNum", and enqueues it. The callback writes the ModuleResult into
 * hasregisterResult. Each new result replaces the previous value, and an observer that attaches
 * later sees only the latest one.
 */
package cn.com.teltevex.ljxy.common.register.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.register.model.bean.HasRegister;
import cn.com.teltevex.ljxy.common.register.model.module.HasRegisterModule;

public class HasRegisterVM extends BaseViewModel {
    /**
     * 手机号校验结果，调用过程中监听当前数据，获取后台返回的结果
     */
    public final MutableLiveData<ModuleResult<HasRegister>> hasregisterResult
            = new MutableLiveData<ModuleResult<HasRegister>>();

    /**
     * 发起手机号校验入口
     * @param phonenum  手机号
     */
    public void gethasregister(String phonenum){
        ModuleCall<HasRegister> hasregisterCall = getModule(HasRegisterModule.class)
                .gethasregisterinfo("userApp/validatePhoneNum",phonenum);
        /**
         * hasregisterCall.enqueue,发起校验
         * ModuleCallback<HasRegister>,记录接口返回的结果，并放入hasregisterResult存起来
         * onModuleCallback（）：当ModuleCallback<HasRegister>记录接口返回的结果的时候，调用setValue(result),hasregisterResult数据更新
         */
        hasregisterCall.enqueue(new ModuleCallback<HasRegister>() {
            // LiveData.setValue is only allowed on the main thread, so this relies on
            // onModuleCallback being delivered there.
            @Override
            public void onModuleCallback(ModuleResult<HasRegister> result) {
                //setValue(result),hasregisterResult当前值更新
                hasregisterResult.setValue(result);
            }
        });
    }
}
