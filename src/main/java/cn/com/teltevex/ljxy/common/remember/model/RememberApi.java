/*
 * Declares a Retrofit call that posts a phone number, password and random code as form fields,
 * returning the parsed reply as an Observable.
 */
package cn.com.teltevex.ljxy.common.remember.model;

import cn.com.teltevex.ljxy.common.remember.model.bean.Rememberbean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RememberApi {
    /**
     * The POST has no path, so each caller must pass the full endpoint as url.
     */
    @FormUrlEncoded
    @POST
    Observable<Rememberbean> getremember(@Url String url,
                                       @Field("phoneNum") String userName,
                                       @Field("pwd") String pwd,
                                       @Field("randomCode") String randomCode);
}
