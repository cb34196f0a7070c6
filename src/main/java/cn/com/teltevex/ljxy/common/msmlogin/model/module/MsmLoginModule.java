/*
 * Declares the SMS login call in ModuleCall form; the ProxyTarget annotation ties it to
 * MsmloginModulelmpl, whose same-named method builds the matching request.
 */
package cn.com.teltevex.ljxy.common.msmlogin.model.module;

import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msmloginbean;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(MsmloginModulelmpl.class)
 public interface MsmLoginModule extends BaseModule {
       ModuleCall<Msmloginbean> getmsmlogininfo(String url, String phoneNum, String randomCode);
}
