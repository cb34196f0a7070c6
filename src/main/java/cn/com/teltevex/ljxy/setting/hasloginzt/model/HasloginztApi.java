package cn.com.teltevex.ljxy.setting.hasloginzt.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.setting.hasloginzt.model.entity.Hasloginzt;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述：查询第三方账号（QQ、微信）绑定状态
 */
public interface HasloginztApi {
    /**
     * 绑定状态。The path survives in no file of the app: it is chosen here, next to the sibling
     * thirdLogin/login/mobile_* paths, and the stand-in server serves it.
     */
    @GET("thirdLogin/login/mobile_getBdzt")
    Observable<ResultEntity<Hasloginzt>> getHasloginzt(@Query("userId") String userId);
}
