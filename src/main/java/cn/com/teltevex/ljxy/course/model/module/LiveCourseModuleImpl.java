/*
 * Backs LiveCourseModule, named in its @ProxyTarget: each method builds a CourseApi from the
 * DataManager singleton and returns its Observable, with the same names and parameters as the
 * interface but Observable in place of ModuleCall.
 */
package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;

import io.reactivex.Observable;

/**
 * 直播课相关网络请求接口实现
 */
public class LiveCourseModuleImpl extends BaseModuleImpl {
    /**
     *获取直播课程列表
     *
     * @param userId       用户id
     * @param courseName   课程名称
     */
    public Observable<ResultEntity<Course>> getLiveCourseList(Long userId, String courseName) {
        // Forwards to the two-argument getCourseList overload of CourseApi, passing the boxed
        // userId as given.
        return DataManager.getInstance().create(CourseApi.class).getCourseList(userId, courseName);
    }
    /**
     *获取直播课程回放列表
     *
     * @param liveCatalogId   直播课程目录id
     */
    public Observable<ResultEntity<RecordCourseLesson>> getLivePlaybackList(String liveCatalogId) {
        return DataManager.getInstance().create(CourseApi.class).getLivePlaybackList(liveCatalogId);
    }
}
