package cn.com.teltevex.ljxy.setting.binding.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.setting.binding.model.entity.Hasphone;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：账号绑定
 */
public interface BindingApi {
    /**查询是否绑定手机**/
    @GET("userApp/hasPhone")
    Observable<ResultEntity<Hasphone>> gethasphone(@Query("userId")String userId);

    /**修改绑定手机**/
    @FormUrlEncoded
    @POST("userApp/androidChangePhone")
    Observable<ResultEntity>
    getAmend(@Field("userId") String id, @Field("phoneNum")String phone, @Field("pwd")String pwd, @Field("randomCode")String randomCode);
}
