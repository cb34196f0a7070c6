/*
 * Runs the password change for AmendActivity: getAmend obtains AmendModule through getModule,
 * enqueues the call, and publishes each ModuleResult to amendResult, which the activity observes.
 */
package cn.com.teltevex.ljxy.setting.amend.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.setting.amend.model.module.AmendModule;

/**
 * 描述：修改密码
 */
public class AmendVM extends BaseViewModel {

    public final MutableLiveData<ModuleResult<ResultEntity>> amendResult = new MutableLiveData<>();


    public void getAmend(String userid, String oldpwd, String newpwd){
        ModuleCall<ResultEntity> call = getModule(AmendModule.class).getAmend(userid, oldpwd, newpwd);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                // setValue may only be called on the main thread, so onModuleCallback must be
                // delivered there. Each reply replaces the last value, and a newly attached
                // observer gets the latest one.
                amendResult.setValue(result);
            }
        });

    }
}
