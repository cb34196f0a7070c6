package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.Course;

/**
 * 获取课程详情相关接口
 */
@ProxyTarget(CourseDetailModuleImpl.class)
public interface CourseDetailModule extends BaseModule{
    /**
     * 获取课程详情
     *
     * @param courseId           课程id
     * @param userId             用户id
     * @param lastPeriodStatus   最后学习课时状态
     */
    ModuleCall<ResultEntity<Course>> getCourseDetail(String courseId, String userId, String lastPeriodStatus);
}
