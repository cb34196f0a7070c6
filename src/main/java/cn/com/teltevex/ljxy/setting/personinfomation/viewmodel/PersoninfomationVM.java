/*
 * Fetches a person-information record for a user id through PersoninfomationModule and publishes
 * the result as LiveData. Callers call getpersoninfomation and then observe
 * personinfomationResult, which receives each result as the module returns it.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;
import cn.com.teltevex.ljxy.setting.personinfomation.model.module.PersoninfomationModule;

public class PersoninfomationVM extends BaseViewModel {

    /**
     * Holds only the latest result, so a later reply replaces the earlier one and observers see
     * whichever request completed last.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Personinfomation>>> personinfomationResult = new MutableLiveData<>();

    public void getpersoninfomation(String userid) {
        ModuleCall<ResultEntity<Personinfomation>> call = getModule(PersoninfomationModule.class).getPersoninfomation(userid);
        call.enqueue(new ModuleCallback<ResultEntity<Personinfomation>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Personinfomation>> result) {
                personinfomationResult.setValue(result);
            }
        });
    }
}
