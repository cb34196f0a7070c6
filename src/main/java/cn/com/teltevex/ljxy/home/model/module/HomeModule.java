/*
 * Module interface for four home requests, bound by ProxyTarget to HomeModuleImpl, whose methods
 * have the same names and return Observables of the same payload types.
 */
package cn.com.teltevex.ljxy.home.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.RecommendCourseResult;
import cn.com.teltevex.ljxy.home.model.entity.BannerResult;
import cn.com.teltevex.ljxy.home.model.entity.CompanyResult;
import cn.com.teltevex.ljxy.home.model.entity.TodayLiveResult;

@ProxyTarget(HomeModuleImpl.class)
public interface HomeModule extends BaseModule {

    ModuleCall<ResultEntity<BannerResult>> getBannerList();

    ModuleCall<TodayLiveResult> getTodayLives();

    /**
     * This name matches HomeModuleImpl.getRecommendCourses, not getAllCourseRecommend, the HomeApi
     * method it ends up calling.
     */
    ModuleCall<RecommendCourseResult<Course>> getRecommendCourses();

    ModuleCall<ResultEntity<CompanyResult>> getHotRecruitList();
}
