/*
 * Serves the course list by building TeacherFirstPageApi from the DataManager singleton on every
 * call and forwarding the nine filters to it.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.model;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.teacherinfo.model.TeacherFirstPageApi;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.NewCourseList;

import io.reactivex.Observable;

public class NewCourseListModulelmpl extends BaseModuleImpl {

    public Observable<ResultEntity<NewCourseList>> getNewCourseList(String page, String rows, String categoryIds, String courseType,
                                                                    String isHot, String feeType, String courseName, String teacherId, String userId) {
        // Argument order alone maps each value to its query key; because all nine are Strings, a
        // reordering still compiles but sends values under the wrong keys.
        return DataManager.getInstance().create(TeacherFirstPageApi.class).getNewCourselist(page, rows, categoryIds, courseType
                , isHot, feeType, courseName, teacherId, userId);
    }



}
