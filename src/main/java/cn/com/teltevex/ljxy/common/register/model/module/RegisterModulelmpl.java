/*
 * Performs registration through the HasregisterApi service obtained from DataManager, forwarding
 * all six arguments in their declared order. Subscribing to the returned Observable sends one GET
 * with phoneNum, pwd, randomCode, recogCode and type as query parameters.
 */
package cn.com.teltevex.ljxy.common.register.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.common.register.model.HasregisterApi;
import cn.com.teltevex.ljxy.common.register.model.bean.Registerbean;

import io.reactivex.Observable;

public class RegisterModulelmpl extends BaseModuleImpl {
    public Observable<Registerbean> getregisterinfo(String urlImg, String phoneNum, String pwd, String randomCode, String recogCode, String type) {
        return DataManager.getInstance().create(HasregisterApi.class).getregister(urlImg, phoneNum, pwd, randomCode, recogCode, type);
    }
}
