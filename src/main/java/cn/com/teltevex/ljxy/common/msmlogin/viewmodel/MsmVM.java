/*
 * Requests a random code for a phone number through the module found by getModule and publishes
 * the asynchronous result in msmResult, where observers read it.
 */
package cn.com.teltevex.ljxy.common.msmlogin.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.msmlogin.model.module.MsmModule;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class MsmVM extends BaseViewModel {
    /**
     * Holds only the latest result, because each callback overwrites it; one result object carries
     * both the data and the error fields.
     */
    public final MutableLiveData<ModuleResult<Msm>> msmResult = new MutableLiveData<>();

    public void getmsm(String phonenum) {
        ModuleCall<Msm> call = getModule(MsmModule.class).getmsminfo("userApp/androidSendRandomCode ", phonenum);
        call.enqueue(
                new ModuleCallback<Msm>() {
                    @Override
                    public void onModuleCallback(ModuleResult<Msm> result) {
                        msmResult.setValue(result);
                    }
                }
        );
    }
    }
