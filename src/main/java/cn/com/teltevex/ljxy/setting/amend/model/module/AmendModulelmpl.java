/*
 * Implements the password change by building the AmendApi client from the DataManager singleton
 * and returning the Observable for its changePwd GET request.
 */
package cn.com.teltevex.ljxy.setting.amend.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.setting.amend.model.AmendApi;

import io.reactivex.Observable;

/**
 * 描述：修改密码
 */
public class AmendModulelmpl extends BaseModuleImpl
{
    public Observable<ResultEntity>
    getAmend(String userid, String oldpwd, String newpwd)
    {
        // The three values are passed unchanged, in order, as the userId, oldPwd and newPwd query
        // parameters; any hashing must already have happened in the caller.
        return DataManager.getInstance().create(AmendApi.class).getAmend(userid, oldpwd, newpwd);
    }
}
