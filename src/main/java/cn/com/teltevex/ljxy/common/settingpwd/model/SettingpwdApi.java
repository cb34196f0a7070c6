/*
 * Retrofit declaration of the set-password request: a GET to userApp/SzPwd sending userId and pwd
 * as query parameters, answered as an RxJava Observable of ResultEntity.
 */
package cn.com.teltevex.ljxy.common.settingpwd.model;

import cn.com.teltevex.ljxy.common.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SettingpwdApi {
    //设置密码
    @GET("userApp/SzPwd")
    Observable<ResultEntity> getsettingpwd(@Query("userId") String userId, @Query("pwd") String pwd);


}
