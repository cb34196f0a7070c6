/*
 * Sends a forgotten-password request through RememberModule and passes the result to observers
 * through a LiveData. getremember builds a call to the "userApp/androidForgetPwd" path with the
 * phone number, password and random code, then enqueues it.
 */
package cn.com.teltevex.ljxy.common.remember.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.remember.model.bean.Rememberbean;
import cn.com.teltevex.ljxy.common.remember.model.module.RememberModule;

public class RememberVM extends BaseViewModel {
     public final MutableLiveData<ModuleResult<Rememberbean>> rememberResult = new MutableLiveData<>();
    public void getremember(String phonenum,String pwd,String randomCode){
        ModuleCall<Rememberbean> call = getModule(RememberModule.class).getrememberinfo("userApp/androidForgetPwd",phonenum,pwd,randomCode);
        call.enqueue(new ModuleCallback<Rememberbean>() {
            @Override
            public void onModuleCallback(ModuleResult<Rememberbean> moduleResult) {
                // LiveData's setValue must run on the main thread, so this depends on
                // ModuleCallback delivering its result there; observers always see the latest
                // result.
                rememberResult.setValue(moduleResult);
            }
        });
    }
}
