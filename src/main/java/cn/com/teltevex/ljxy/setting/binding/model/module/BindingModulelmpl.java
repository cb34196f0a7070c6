/*
 * Implements getBinding by creating the BindingApi client through the DataManager singleton and
 * returning the Observable for its androidChangePhone GET request.
 */
package cn.com.teltevex.ljxy.setting.binding.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.setting.binding.model.BindingApi;

import io.reactivex.Observable;

/**
 * 描述：修改绑定手机
 */
public class BindingModulelmpl extends BaseModuleImpl
{
    public Observable<ResultEntity>
    getBinding(String id, String phone, String pwd, String code)
    {
        // getBinding maps onto the API's getAmend; the four values go out in order as userId,
        // phoneNum, pwd and randomCode, passed as given.
        return DataManager.getInstance().create(BindingApi.class).getAmend(id, phone, pwd, code);
    }
}
