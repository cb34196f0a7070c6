/*
 * Module contract for fetching a teacher's info, a Teacherinfo inside a ResultEntity, by user id;
 * the annotation names TeacherinfoModulelmpl as its target.
 */
package cn.com.teltevex.ljxy.orderinfo.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.orderinfo.model.bean.Teacherinfo;

@ProxyTarget(TeacherinfoModulelmpl.class)
public interface TeacherinfoModule extends BaseModule {
    ModuleCall<ResultEntity<Teacherinfo>>getTeacherinfo(String userid);
}
