/*
 * Serves the page summary request by building TeacherFirstPageApi from the DataManager singleton
 * on every call and handing both ids to its endpoint unchanged; nothing is cached here.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.model;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.teacherinfo.model.TeacherFirstPageApi;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.TeacherFirstPage;

import io.reactivex.Observable;

public class FirstPageModulelmpl extends BaseModuleImpl {

    public Observable<ResultEntity<TeacherFirstPage>> getTeacherFirstPage(String teacherId, String userId) {
        return DataManager.getInstance().create(TeacherFirstPageApi.class).getTeacherFirstPage(teacherId, userId);
    }

}
