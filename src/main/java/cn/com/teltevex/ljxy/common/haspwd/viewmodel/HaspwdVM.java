/*
 * Asks HaspwdModule whether a user has a password and publishes the answer to observers. gethaspwd
 * gets a ModuleCall from getModule and enqueues it, and the callback puts the ModuleResult into
 * haspwdResult.
 */
package cn.com.teltevex.ljxy.common.haspwd.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.haspwd.model.bean.Haspwd;
import cn.com.teltevex.ljxy.common.haspwd.model.module.HaspwdModule;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class HaspwdVM extends BaseViewModel {
    /**
     * Each callback overwrites this value, so observers see only the most recently delivered
     * response.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Haspwd>>> haspwdResult = new MutableLiveData<>();

    public void gethaspwd(String userid){
        ModuleCall<ResultEntity<Haspwd>> call = getModule(HaspwdModule.class).gethaspwd(userid);
        call.enqueue(new ModuleCallback<ResultEntity<Haspwd>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Haspwd>> result) {
                haspwdResult.setValue(result);
            }
        });

    }


}
