/*
 * Serves the attachment list request by building TeacherFirstPageApi from the DataManager
 * singleton on every call and passing teacherId, type, page and rows through unchanged to the
 * Retrofit Observable.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.model;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.teacherinfo.model.TeacherFirstPageApi;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.EnclosureList;

import io.reactivex.Observable;

public class EnclosureListModulelmpl extends BaseModuleImpl {

    public Observable<ResultEntity<EnclosureList>> getEnclosureList(String teacherId, String type, String page, String rows) {
        return DataManager.getInstance().create(TeacherFirstPageApi.class).getEnclosureList(teacherId, type, page, rows);
    }



}
