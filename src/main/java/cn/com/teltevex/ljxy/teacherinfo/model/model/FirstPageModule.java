/*
 * Module contract for a teacher's page summary by teacher and user id, returning a ModuleCall;
 * @ProxyTarget names FirstPageModulelmpl, which declares a matching Observable-returning method.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.TeacherFirstPage;

@ProxyTarget(FirstPageModulelmpl.class)
public interface FirstPageModule extends BaseModule {
    ModuleCall<ResultEntity<TeacherFirstPage>> getTeacherFirstPage(String teacherId, String userId);
}
