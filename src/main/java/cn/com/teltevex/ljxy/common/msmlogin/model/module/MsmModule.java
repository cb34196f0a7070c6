/*
 * Declares the send-code call in ModuleCall form, tied by ProxyTarget to MsmModdulelmpl, whose
 * getmsminfo has the same name and parameters.
 */
package cn.com.teltevex.ljxy.common.msmlogin.model.module;

import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(MsmModdulelmpl.class)
public interface MsmModule extends BaseModule {
    ModuleCall<Msm> getmsminfo(String url, String phoneNum);
}
