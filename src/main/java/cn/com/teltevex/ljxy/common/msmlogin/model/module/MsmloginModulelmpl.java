/*
 * Builds the SMS login request: it creates the MsmloginApi service from the shared DataManager and
 * calls msmgetuser with the URL, phone number and code, returning the Observable without
 * subscribing to it.
 */
package cn.com.teltevex.ljxy.common.msmlogin.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.msmlogin.model.MsmloginApi;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msmloginbean;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

public class MsmloginModulelmpl extends BaseModuleImpl {
    public Observable<Msmloginbean> getmsmlogininfo(String url, String phoneNum, String randomCode) {
        return DataManager.getInstance().create(MsmloginApi.class).msmgetuser(url, phoneNum,randomCode);
    }
}
