/*
 * Module interface for the password check. ProxyTarget names HaspwdModulelmpl as the class whose
 * gethaspwd backs this ModuleCall-returning method.
 */
package cn.com.teltevex.ljxy.common.haspwd.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.haspwd.model.bean.Haspwd;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(HaspwdModulelmpl.class)
public interface HaspwdModule  extends BaseModule {
    ModuleCall<ResultEntity<Haspwd>> gethaspwd(String userid);
}
