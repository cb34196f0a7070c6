/*
 * Module contract for one page of a user's favourite teachers; the annotation names the
 * implementing class, whose method takes the same page, rows and user arguments.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.favorite.model.bean.TeacherCollect;

/**
 * 获取我的老师收藏数据
 */
@ProxyTarget(TeacherCollectModulelmpl.class)
public interface TeacherCollectModule extends BaseModule {
    ModuleCall<ResultEntity<TeacherCollect>> getTeacherCollect(String page,String rows,String userid );

}
