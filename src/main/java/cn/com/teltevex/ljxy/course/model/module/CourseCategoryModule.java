package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;

/**
 * 课程分类相关接口
 */
@ProxyTarget(CourseCategoryModuleImpl.class)
public interface CourseCategoryModule extends BaseModule {

    /**
     * 获取所有课程分类列表
     */
    ModuleCall<ResultEntity<CourseCategory>> getAllCategoryList();

    /**
     * 获取课程分类列表
     *
     * @param parentCategoryId 课程分类父ID, 如果有值，可以查询这个分类下的课程分类列表，没有值的话代表所有分类列表
     */
    ModuleCall<ResultEntity<CourseCategory>> getCategoryList(String parentCategoryId);
}
