/*
 * Declares a lookup of order search records that returns a plain list rather than one wrapped in
 * ResultEntity.
 */
package cn.com.teltevex.ljxy.order.model.module;

import android.support.annotation.IntRange;

import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;

import java.util.List;

@ProxyTarget(OrderSearchModuleImpl.class)
public interface OrderSearchModule extends BaseModule {
    /**
     * IntRange makes lint flag any count below 1.
     */
    ModuleCall<List<SearchRecord>> getOrderSearchRecords(@IntRange(from = 1)int recordCount);
}
