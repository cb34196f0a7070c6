/*
 * Declares the module contract for unbinding a third-party login; a caller passes a user id and a
 * type and gets back a ModuleCall of ResultEntity.
 */
package cn.com.teltevex.ljxy.common.login.thridrelieve.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

//第三方登录绑定后解绑

@ProxyTarget(ThridrelieveModulelmpl.class)
public interface ThridrelieveModule extends BaseModule {
    ModuleCall<ResultEntity> getthridrelieve(String userid, String type);

}
