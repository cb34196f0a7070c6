/*
 * Retrofit interface for the password-reset request. The caller supplies the path through @Url,
 * and the three values are sent as GET query parameters.
 */
package cn.com.teltevex.ljxy.common.remember.model;

import cn.com.teltevex.ljxy.common.remember.model.bean.Rememberbean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RememberApi {
    /**
     * The Java parameter userName is what fills the phoneNum query key.
     */
    @GET
    Observable<Rememberbean> getremember(@Url String url,
                                       @Query("phoneNum") String userName,
                                       @Query("pwd") String pwd,
                                       @Query("randomCode") String randomCode);
}
