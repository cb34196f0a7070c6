/*
 * Describes two Retrofit calls that return RxJava Observables: a GET that sends a phone number as
 * a query parameter, and a form-encoded POST that submits registration fields.
 */
package cn.com.teltevex.ljxy.common.register.model;

import cn.com.teltevex.ljxy.common.register.model.bean.HasRegister;
import cn.com.teltevex.ljxy.common.register.model.bean.Registerbean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Neither annotation fixes a path, so every caller must pass the request URL as the first
 * argument.
 */
public interface HasregisterApi {
    //查询手机号是否已注册
    @GET
    Observable<HasRegister> gethasregister(@Url String urlImg, @Query("phoneNum") String phoneNum);
    /*
    手机注册
    */
    @FormUrlEncoded
    @POST
    Observable<Registerbean> getregister(@Url String urlImg, @Field("phoneNum") String phoneNum, @Field("pwd") String pwd, @Field("randomCode") String randomCode, @Field("recogCode") String recogCode, @Field("type") String type);
}
