/*
 * Implements ThirdloginModule by creating a LoginApi through DataManager on each call. It forwards
 * type, openid, unionid and userid in that order to getthirduser, which sends them as the matching
 * query parameters.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.LoginApi;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

public class ThirdloginModulelmpl extends BaseModuleImpl {

    public Observable<ResultEntity<Thirdloginbean>> getthirdlogininfo(String type,String openid,String unionid,String userid){

        return DataManager.getInstance().create(LoginApi.class).getthirduser(type,openid,unionid,userid);
    }

}
