/*
 * Exposes third-party unbinding to the view layer. getthridrelieve resolves the module through
 * getModule, enqueues the call, and posts every callback result into thridrelieveResult, where
 * observers pick it up.
 */
package cn.com.teltevex.ljxy.common.login.thridrelieve.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.thridrelieve.model.module.ThridrelieveModule;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class ThridrelieveVM extends BaseViewModel {

    /**
     * Holds the latest unbind result; it stays empty until the first callback arrives, and each
     * new call overwrites the previous value.
     */
    public final MutableLiveData<ModuleResult<ResultEntity>> thridrelieveResult = new MutableLiveData<>();

    public void getthridrelieve (String userid, String type) {
        ModuleCall<ResultEntity> call = getModule(ThridrelieveModule.class).getthridrelieve(userid, type);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                // MutableLiveData.setValue has to run on the main thread, and lifecycle-bound
                // observers receive the value only while they are active.
                thridrelieveResult.setValue(result);
            }
        });
    }


}
