/*
 * Loads live-calendar data and the user's course list through LiveCalendarModule and publishes
 * each reply into its own LiveData field for the screen to observe. Each public method gets the
 * module from getModule, builds a ModuleCall and enqueues it. Its callback then stores the whole
 * ModuleResult unchanged, so every outcome of a request reaches observers through the same field.
 * The methods share no state besides these fields and can be called in any order.
 */
package cn.com.teltevex.ljxy.mine.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.mine.model.entity.LiveDate;
import cn.com.teltevex.ljxy.mine.model.module.LiveCalendarModule;

public class MineVM extends BaseViewModel {

    /**
     * Each field holds only the latest delivered result. When two requests of the same kind
     * overlap, observers keep whichever result's callback arrives last, and an observer that was
     * inactive sees only that final value.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<LiveCourse>>> liveCourseResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<LiveDate>>> liveDateResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<Course>>> courseResult = new MutableLiveData<>();

    public void getLiveDateList(String userId, String firstDate, String lastData) {
        ModuleCall<ResultEntity<LiveDate>> moduleCall = getModule(LiveCalendarModule.class).getLiveCalendar(userId, firstDate, lastData);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<LiveDate>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<LiveDate>> moduleResult) {
                liveDateResult.setValue(moduleResult);
            }
        });
    }
    public void getLiveDateCourseList(String userId,String searchDate){
        ModuleCall<ResultEntity<LiveCourse>> moduleCall = getModule(LiveCalendarModule.class).getLiveCalendarCourse(userId,searchDate);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<LiveCourse>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<LiveCourse>> moduleResult) {
                liveCourseResult.setValue(moduleResult);
            }
        });
    }

    /**
     * userId is a Long here, while the two calendar methods take it as a String. page and rows go
     * through as strings, with no range check in this method.
     */
    public void getMineCourseList(String page, String rows, Long userId, String categoryIds, String courseType, String liveStatus){
        ModuleCall<ResultEntity<Course>> moduleCall = getModule(LiveCalendarModule.class).getMineCourseList(page,rows,userId,categoryIds,courseType,liveStatus);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<Course>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Course>> moduleResult) {
                courseResult.setValue(moduleResult);
            }
        });
    }
}
