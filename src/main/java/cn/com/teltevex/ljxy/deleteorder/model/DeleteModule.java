/*
 * Module contract for closing an order: callers pass query options and receive a ModuleCall. The
 * ProxyTarget annotation links this contract to DeleteorderModulelmpl.
 */
package cn.com.teltevex.ljxy.deleteorder.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

import java.util.Map;

@ProxyTarget(DeleteorderModulelmpl.class)
public interface DeleteModule extends BaseModule{
    public ModuleCall<ResultEntity> getDeleteorder(Map<String, String> options);
}
