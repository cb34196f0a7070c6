/*
 * Declares the order list call: paging values as strings, a type, a name, a student number and an
 * order type, returning a ResultEntity of Orderbean.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;

@ProxyTarget(OrderModulelmpl.class)
public interface OrderModule extends BaseModule {
    ModuleCall<ResultEntity<Orderbean>> getOrderList(String page, String rows, String type, String name, String stuNo, String orderType);
}
