package cn.com.teltevex.ljxy.setting.amend.model;

import cn.com.teltevex.ljxy.common.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：修改密码
 */
public interface AmendApi {
    /**修改密码**/
    @FormUrlEncoded
    @POST("userApp/changePwd")
    Observable<ResultEntity> getAmend(@Field("userId")String id, @Field("oldPwd")String odlpwd, @Field("newPwd")String newpwd);
}
