/*
 * Runs the teacher-list request for a screen and publishes each outcome through LiveData.
 * getTeacherList obtains TeacherListModule via getModule, enqueues the call and copies the
 * ModuleResult the callback delivers into teacherlistResult, which observers read.
 */
package cn.com.teltevex.ljxy.teacher.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.teacher.model.entity.Teacher;
import cn.com.teltevex.ljxy.teacher.model.module.TeacherListModule;

public class TeacherVM extends BaseViewModel {
    /**
     * Holds only the latest result, and each completed request overwrites it.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Teacher>>> teacherlistResult = new MutableLiveData<>();

    public void getTeacherList(final String type, String searchTag, String page, String rows){
        ModuleCall<ResultEntity<Teacher>> accountCall = getModule(TeacherListModule.class).getTeacherList(type,searchTag,page, rows);
        accountCall.enqueue(new ModuleCallback<ResultEntity<Teacher>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Teacher>> result) {
                // setValue only works on the main thread, so the callback has to arrive there.
                teacherlistResult.setValue(result);
            }
        });
    }
}
