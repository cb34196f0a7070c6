/*
 * Fetches order, coupon, search-record, deletion and review data on behalf of an order screen and
 * publishes each outcome through a public LiveData field. Every request method asks getModule for
 * a module class, builds a ModuleCall from its arguments, and enqueues it with a callback that
 * stores the ModuleResult in the field paired with that method. The fields are the only state the
 * methods share, and no method reads any of them. The calls are independent, so they may be made
 * in any order.
 */
package cn.com.teltevex.ljxy.order.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.IntRange;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.ljxy.course.model.entity.CouponCountInfo;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;
import cn.com.teltevex.ljxy.order.model.bean.TradeInfoForEvaluate;
import cn.com.teltevex.ljxy.order.model.module.CouponModule;
import cn.com.teltevex.ljxy.order.model.module.DeleteTradeModule;
import cn.com.teltevex.ljxy.order.model.module.NoEvaluateTradeListModule;
import cn.com.teltevex.ljxy.order.model.module.OrderModule;
import cn.com.teltevex.ljxy.order.model.module.OrderSearchModule;
import cn.com.teltevex.ljxy.order.model.module.SaveEvaluateModule;
import cn.com.teltevex.ljxy.order.model.module.TradeinfoForEvaluateModule;

import java.util.List;

//订单
public class OrderVM extends BaseViewModel {

    /**
     * Holds only the latest ModuleResult: a second getOrder call replaces the first value, so an
     * observer that attaches late sees only the last response. noEvaluateTradeListResult has the
     * same type but is a separate field, so the two lists never overwrite each other.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Orderbean>>> orderResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<Coupon>>> couponListResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<CouponCountInfo>>> couponCountInfoResult = new MutableLiveData<>();

    /**
     * Carries a plain List rather than a ResultEntity, unlike the other fields, so observers
     * unwrap it differently.
     */
    public final MutableLiveData<ModuleResult<List<SearchRecord>>> orderSearchRecordResult = new MutableLiveData<>();

    /**
     * Uses a raw ResultEntity, so observers get no typed payload and can only read the parts that
     * do not depend on the type argument.
     */
    public final MutableLiveData<ModuleResult<ResultEntity>> orderDeleteResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<Orderbean>>> noEvaluateTradeListResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<TradeInfoForEvaluate>>> tradeInfoForEvaluateResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity>> saveEvaluateResult = new MutableLiveData<>();

    //获得订单列表
    public void getOrder(String page, String rows, String userId, String courseName, String orderStatus, String isEstimate) {
        // All six arguments are Strings, so page and rows go through unparsed and in the same
        // order as the parameters.
        ModuleCall<ResultEntity<Orderbean>> call = getModule(OrderModule.class).getOrderList(page, rows, userId, courseName, orderStatus, isEstimate);
        call.enqueue(new ModuleCallback<ResultEntity<Orderbean>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Orderbean>> result) {
                // MutableLiveData.setValue must run on the main thread, so this relies on
                // ModuleCall delivering its callback there. The result is stored unchanged, and
                // checking whether it succeeded is left to observers.
                orderResult.setValue(result);
            }
        });
    }

    /**
     * IntRange is a lint-time check only: a call with 0 or a negative size still compiles and
     * reaches the module.
     */
    public void getOrderSearchRecordList(@IntRange(from = 1) int size) {
        ModuleCall<List<SearchRecord>> call = getModule(OrderSearchModule.class).getOrderSearchRecords(size);
        call.enqueue(new ModuleCallback<List<SearchRecord>>() {
            @Override
            public void onModuleCallback(ModuleResult<List<SearchRecord>> result) {
                orderSearchRecordResult.setValue(result);
            }
        });
    }

    public void getCouponList(String userId, String status) {
        // Status goes through exactly as the caller gives it, so the set of allowed values is
        // decided by CouponModule.
        ModuleCall<ResultEntity<Coupon>> call = getModule(CouponModule.class).getCouponList(userId,status);
        call.enqueue(new ModuleCallback<ResultEntity<Coupon>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Coupon>> result) {
                couponListResult.setValue(result);
            }
        });
    }

    public void getCouponCountInfo(String userId) {
        ModuleCall<ResultEntity<CouponCountInfo>> call = getModule(CouponModule.class).getCouponCountInfo(userId);
        call.enqueue(new ModuleCallback<ResultEntity<CouponCountInfo>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<CouponCountInfo>> result) {
                couponCountInfoResult.setValue(result);
            }
        });
    }

    //删除订单
    public void deleteOrder(String tradeNum, String userId) {
        // The order is picked by tradeNum and userId together. The outcome is published on its own
        // field, so a list in orderResult stays stale until getOrder is called again.
        ModuleCall<ResultEntity> call = getModule(DeleteTradeModule.class).getDeleteTrade(tradeNum, userId);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                orderDeleteResult.setValue(result);
            }
        });
    }

    //获得订单列表(待评论)
    public void getnoEvaluateTradeList(String page, String rows, String courseName, String userId) {
        // The argument order here is courseName before userId, the reverse of getOrder. Swapping
        // them at a call site would still compile, because all four are Strings.
        ModuleCall<ResultEntity<Orderbean>> call = getModule(NoEvaluateTradeListModule.class).getNoEvaluateTradeList(page, rows, courseName, userId);
        call.enqueue(new ModuleCallback<ResultEntity<Orderbean>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Orderbean>> result) {
                noEvaluateTradeListResult.setValue(result);
            }
        });
    }

    //获取订单评论
    public void gettradeInfoForEvaluate(String tradeNum) {
        // The trade number alone picks the trade, with no user id, unlike the other trade calls in
        // this class.
        ModuleCall<ResultEntity<TradeInfoForEvaluate>> call = getModule(TradeinfoForEvaluateModule.class).getTradeInfoForEvaluate(tradeNum);
        call.enqueue(new ModuleCallback<ResultEntity<TradeInfoForEvaluate>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<TradeInfoForEvaluate>> result) {
                tradeInfoForEvaluateResult.setValue(result);
            }
        });
    }

    //添加订单评论
    public void getsaveEvaluate(String orderId, String courseId, String type, String parentid, String score,
                                String content, String isNonymous, String creator) {
        // Score and isNonymous are passed as Strings with no local checks, so any range or format
        // rule is applied downstream.
        ModuleCall<ResultEntity> call = getModule(SaveEvaluateModule.class).getSaveEvaluate(orderId, courseId, type, parentid, score, content, isNonymous, creator);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                // Observers get a raw ResultEntity here, the same as orderDeleteResult, so they
                // learn only whether saving worked.
                saveEvaluateResult.setValue(result);
            }
        });
    }


}
