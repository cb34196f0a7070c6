/*
 * Backs HaspwdModule by creating the Retrofit HaspwdApi through DataManager and returning its
 * Observable unchanged. The module interface exposes the same call as a ModuleCall instead.
 */
package cn.com.teltevex.ljxy.common.haspwd.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.haspwd.model.HaspwdApi;
import cn.com.teltevex.ljxy.common.haspwd.model.bean.Haspwd;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;

import io.reactivex.Observable;

public class HaspwdModulelmpl extends BaseModuleImpl {
    public  Observable<ResultEntity<Haspwd>> gethaspwd(String userid){
        return DataManager.getInstance().create(HaspwdApi.class).gethaspwd(userid);
    }

}
