/*
 * Loads one teacher's introduction by id and publishes the outcome through LiveData.
 * getteacherinfo gets a call from the TeacherinfoModule returned by getModule and enqueues it. The
 * callback then stores the wrapped result in teacherinfoResult, where observers pick it up.
 */
package cn.com.teltevex.ljxy.orderinfo.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.orderinfo.model.bean.Teacherinfo;
import cn.com.teltevex.ljxy.orderinfo.model.module.TeacherinfoModule;

/**
 * 描述：教师介绍
 */
public class TeacherinfoVM extends BaseViewModel {

    /**
     * Each response replaces the previous value. An observer that subscribes later still receives
     * the latest result at once.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Teacherinfo>>> teacherinfoResult = new MutableLiveData<>();


    public void getteacherinfo(String teacherId){
        ModuleCall<ResultEntity<Teacherinfo>> call = getModule(TeacherinfoModule.class).getTeacherinfo(teacherId);
        call.enqueue(new ModuleCallback<ResultEntity<Teacherinfo>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Teacherinfo>> result) {
                // setValue, unlike postValue, must be called on the main thread, so this callback
                // has to be delivered there.
                teacherinfoResult.setValue(result);
            }
        });

    }
}
