/*
 * Declares the Retrofit GET endpoints used by the home modules, each relative to the client's base
 * URL and returning an RxJava Observable, so a request is sent when the Observable is subscribed.
 * getTodayLives and getReseresCouse return their own result types instead of a ResultEntity
 * wrapper.
 */
package cn.com.teltevex.ljxy.home.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.RecommendCourseResult;
import cn.com.teltevex.ljxy.home.model.entity.BannerResult;
import cn.com.teltevex.ljxy.home.model.entity.CompanyResult;
import cn.com.teltevex.ljxy.home.model.entity.ReseresCouse;
import cn.com.teltevex.ljxy.home.model.entity.TodayLiveResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeApi {
    @GET("slideshowApp/getSlideshowList")
    Observable<ResultEntity<BannerResult>> getBannerList();
    @GET("course/todayLives")
    Observable<TodayLiveResult> getTodayLives();
    @GET("course/getAllCourseRecommend")
    Observable<RecommendCourseResult<Course>> getAllCourseRecommend();
    /**
     * 获取企业招聘信息列表
     */
    @GET("recruitApp/getHotRecruitList")
    Observable<ResultEntity<CompanyResult>> getHotRecruitList();

    /**
     * 获取专业系列课程
     */
    @GET("course/getSerialCourseList")
    Observable<ReseresCouse> getReseresCouse(@Query("nowPage")String nowPage);

    /**
     * 增加课程的点击率
     */
    @GET("course/setClickRate")
    Observable<ResultEntity> getClickRate(@Query("courseId")String courseId);

}
