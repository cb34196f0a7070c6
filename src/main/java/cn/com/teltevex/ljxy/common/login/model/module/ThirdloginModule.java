/*
 * Declares the third-party login call, which takes the login type, openid, unionid and user id.
 * @ProxyTarget links it to ThirdloginModulelmpl, which returns an Observable of the same
 * ResultEntity.
 */
package cn.com.teltevex.ljxy.common.login.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * @Desc 第三方登录Module
 */
@ProxyTarget(ThirdloginModulelmpl.class)
public interface ThirdloginModule extends BaseModule {

    ModuleCall<ResultEntity<Thirdloginbean>> getthirdlogininfo(String type, String openid, String unionid, String userid);
}
