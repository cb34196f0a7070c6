/*
 * Implements LoginModule by creating a LoginApi through DataManager on every call and passing url,
 * username and pwd straight to getuser, with no checks.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.login.model.LoginApi;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

public class LoginModulelmpl extends BaseModuleImpl {

    public Observable<Loginbean> getlogininfo(String url,String username,String pwd){


        return DataManager.getInstance().create(LoginApi.class).getuser(url,username,pwd);
    }

}
