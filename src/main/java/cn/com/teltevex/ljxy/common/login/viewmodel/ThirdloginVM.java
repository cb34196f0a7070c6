/*
 * Sends a third-party login request, keyed by login type, openid, unionid and user id, through the
 * third-party login module, and republishes the wrapped result on thirdloginResult.
 */
package cn.com.teltevex.ljxy.common.login.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;
import cn.com.teltevex.ljxy.common.login.model.module.ThirdloginModule;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class ThirdloginVM extends BaseViewModel {
    /**
     * The payload is nested: ModuleResult wraps a ResultEntity, which wraps the Thirdloginbean, so
     * observers must unwrap two layers.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Thirdloginbean>>> thirdloginResult=new MutableLiveData<ModuleResult<ResultEntity<Thirdloginbean>>>();

    /**
     * 第三方登陆
     * @param type
     * @param openid
     * @param unionid
     * @param userid
     */
    public void getthirdLogin(String type,String openid,String unionid,String userid){
        ModuleCall<ResultEntity<Thirdloginbean>> moduleCall=getModule(ThirdloginModule.class).getthirdlogininfo(type,openid,unionid,userid);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<Thirdloginbean>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Thirdloginbean>> module) {
                // This uses setValue rather than postValue, so it relies on the callback arriving
                // on the main thread.
                thirdloginResult.setValue(module);
            }
        });
    }

}
