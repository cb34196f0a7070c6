/*
 * Backs the unbind module. It asks DataManager to create a ThridrelieveApi service and returns
 * that service's Observable for the given user id and type, so the request goes out only when the
 * Observable is subscribed.
 */
package cn.com.teltevex.ljxy.common.login.thridrelieve.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.thridrelieve.model.ThridrelieveApi;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

//第三方登录绑定后解绑实现

public class ThridrelieveModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity> getthridrelieve(String userid, String type){
        return DataManager.getInstance().create(ThridrelieveApi.class)
                .getthridrelieve(userid,type);
    }
}
