/*
 * Implements the set-password module by creating the SettingpwdApi service through DataManager and
 * returning its Observable. With Retrofit's RxJava adapter, no request is sent until something
 * subscribes. It keeps the parameter names and order of SettingpwdModule.
 */
package cn.com.teltevex.ljxy.common.settingpwd.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.common.settingpwd.model.SettingpwdApi;

import io.reactivex.Observable;

public class SettingpwdModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity> getsettingpwd(String userId, String pwd){
        Observable<ResultEntity> observable =  DataManager.getInstance()
                .create(SettingpwdApi.class)
                .getsettingpwd(userId,pwd);
        return observable;
    }
}
