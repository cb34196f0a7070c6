/*
 * Sends a registration request and exposes the outcome as LiveData. getregister passes phone
 * number, password, random code, recognition code and type to RegisterModule's getregisterinfo on
 * the path "userApp/androidRegister". It then enqueues the returned call, and the callback stores
 * the result in registerResult. The VM does no validation, so any checks on these strings must
 * happen before the call.
 */
package cn.com.teltevex.ljxy.common.register.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.register.model.bean.Registerbean;
import cn.com.teltevex.ljxy.common.register.model.module.RegisterModule;

public class RegisterVM extends BaseViewModel {
    /**
     * 注册结果，调用过程中监听当前数据，获取后台返回的结果
     */
    public final MutableLiveData<ModuleResult<Registerbean>> registerResult
            = new MutableLiveData<ModuleResult<Registerbean>>();

    /**
     * 发起注册入口
     */
    public void getregister(String phonenum,String pwd,String randomCode,String recogCode,String type){
        ModuleCall<Registerbean> registerCall = getModule(RegisterModule.class)
                .getregisterinfo("userApp/androidRegister",phonenum,pwd,randomCode,recogCode,type);
        /**
         * registerCall.enqueue,发起注册
         * ModuleCallback<Registerbean>,记录注册接口返回的结果，并放入registerResult存起来
         * onModuleCallback（）：当ModuleCallback<Registerbean>记录接口返回的结果的时候，调用setValue(result),registerResult数据更新
         */
        registerCall.enqueue(new ModuleCallback<Registerbean>() {
            // setValue must run on the main thread, and it overwrites any earlier registration
            // result still held by registerResult.
            @Override
            public void onModuleCallback(ModuleResult<Registerbean> result) {
                //setValue(result),registerResult当前值更新
                registerResult.setValue(result);
            }
        });
    }
}
