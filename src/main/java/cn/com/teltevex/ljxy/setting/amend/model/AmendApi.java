package cn.com.teltevex.ljxy.setting.amend.model;

import cn.com.teltevex.ljxy.common.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述：修改密码
 */
public interface AmendApi {
    /**修改密码**/
    @GET("userApp/changePwd")
    Observable<ResultEntity> getAmend(@Query("userId")String id, @Query("oldPwd")String odlpwd, @Query("newPwd")String newpwd);
}
