/*
 * Declares the Retrofit GET endpoint courseCategory/getCategoryList, which sends parentId, status
 * and categoryName as query parameters and returns the category result as an Observable.
 */
package cn.com.teltevex.ljxy.setting.interest.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.setting.interest.model.entity.Interest;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InterestApi {
    /**
     * Retrofit leaves out any query parameter whose argument is null.
     */
    @GET("courseCategory/getCategoryList")
    Observable<ResultEntity<Interest>> getInterest(@Query("parentId") String id, @Query("status") String status, @Query("categoryName") String name);
}
