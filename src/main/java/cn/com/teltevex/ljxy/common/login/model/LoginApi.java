/*
 * Declares Retrofit HTTP calls for login, each returning an RxJava Observable: a password login, a
 * login-token expiry check, and third-party calls that get a union id from an access token and log
 * in by type, openid and unionid.
 */
package cn.com.teltevex.ljxy.common.login.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.model.bean.LoginunionId;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginApi {
    @FormUrlEncoded
    @POST
    Observable<Loginbean> getuser(@Url String url, @Field("userName") String username, @Field("pwd") String pwd);

    @GET("userApp/checkLoginTokenPastDue")
    Observable<ResultEntity> checkLoginTokenPastDue(@Query("userId") String userid);

    @GET("thirdLogin/login/mobile_getUnion")
    Observable<LoginunionId> getloginunionId(@Query("accessToken") String accessToken);
    /**
     * Each argument becomes a query pair; Retrofit leaves out any pair whose value is null.
     */
    @GET("thirdLogin/login/mobile_loginBack")
    Observable<ResultEntity<Thirdloginbean>> getthirduser(@Query("type") String type,
                                                          @Query("openid") String openid, @Query("unionid") String unionid,
                                                          @Query("userId") String userId);
}
