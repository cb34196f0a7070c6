/*
 * Declares the Retrofit endpoint that posts a trade change as a form and expects a ResultEntity
 * wrapping a ModifyTrade.
 */
package cn.com.teltevex.ljxy.modifyTrade.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.modifyTrade.model.bean.ModifyTrade;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ModifyTradeApi {
    /**
     * FormUrlEncoded is required for FieldMap. Each map entry becomes one form field, and Retrofit
     * rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("tradeFrontApp/modifyTrade")
    Observable<ResultEntity<ModifyTrade>> getModifyTrade(@FieldMap Map<String,String> map);
}
