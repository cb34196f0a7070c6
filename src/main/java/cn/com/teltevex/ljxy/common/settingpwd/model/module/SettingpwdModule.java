/*
 * Module contract the view model uses to set a password; @ProxyTarget names SettingpwdModulelmpl,
 * whose same-named method returns an Observable rather than a ModuleCall.
 */
package cn.com.teltevex.ljxy.common.settingpwd.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(SettingpwdModulelmpl.class)
public interface SettingpwdModule extends BaseModule {
    //设置密码
    ModuleCall<ResultEntity> getsettingpwd(String userId, String pwd);
}
