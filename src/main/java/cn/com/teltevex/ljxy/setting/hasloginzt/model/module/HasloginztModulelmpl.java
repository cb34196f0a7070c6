/*
 * Implements the Hasloginzt lookup by building the HasloginztApi through the DataManager singleton
 * and handing the user id to it unchanged.
 */
package cn.com.teltevex.ljxy.setting.hasloginzt.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.setting.hasloginzt.model.HasloginztApi;
import cn.com.teltevex.ljxy.setting.hasloginzt.model.entity.Hasloginzt;

import io.reactivex.Observable;

public class HasloginztModulelmpl extends BaseModuleImpl {

    public Observable<ResultEntity<Hasloginzt>> gethasloginzt(String userid) {
        return DataManager.getInstance().create(HasloginztApi.class)
                         .getHasloginzt(userid);
    }
}
