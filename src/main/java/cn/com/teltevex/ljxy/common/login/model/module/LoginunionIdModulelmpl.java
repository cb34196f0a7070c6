/*
 * Implements LoginunionIdModule. It gets a LoginApi from DataManager each time and sends the given
 * token to getloginunionId as the accessToken query value.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.login.model.LoginApi;
import cn.com.teltevex.ljxy.common.login.model.bean.LoginunionId;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

public class LoginunionIdModulelmpl extends BaseModuleImpl {

    public Observable<LoginunionId> getloginunionId(String acces){


        return  DataManager.getInstance().create(LoginApi.class).getloginunionId(acces);
    }

}
