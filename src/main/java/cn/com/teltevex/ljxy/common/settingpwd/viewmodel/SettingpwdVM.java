/*
 * Sends the set-password request through SettingpwdModule and publishes the reply on
 * settingpwdResult, which SettingpwdActivity observes. Each getsettingpwd call enqueues a fresh
 * request, so repeated taps can produce several replies.
 */
package cn.com.teltevex.ljxy.common.settingpwd.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.settingpwd.model.module.SettingpwdModule;

public class SettingpwdVM extends BaseViewModel {
    public final MutableLiveData<ModuleResult<ResultEntity>> settingpwdResult = new MutableLiveData<>();
    public void getsettingpwd(String userId, String pwd){
        ModuleCall<ResultEntity> call = getModule(SettingpwdModule.class).getsettingpwd(userId,pwd);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> moduleResult) {
                // setValue must run on the main thread, so the module callback has to be delivered
                // there; each reply overwrites the previous one.
                settingpwdResult.setValue(moduleResult);
            }
        });
    }
}
