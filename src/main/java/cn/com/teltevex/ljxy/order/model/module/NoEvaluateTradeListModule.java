/*
 * Declares one paged list call: page and rows arrive as strings, together with a name filter and a
 * student number, and the result is a ResultEntity of Orderbean.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;

@ProxyTarget(NoEvaluateTradeListModulelmpl.class)
public interface NoEvaluateTradeListModule extends BaseModule {
    ModuleCall<ResultEntity<Orderbean>> getNoEvaluateTradeList(String page, String rows, String name, String studentNo);
}
