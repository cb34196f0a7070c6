/*
 * Serves password-reset requests by creating a RememberApi through the DataManager singleton on
 * every call and returning its Observable.
 */
package cn.com.teltevex.ljxy.common.remember.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.common.remember.model.RememberApi;
import cn.com.teltevex.ljxy.common.remember.model.bean.Rememberbean;

import io.reactivex.Observable;

public class RememberModulelmpl extends BaseModuleImpl {
    /**
     * The Retrofit Observable is cold, so no request goes out until the caller subscribes.
     */
    public Observable<Rememberbean> getrememberinfo(String url, String phoneNum, String pwd, String randomCode) {
        return DataManager.getInstance().create(RememberApi.class).getremember(url,phoneNum,pwd,randomCode);
    }
}
