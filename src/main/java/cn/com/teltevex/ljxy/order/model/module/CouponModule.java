/*
 * Declares two coupon calls. One returns a coupon list filtered by a student number and a status
 * string. The other returns coupon counts for a student. Both results are wrapped in ResultEntity.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.ljxy.course.model.entity.CouponCountInfo;

@ProxyTarget(CouponModulelmpl.class)
public interface CouponModule extends BaseModule {
    ModuleCall<ResultEntity<Coupon>> getCouponList(String studentNo, String status);
    ModuleCall<ResultEntity<CouponCountInfo>> getCouponCountInfo(String studentNo);
}
