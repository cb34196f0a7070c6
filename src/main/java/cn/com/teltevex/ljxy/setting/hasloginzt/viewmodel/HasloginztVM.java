/*
 * Connects the Hasloginzt lookup to the UI. getHasloginzt gets a ModuleCall from the module and
 * enqueues it. The callback stores the outcome in hasloginztResult, which views observe as
 * LiveData.
 */
package cn.com.teltevex.ljxy.setting.hasloginzt.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.setting.hasloginzt.model.entity.Hasloginzt;
import cn.com.teltevex.ljxy.setting.hasloginzt.model.module.HasloginztModule;

public class HasloginztVM extends BaseViewModel {

    /**
     * Public and final so views can observe it; a MutableLiveData built with no argument holds
     * null until the first callback arrives.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Hasloginzt>>> hasloginztResult = new MutableLiveData<>();

    public void getHasloginzt(String userid) {
        ModuleCall<ResultEntity<Hasloginzt>> call = getModule(HasloginztModule.class).gethasloginzt(userid);
        call.enqueue(new ModuleCallback<ResultEntity<Hasloginzt>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Hasloginzt>> result) {
                // setValue replaces any earlier result, so with two overlapping requests observers
                // end on whichever callback arrives last.
                hasloginztResult.setValue(result);
            }
        });
    }

}
