/*
 * Module contract for the filtered, paged course list, returning a ModuleCall; @ProxyTarget names
 * NewCourseListModulelmpl, which declares the same method name and nine String parameters in the
 * same order, returning an Observable.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.NewCourseList;

@ProxyTarget(NewCourseListModulelmpl.class)
public interface NewCourseListModule extends BaseModule {
    ModuleCall<ResultEntity<NewCourseList>> getNewCourseList(String page, String rows, String categoryIds, String courseType,
                                                             String isHot, String feeType, String courseName, String teacherId, String userId);
}
