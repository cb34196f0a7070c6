/*
 * Runs two independent requests: a password login, and a union-id lookup from an access token.
 * Each goes through its own module, and each result is published on its own LiveData field. The
 * calls are enqueued asynchronously, so callers observe the fields rather than reading return
 * values.
 */
package cn.com.teltevex.ljxy.common.login.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.model.bean.LoginunionId;
import cn.com.teltevex.ljxy.common.login.model.module.LoginModule;
import cn.com.teltevex.ljxy.common.login.model.module.LoginunionIdModule;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class LoginVm extends BaseViewModel {
    public final MutableLiveData<ModuleResult<Loginbean>> loginResult=new MutableLiveData<ModuleResult<Loginbean>>();
    public final MutableLiveData<ModuleResult<LoginunionId>> loginunionIdResult=new MutableLiveData<ModuleResult<LoginunionId>>();
    public void getLogin(String username,String pwd){
        // The fixed endpoint path is passed to the login module together with the username and
        // password, unchanged.
        ModuleCall<Loginbean> moduleCall=getModule(LoginModule.class).getlogininfo("userApp/passWordLogin",username,pwd);
        moduleCall.enqueue(new ModuleCallback<Loginbean>() {
            @Override
            public void onModuleCallback(ModuleResult<Loginbean> module) {
                loginResult.setValue(module);
            }
        });
    }
    /**
     * Independent of getLogin; its result goes only to loginunionIdResult, so observers of
     * loginResult never see it.
     */
    public void getloginunionId(String accessToken){
        ModuleCall<LoginunionId> moduleCall=getModule(LoginunionIdModule.class).getloginunionId(accessToken);
        moduleCall.enqueue(new ModuleCallback<LoginunionId>() {
            @Override
            public void onModuleCallback(ModuleResult<LoginunionId> module) {
                loginunionIdResult.setValue(module);
            }
        });
    }

}
