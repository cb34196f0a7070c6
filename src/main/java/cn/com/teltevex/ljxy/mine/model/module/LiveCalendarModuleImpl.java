/*
 * Backs the LiveCalendarModule interface, which names this class in its ProxyTarget annotation.
 * Each method matches an interface method by name and parameters, and returns the Observable for
 * that request.
 */
package cn.com.teltevex.ljxy.mine.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.mine.model.MineApi;
import cn.com.teltevex.ljxy.mine.model.entity.LiveDate;

import io.reactivex.Observable;

public class LiveCalendarModuleImpl extends BaseModuleImpl {

    /**
     * Gets a MineApi from the DataManager singleton on every call and forwards the date range,
     * with a fixed trailing "2".
     */
    public Observable<ResultEntity<LiveDate>> getLiveCalendar(String studentId, String firstDay, String lastDay){
        return DataManager.getInstance()
                .create(MineApi.class)
                .getLiveCalendar(studentId,firstDay,lastDay, "2");
    }

    public Observable<ResultEntity<LiveCourse>> getLiveCalendarCourse(String studentId, String searchTime){
        return DataManager.getInstance()
                .create(MineApi.class)
                .getLiveCalendarCourse(studentId,searchTime, "2");
    }

    /**
     * Forwards all six values unchanged and adds no fixed argument; studentId is a Long here, not
     * a String.
     */
    public Observable<ResultEntity<Course>> getMineCourseList(String pageNumber, String pageSize, Long studentId, String courseCategory, String sortType, String courseStatus) {
        return DataManager.getInstance()
                .create(MineApi.class)
                .getMineCourseList(pageNumber, pageSize, studentId, courseCategory, sortType, courseStatus);
    }
}
