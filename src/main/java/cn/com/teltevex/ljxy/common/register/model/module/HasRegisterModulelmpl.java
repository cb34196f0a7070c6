/*
 * Builds the phone-registration check by getting HasregisterApi from DataManager and passing both
 * arguments through unchanged. The returned Observable is not subscribed here, so no request
 * starts until something subscribes.
 */
package cn.com.teltevex.ljxy.common.register.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.common.register.model.HasregisterApi;
import cn.com.teltevex.ljxy.common.register.model.bean.HasRegister;

import io.reactivex.Observable;

public class HasRegisterModulelmpl extends BaseModuleImpl {
    public Observable<HasRegister> gethasregisterinfo(String urlImg, String phoneNum) {
        return DataManager.getInstance().create(HasregisterApi.class).gethasregister(urlImg, phoneNum);
    }
}
