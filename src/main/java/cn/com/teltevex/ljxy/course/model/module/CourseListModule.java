package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.Course;

/**
 * 课程列表相关接口
 */
@ProxyTarget(CourseListModuleImpl.class)
public interface CourseListModule extends BaseModule {

    /**
     * 获取(搜索)课程列表
     *
     * @param page        当前页
     * @param rows        每页显示条数
     * @param categoryIds 课程分类id
     * @param courseType  0面授 1直播 2录播
     * @param isHot       是否推荐课程 1课程 0专区
     * @param feeType     费用类型 0免费 1付费
     * @param courseName  课程搜索（课程名称）
     */
    ModuleCall<ResultEntity<Course>> getCourseList(String page, String rows, String categoryIds, String courseType, String isHot, String feeType, String courseName);
}
