/*
 * Exposes the trade-change request to view models as a ModuleCall. ProxyTarget names
 * ModifyTradeModulelmpl, whose getModifyTrade has the same name and map parameter but returns the
 * Retrofit Observable instead.
 */
package cn.com.teltevex.ljxy.modifyTrade.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.modifyTrade.model.bean.ModifyTrade;

import java.util.Map;

@ProxyTarget(ModifyTradeModulelmpl.class)
public interface ModifyTradeModule extends BaseModule {
    public ModuleCall<ResultEntity<ModifyTrade>> getModifyTrade(Map<String, String> map);
}
