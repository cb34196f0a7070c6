/*
 * Declares Retrofit endpoints for feedback, teacher details and trade details. Each one returns an
 * RxJava Observable, which needs an RxJava call adapter on the Retrofit instance. The paths are
 * relative and resolve against the configured base URL.
 */
package cn.com.teltevex.ljxy.orderinfo.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.orderinfo.model.bean.SimpleTrade;
import cn.com.teltevex.ljxy.orderinfo.model.bean.Teacherinfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SimpleApi {

    /**
     * 意见反馈
     */
    @GET("feedBackApp/insertFeed")
    Observable<ResultEntity> getInsertFeed(@Query("content") String content, @Query("submitter") String submitter,
                                           @Query("picUrl1") String picUrl1, @Query("picUrl2") String picUrl2);

    /**
     * 教师介绍
     */
    @GET("userApp/getTeacherInfo")
    Observable<ResultEntity<Teacherinfo>> getTeacherinfo(@Query("teacherId") String teacherId);

    /**
     * 获取订单详情
     */
    @POST("tradeFrontApp/getSimpleTrade")
    @FormUrlEncoded
    Observable<ResultEntity<SimpleTrade>> getTradeDetial(@FieldMap Map<String, String> map);
}
