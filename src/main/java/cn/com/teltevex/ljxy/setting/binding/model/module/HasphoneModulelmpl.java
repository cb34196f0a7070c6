/*
 * Implements getHasphone by building the BindingApi client from the DataManager singleton and
 * returning the Observable for its hasPhone GET request.
 */
package cn.com.teltevex.ljxy.setting.binding.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.setting.binding.model.BindingApi;
import cn.com.teltevex.ljxy.setting.binding.model.entity.Hasphone;

import io.reactivex.Observable;

/**
 * 描述：查询是否绑定手机
 */
public class HasphoneModulelmpl extends BaseModuleImpl
{
    public Observable<ResultEntity<Hasphone>>
    getHasphone(String userid)
    {
        // The user id is sent as the userId query parameter, and the reply payload is read as a
        // Hasphone inside ResultEntity.
        return DataManager.getInstance().create(BindingApi.class).gethasphone(userid);
    }
}
