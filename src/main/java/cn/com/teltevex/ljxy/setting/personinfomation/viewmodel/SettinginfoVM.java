/*
 * Sends a user's edited profile fields through SettinginfoModule and publishes the reply on
 * settingResult, which a screen observes after calling getsettinginfo. The reply carries a
 * Personinfomation like the one PersoninfomationVM loads.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;
import cn.com.teltevex.ljxy.setting.personinfomation.model.module.SettinginfoModule;

public class SettinginfoVM extends BaseViewModel {

    public final MutableLiveData<ModuleResult<ResultEntity<Personinfomation>>> settingResult = new MutableLiveData<>();

    /**
     * All thirteen strings go to the module by position in the order declared here, so swapping
     * two arguments at a call site sends a value under the wrong field with no compile error.
     */
    public void getsettinginfo(String userid,String personName,String nickName,String sexType,String birthDate,String graduateSchool,
                               String enterSchoolDate,String interestingFirstCategoryId,String interestingSecCategoryId,String degree,
                               String address,String email,String photoUrl) {
        ModuleCall<ResultEntity<Personinfomation>> call = getModule(SettinginfoModule.class).getSettinginfo(userid,personName,
                nickName,sexType,birthDate,graduateSchool,enterSchoolDate,interestingFirstCategoryId,interestingSecCategoryId,
                degree,address,email,photoUrl);
        call.enqueue(new ModuleCallback<ResultEntity<Personinfomation>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Personinfomation>> result) {
                // LiveData.setValue must be called on the main thread, so this relies on the
                // module delivering its callback there.
                settingResult.setValue(result);
            }
        });
    }
}
