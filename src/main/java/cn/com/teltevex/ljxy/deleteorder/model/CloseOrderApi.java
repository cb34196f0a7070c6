/*
 * Retrofit interface that sends a GET to tradeFrontApp/closeTrade, with each map entry as a query
 * parameter, and returns the response as an Observable.
 */
package cn.com.teltevex.ljxy.deleteorder.model;

import cn.com.teltevex.ljxy.common.ResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CloseOrderApi {
    @GET("tradeFrontApp/closeTrade")
    Observable<ResultEntity> closeOrder(@QueryMap Map<String,String> options);
}
