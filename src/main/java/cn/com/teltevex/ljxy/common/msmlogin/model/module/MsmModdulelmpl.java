/*
 * Builds the send-code request by creating the MsmloginApi service from the shared DataManager and
 * calling its msm endpoint with the given URL and phone number.
 */
package cn.com.teltevex.ljxy.common.msmlogin.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.msmlogin.model.MsmloginApi;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

public class MsmModdulelmpl extends BaseModuleImpl {
        public Observable<Msm> getmsminfo(String url, String phoneNum) {
        return DataManager.getInstance().create(MsmloginApi.class).msm(url, phoneNum);
    }
}
