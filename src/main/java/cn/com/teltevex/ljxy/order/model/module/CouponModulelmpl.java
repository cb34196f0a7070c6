/*
 * Implements CouponModule's two calls by forwarding each argument unchanged to the OrderApi method
 * of the same name and returning that Observable as is.
 */
package cn.com.teltevex.ljxy.order.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.ljxy.course.model.entity.CouponCountInfo;
import cn.com.teltevex.ljxy.order.model.OrderApi;

import io.reactivex.Observable;

public class CouponModulelmpl extends BaseModuleImpl {
    /**
     * Asks the DataManager singleton for an OrderApi on every call rather than holding one in a
     * field, and passes status through without any check.
     */
    public Observable<ResultEntity<Coupon>> getCouponList(String studentNo, String status){
        return DataManager.getInstance().create(OrderApi.class).getCouponList(studentNo,status);
    }

    public Observable<ResultEntity<CouponCountInfo>> getCouponCountInfo(String studentNo){
        return DataManager.getInstance().create(OrderApi.class).getCouponCountInfo(studentNo);
    }

}
