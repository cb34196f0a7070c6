/*
 * Declares the Retrofit endpoints of the order-confirmation screen: trade details come from a
 * form-encoded POST whose map is sent as fields, and a trade is inserted by a GET whose map is
 * sent as query parameters.
 */
package cn.com.teltevex.ljxy.affirmorder.model;

import cn.com.teltevex.ljxy.affirmorder.model.bean.InsertTradebean;
import cn.com.teltevex.ljxy.affirmorder.model.bean.TradeDetail;
import cn.com.teltevex.ljxy.common.ResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AffirmorderApi {

   @FormUrlEncoded
    @POST("tradeFrontApp/getTradeDetail")
     Observable<ResultEntity<TradeDetail>> getTradeDetials(@FieldMap Map<String, String> params);


    @GET("tradeFrontApp/insertTrade")
    Observable<ResultEntity<InsertTradebean>> getInsertTradebean(@QueryMap Map<String, String> params);


}
