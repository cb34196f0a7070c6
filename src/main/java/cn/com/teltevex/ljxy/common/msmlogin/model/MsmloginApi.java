/*
 * Retrofit declarations for the two SMS endpoints: sending a code, and logging in with a phone
 * number and that code. Each takes its address from the @Url argument and sends the other
 * arguments as query parameters.
 */
package cn.com.teltevex.ljxy.common.msmlogin.model;

import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msmloginbean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MsmloginApi {
    @GET
    Observable<Msmloginbean> msmgetuser(@Url String url ,@Query("phoneNum") String phonenum, @Query("randomCode") String randomcode);

    @GET
    Observable<Msm> msm(@Url String url, @Query("phoneNum") String phonenum);//验证码接口
}
