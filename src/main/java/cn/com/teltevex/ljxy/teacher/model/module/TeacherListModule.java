/*
 * Declares the teacher-list call that view models obtain through getModule, returning a ModuleCall
 * instead of a raw stream.
 */
package cn.com.teltevex.ljxy.teacher.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.teacher.model.entity.Teacher;

/**
 * Names TeacherListModulelmpl as the class this interface is tied to.
 */
@ProxyTarget(TeacherListModulelmpl.class)
public interface TeacherListModule extends BaseModule {
    /**
     * Same name and parameter order as TeacherListModulelmpl.getTeacherList, which returns an
     * Observable instead.
     */
    ModuleCall<ResultEntity<Teacher>> getTeacherList(String type, String searchTag, String page, String rows);
}
