package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;
import cn.com.teltevex.ljxy.course.model.entity.Course;

import io.reactivex.Observable;

/**
 * 课程列表相关网络请求接口实现
 */
public class CourseListModuleImpl extends BaseModuleImpl {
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
    public Observable<ResultEntity<Course>> getCourseList(String page, String rows, String categoryIds, String courseType, String isHot, String feeType, String courseName) {
        // All seven filters are Strings forwarded in the declared order; page and rows are not
        // parsed or range-checked here, and a swap among them still compiles.
        return DataManager.getInstance().create(CourseApi.class).getCourseList(page, rows, categoryIds, courseType, isHot, feeType, courseName);

    }
}
