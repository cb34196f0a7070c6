/*
 * Logs in with a phone number and a random code: getmsmLogin builds a ModuleCall from the module
 * found through getModule and enqueues it, and the callback stores the outcome in msmloginResult
 * for observers.
 */
package cn.com.teltevex.ljxy.common.msmlogin.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msmloginbean;
import cn.com.teltevex.ljxy.common.msmlogin.model.module.MsmLoginModule;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class MsmloginVM extends BaseViewModel {
    public final MutableLiveData<ModuleResult<Msmloginbean>> msmloginResult = new MutableLiveData<>();

    public void getmsmLogin(String phonenum,String randomcode) {
        // The endpoint path goes first, followed by the phone number and then the code, in that
        // order.
        ModuleCall<Msmloginbean> call = getModule(MsmLoginModule.class).getmsmlogininfo("userApp/androidRandomCodeLogin", phonenum,randomcode);
        call.enqueue(
                new ModuleCallback<Msmloginbean>() {
                    @Override
                    public void onModuleCallback(ModuleResult<Msmloginbean> result) {
                        msmloginResult.setValue(result);
                    }
                }
        );
    }
}
