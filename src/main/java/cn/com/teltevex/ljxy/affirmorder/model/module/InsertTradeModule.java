/*
 * Module interface for the trade-insert request; ProxyTarget names InsertTradeModulelmpl as the
 * implementation, and its method returns a ModuleCall where the implementation returns an
 * Observable.
 */
package cn.com.teltevex.ljxy.affirmorder.model.module;

import cn.com.teltevex.ljxy.affirmorder.model.bean.InsertTradebean;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

import java.util.Map;

@ProxyTarget(InsertTradeModulelmpl.class)
public interface InsertTradeModule extends BaseModule {
    ModuleCall<ResultEntity<InsertTradebean>> getInsertTradebean(Map<String, String> params);
}
