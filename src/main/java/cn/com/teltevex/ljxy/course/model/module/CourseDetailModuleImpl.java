/*
 * Backs CourseDetailModule, named in its @ProxyTarget, with one method that builds a CourseApi
 * from the DataManager singleton and returns that call's Observable, matching the interface
 * method's name and parameters but not its ModuleCall return type.
 */
package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;
import cn.com.teltevex.ljxy.course.model.entity.Course;

import io.reactivex.Observable;

/**
 * 获取课程详情相关网络请求接口
 */
public class CourseDetailModuleImpl extends BaseModuleImpl {
    /**
     * 获取课程详情
     *
     * @param courseId           课程id
     * @param userId             用户id
     * @param lastPeriodStatus   最后学习课时状态
     */
    public Observable<ResultEntity<Course>> getCourseDetail(String courseId, String userId, String lastPeriodStatus) {
        return DataManager.getInstance().create(CourseApi.class).getCourseDetail(courseId, userId, lastPeriodStatus);
    }
}
