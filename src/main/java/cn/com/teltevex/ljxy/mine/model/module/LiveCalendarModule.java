package cn.com.teltevex.ljxy.mine.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.mine.model.entity.LiveDate;

/**
 * Callers use this interface; the proxy forwards each ModuleCall method to the same-named method
 * of LiveCalendarModuleImpl, so names and parameters must match there.
 */
@ProxyTarget(LiveCalendarModuleImpl.class)
public interface LiveCalendarModule extends BaseModule{
    /**
     * 获取直播日历
     * @param studentId
     * @param firstDay
     * @param lastDay
     * @return
     */
    ModuleCall<ResultEntity<LiveDate>> getLiveCalendar(String studentId, String firstDay, String lastDay);
    /**
     * 获取直播日历中课程
     * @param studentId
     * @param searchTime
     * @return
     */
    ModuleCall<ResultEntity<LiveCourse>> getLiveCalendarCourse(String studentId, String searchTime);

    /**
     * 获取我的课程
     * @param pageNumber
     * @param pageSize
     * @param studentId
     * @param courseCategory
     * @param sortType
     * @param courseStatus
     * @return
     */
    ModuleCall<ResultEntity<Course>> getMineCourseList(String pageNumber, String pageSize, Long studentId, String courseCategory, String sortType, String courseStatus);
}
