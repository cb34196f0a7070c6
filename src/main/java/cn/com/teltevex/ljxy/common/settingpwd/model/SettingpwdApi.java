/*
 * Retrofit interface declaring one form-encoded POST to userApp/SzPwd that sends userId and pwd
 * fields and returns an RxJava Observable of ResultEntity.
 */
package cn.com.teltevex.ljxy.common.settingpwd.model;

import cn.com.teltevex.ljxy.common.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingpwdApi {
    //设置密码
    @FormUrlEncoded
    @POST("userApp/SzPwd")
    Observable<ResultEntity> getsettingpwd(@Field("userId") String userId, @Field("pwd") String pwd);


}
