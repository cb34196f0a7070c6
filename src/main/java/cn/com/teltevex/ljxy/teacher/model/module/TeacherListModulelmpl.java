/*
 * Implements the teacher-list request by obtaining TeacherApi from DataManager's shared instance
 * and returning its Observable unchanged, so no request runs until something subscribes.
 */
package cn.com.teltevex.ljxy.teacher.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.teacher.model.TeacherApi;
import cn.com.teltevex.ljxy.teacher.model.entity.Teacher;

import io.reactivex.Observable;

public class TeacherListModulelmpl extends BaseModuleImpl {
    /**
     * Argument order must match TeacherApi exactly: type, searchTag, page, rows.
     */
    public Observable<ResultEntity<Teacher>> getTeacherList(String type, String searchTag, String page, String rows){
        return DataManager.getInstance().create(TeacherApi.class).getTeacherList(type,searchTag,page,rows);
    }
}
