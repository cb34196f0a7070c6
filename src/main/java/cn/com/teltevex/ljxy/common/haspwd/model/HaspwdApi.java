/*
 * Retrofit declaration of the GET userApp/checkPwd call. It sends the user id as the userId query
 * parameter and emits a wrapped Haspwd.
 */
package cn.com.teltevex.ljxy.common.haspwd.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.haspwd.model.bean.Haspwd;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HaspwdApi {
    @GET("userApp/checkPwd")
    Observable<ResultEntity<Haspwd>> gethaspwd(@Query("userId")String userid);
}
