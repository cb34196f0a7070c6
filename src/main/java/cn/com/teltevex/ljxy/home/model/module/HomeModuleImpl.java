/*
 * Implements the four HomeModule requests by asking DataManager for a HomeApi service on each call
 * and returning that endpoint's Observable unchanged, with no caching, retry or scheduler applied
 * here. Each payload type is the same as that of the HomeApi method it calls.
 */
package cn.com.teltevex.ljxy.home.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.RecommendCourseResult;
import cn.com.teltevex.ljxy.home.model.HomeApi;
import cn.com.teltevex.ljxy.home.model.entity.BannerResult;
import cn.com.teltevex.ljxy.home.model.entity.CompanyResult;
import cn.com.teltevex.ljxy.home.model.entity.TodayLiveResult;

import io.reactivex.Observable;

public class HomeModuleImpl extends BaseModuleImpl {

    public Observable<ResultEntity<BannerResult>> getBannerList(){
        return DataManager.getInstance().create(HomeApi.class).getBannerList();
    }
    public Observable<TodayLiveResult> getTodayLives(){
        return DataManager.getInstance().create(HomeApi.class).getTodayLives();
    }
    /**
     * Calls the endpoint named getAllCourseRecommend, while the method keeps the name
     * getRecommendCourses so that it lines up with HomeModule.
     */
    public Observable<RecommendCourseResult<Course>> getRecommendCourses(){
        return DataManager.getInstance().create(HomeApi.class).getAllCourseRecommend();
    }

    public Observable<ResultEntity<CompanyResult>> getHotRecruitList() {
        return DataManager.getInstance().create(HomeApi.class).getHotRecruitList();
    }
}
