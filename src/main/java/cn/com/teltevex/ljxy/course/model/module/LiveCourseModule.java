package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;

/**
 * 直播课相关接口
 */
@ProxyTarget(LiveCourseModuleImpl.class)
public interface LiveCourseModule extends BaseModule{
    /**
     *获取直播课程列表
     *
     * @param userId       用户id
     * @param courseName   课程名称
     */
    ModuleCall<ResultEntity<Course>> getLiveCourseList( Long userId, String courseName);
    /**
     *获取直播课程回放列表
     *
     * @param liveCatalogId   直播课程目录id
     */
    ModuleCall<ResultEntity<RecordCourseLesson>> getLivePlaybackList( String liveCatalogId);
}
