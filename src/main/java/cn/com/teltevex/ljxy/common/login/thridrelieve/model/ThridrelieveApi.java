/*
 * Retrofit endpoint that takes a user id and a type as query parameters and returns an untyped
 * ResultEntity.
 */
package cn.com.teltevex.ljxy.common.login.thridrelieve.model;

import cn.com.teltevex.ljxy.common.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThridrelieveApi {
    @GET("thirdLogin/login/mobile_jcbd")
    Observable<ResultEntity> getthridrelieve(@Query("userId") String userid , @Query("type") String type);
}
