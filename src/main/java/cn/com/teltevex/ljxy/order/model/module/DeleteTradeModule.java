/*
 * Declares a single call that takes an id and a type string and returns a raw ResultEntity with no
 * payload type.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(DeleteTradeModulelmpl.class)
public interface DeleteTradeModule extends BaseModule {
    ModuleCall<ResultEntity> getDeleteTrade(String id, String type);
}
