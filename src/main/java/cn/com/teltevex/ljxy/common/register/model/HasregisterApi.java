/*
 * Retrofit declarations for the registration endpoints. @Url takes the whole endpoint on each
 * call, and each @Query argument is appended to the GET query string under its shown name, with
 * null values left out.
 */
package cn.com.teltevex.ljxy.common.register.model;

import cn.com.teltevex.ljxy.common.register.model.bean.HasRegister;
import cn.com.teltevex.ljxy.common.register.model.bean.Registerbean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HasregisterApi {
    //查询手机号是否已注册
    @GET
    Observable<HasRegister> gethasregister(@Url String urlImg, @Query("phoneNum") String phoneNum);
    /*
    手机注册
    */
    @GET
    Observable<Registerbean> getregister(@Url String urlImg, @Query("phoneNum") String phoneNum, @Query("pwd") String pwd, @Query("randomCode") String randomCode, @Query("recogCode") String recogCode, @Query("type") String type);
}
