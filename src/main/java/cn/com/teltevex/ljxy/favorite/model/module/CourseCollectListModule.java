/*
 * Module contract for one page of a user's favourited courses within a category. The annotation
 * names the implementing class, which takes the same four string arguments.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.favorite.model.bean.CourseCollectList;

/**
 * 获取我的收藏数据
 */
@ProxyTarget(CourseCollectListModulelmpl.class)
public interface CourseCollectListModule extends BaseModule {
    ModuleCall<ResultEntity<CourseCollectList>> getCourseCollectList(String page, String rows, String categoryId, String userid );

}
