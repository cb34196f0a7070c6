/*
 * Declares the Retrofit endpoints used by the order screens: trade lists, evaluation lookup and
 * saving, trade counts, trade deletion and coupon queries. Every method is a GET whose parameters
 * are all strings sent as query values. Each returns an Observable whose ResultEntity wraps the
 * bean parsed from the reply, and its relative path is resolved against the Retrofit base URL.
 */
package cn.com.teltevex.ljxy.order.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.ljxy.course.model.entity.CouponCountInfo;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;
import cn.com.teltevex.ljxy.order.model.bean.TradeInfoForEvaluate;
import cn.com.teltevex.ljxy.order.model.bean.TradeNumbean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderApi {
    /**
     * Retrofit leaves out a query parameter whose value is null. Passing null for courseName,
     * orderStatus or isEstimate therefore removes that parameter from the URL.
     */
    @GET("tradeFrontApp/getFrontTradeList")
    Observable<ResultEntity<Orderbean>> getOrderList(@Query("page") String page,
                                                     @Query("rows") String rows,
                                                     @Query("userId") String userId,
                                                     @Query("courseName") String courseName,
                                                     @Query("orderStatus") String orderStatus,
                                                     @Query("isEstimate") String isEstimate);
    @GET("tradeFrontApp/getTradeInfoForEvaluate")
    Observable<ResultEntity<TradeInfoForEvaluate>> getTradeInfoForEvaluate(@Query("tradeId") String tradeId);

    @GET("tradeFrontApp/getNoEvaluateTradeList")
    Observable<ResultEntity<Orderbean>> getNoEvaluateTradeList(@Query("page") String page,
                                                               @Query("rows") String rows,
                                                               @Query("courseName") String courseName,
                                                               @Query("userId")String userId);

    /**
     * Although this call saves data, it is a GET, so every value, including the free-text content,
     * travels URL-encoded in the query string. The raw ResultEntity return type gives the reply no
     * bean type.
     */
    @GET("courseEvaluateApp/saveEvaluate")
    Observable<ResultEntity> getSaveEvaluate(@Query("orderId") String orderId,
                                             @Query("courseId") String courseId,
                                             @Query("type") String type,
                                             @Query("parentid") String parentid,
                                             @Query("score") String score,
                                             @Query("content") String content,
                                             @Query("isNonymous") String isNonymous,
                                             @Query("creator") String creator);

    @GET("tradeFrontApp/getFrontTradeNum")
    Observable<ResultEntity<TradeNumbean>> getTradeNum(@Query("userId")String userId);

    /**
     * Sends both the trade id and the user id. Like getSaveEvaluate, it returns a raw
     * ResultEntity.
     */
    @GET("tradeFrontApp/deleteTrade")
    Observable<ResultEntity> getDeleteTrade(@Query("id")String id,@Query("userId")String userId);

    /**
     * couponStatus is passed through as given. The list comes back as ResultEntity of Coupon,
     * while the totals come from searchAppTotalCoupon below.
     */
    @GET("coupon/searchAppCouponList")
    Observable<ResultEntity<Coupon>> getCouponList(@Query("userId")String userId,
                                                   @Query("couponStatus")String couponStatus);
    @GET("coupon/searchAppTotalCoupon")
    Observable<ResultEntity<CouponCountInfo>> getCouponCountInfo(@Query("userId")String userId);
}
