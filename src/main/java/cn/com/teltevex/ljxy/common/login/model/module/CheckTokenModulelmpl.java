/*
 * Implements CheckTokenModule by getting a LoginApi from DataManager on each call and forwarding
 * the user id to checkLoginTokenPastDue unchanged.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.LoginApi;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

public class CheckTokenModulelmpl extends BaseModuleImpl {

    public Observable<ResultEntity> checkLoginTokenPastDue(String userid){


        return DataManager.getInstance().create(LoginApi.class).checkLoginTokenPastDue(userid);
    }

}
