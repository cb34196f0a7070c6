/*
 * Runs six independent remote requests and hands each result to its own LiveData field. Every
 * public method asks getModule for a module interface, builds a ModuleCall from its arguments,
 * enqueues it, and stores the returned ModuleResult with setValue in the callback. The methods
 * share nothing but these fields, so they can be called in any order or overlap. A view observes
 * only the field that matches the request it made. LiveData keeps the latest value, so an observer
 * that attaches after a result arrived still receives it, and a later result of the same kind
 * replaces it.
 */
package cn.com.teltevex.ljxy.favorite.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.favorite.model.bean.CollectTotal;
import cn.com.teltevex.ljxy.favorite.model.bean.CourseCollectList;
import cn.com.teltevex.ljxy.favorite.model.bean.TeacherCollect;
import cn.com.teltevex.ljxy.favorite.model.module.CollecTotalModule;
import cn.com.teltevex.ljxy.favorite.model.module.CourseCollectListModule;
import cn.com.teltevex.ljxy.favorite.model.module.DeleteCollectModule;
import cn.com.teltevex.ljxy.favorite.model.module.DeleteCorTModule;
import cn.com.teltevex.ljxy.favorite.model.module.SaveCollectModule;
import cn.com.teltevex.ljxy.favorite.model.module.TeacherCollectModule;

public class ClassCollectTotalVM extends BaseViewModel {
    /**
     * Each field receives the result of exactly one method below. The three that hold a raw
     * ResultEntity belong to the save call and the two delete calls, whose payload type is left
     * open.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<CourseCollectList>>> CourseCollectListResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<CollectTotal>>> CollectTotalResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity>> SaveCollectResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity>> DeleteCollectResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<TeacherCollect>>> TeacherCollectResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity>> DeleteCorTResult = new MutableLiveData<>();


    /**
     * Arguments go to the module unchanged, and page and rows are passed as strings, so any number
     * formatting is up to the caller.
     */
    public void getClassCollect(String page, String rows, String categoryId, String userid) {

        ModuleCall<ResultEntity<CourseCollectList>> call = getModule(CourseCollectListModule.class).getCourseCollectList(page, rows, categoryId, userid);
        call.enqueue(new ModuleCallback<ResultEntity<CourseCollectList>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<CourseCollectList>> result) {
                // setValue has to run on the main thread, so the callback must arrive there. If
                // two list requests overlap, observers keep whichever result answers last.
                CourseCollectListResult.setValue(result);
            }
        });
    }

    public void getCollectTotal(String userid) {

        ModuleCall<ResultEntity<CollectTotal>> call = getModule(CollecTotalModule.class).getCollectTotal(userid);
        call.enqueue(new ModuleCallback<ResultEntity<CollectTotal>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<CollectTotal>> result) {
                CollectTotalResult.setValue(result);
            }
        });
    }

    public void getSaveCollect(String courseId, String teacherId, String userId) {

        ModuleCall<ResultEntity> call = getModule(SaveCollectModule.class).getSaveCollect(courseId, teacherId, userId);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                SaveCollectResult.setValue(result);
            }
        });
    }

    /**
     * Unlike getDeleteCorT, this delete sends only courseId and reports to DeleteCollectResult, so
     * a view that deletes through both methods must observe both fields.
     */
    public void getDeleteCollect(String courseId) {

        ModuleCall<ResultEntity> call = getModule(DeleteCollectModule.class).getDeleteCollect(courseId);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                DeleteCollectResult.setValue(result);
            }
        });
    }

    public void getTeacherCollect(String page, String rows, String userId) {

        ModuleCall<ResultEntity<TeacherCollect>> call = getModule(TeacherCollectModule.class).getTeacherCollect(page, rows, userId);
        call.enqueue(new ModuleCallback<ResultEntity<TeacherCollect>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<TeacherCollect>> result) {
                TeacherCollectResult.setValue(result);
            }
        });
    }

    public void getDeleteCorT(String courseId, String teacherId, String userId) {

        ModuleCall<ResultEntity> call = getModule(DeleteCorTModule.class).getDeleteCorT(courseId, teacherId, userId);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                DeleteCorTResult.setValue(result);
            }
        });
    }
}
