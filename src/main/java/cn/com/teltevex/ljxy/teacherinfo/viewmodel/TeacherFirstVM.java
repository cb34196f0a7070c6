/*
 * Exposes three independent teacher-page loads to the UI. Each public method gets a module from
 * the base view model by its class, asks it for a ModuleCall, enqueues it, and the callback stores
 * the whole ModuleResult into the matching LiveData field that observers read. The three flows
 * share no state, so they can be called in any order. If two calls of the same method overlap,
 * whichever callback fires last overwrites the field. setValue is used, so the callbacks must
 * arrive on the main thread.
 */
package cn.com.teltevex.ljxy.teacherinfo.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.EnclosureList;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.NewCourseList;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.TeacherFirstPage;
import cn.com.teltevex.ljxy.teacherinfo.model.model.EnclosureListModule;
import cn.com.teltevex.ljxy.teacherinfo.model.model.FirstPageModule;
import cn.com.teltevex.ljxy.teacherinfo.model.model.NewCourseListModule;

public class TeacherFirstVM extends BaseViewModel {

    /**
     * The whole ModuleResult is published as received, not unwrapped, so observers decide how to
     * read it.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<TeacherFirstPage>>> teacherfirstResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<NewCourseList>>> newcourselistResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<EnclosureList>>> enclosurelistResult = new MutableLiveData<>();


    public void getTeacherFirstPage(String teacherId,String userId){
        // The module is looked up by class on each call rather than cached in a field.
        ModuleCall<ResultEntity<TeacherFirstPage>> moduleCall = getModule(FirstPageModule.class).getTeacherFirstPage(teacherId,userId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<TeacherFirstPage>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<TeacherFirstPage>> result) {
                teacherfirstResult.setValue(result);
            }
        });
    }

    /**
     * All paging and filter values pass through unchanged as strings, in the order the module
     * method declares them.
     */
    public void getNewCourseList(String page, String rows, String categoryIds, String courseType, String isHot, String feeType, String courseName, String teacherId, String userId){

        ModuleCall<ResultEntity<NewCourseList>> moduleCall = getModule(NewCourseListModule.class).getNewCourseList(page, rows, categoryIds, courseType, isHot, feeType, courseName, teacherId, userId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<NewCourseList>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<NewCourseList>> result) {
                newcourselistResult.setValue(result);
            }
        });
    }

    /**
     * Same pattern as the other loads, with the result landing in enclosurelistResult.
     */
    public void getEnclosureList(String teacherId,String type,String page,String rows){

        ModuleCall<ResultEntity<EnclosureList>> moduleCall = getModule(EnclosureListModule.class).getEnclosureList(teacherId, type, page, rows);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<EnclosureList>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<EnclosureList>> result) {
                enclosurelistResult.setValue(result);
            }
        });
    }


}
