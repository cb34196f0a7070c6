/*
 * Backs CourseCategoryModule, whose @ProxyTarget names this class, by building a CourseApi from
 * the DataManager singleton on every call and returning its Observable unchanged; nothing is
 * cached here.
 */
package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;

import io.reactivex.Observable;

/**
 * 课程分类相关网络请求接口实现
 */
public class CourseCategoryModuleImpl extends BaseModuleImpl {
    /**
     * 获取所有课程分类列表
     */
    public Observable<ResultEntity<CourseCategory>> getAllCategoryList() {
        return DataManager.getInstance().create(CourseApi.class).getAllCategoryList();
    }

    /**
     * 获取课程分类列表
     *
     * @param parentCategoryId 课程分类父ID, 如果有值，可以查询这个分类下的课程分类列表，没有值的话代表所有分类列表
     */
    public Observable<ResultEntity<CourseCategory>> getCategoryList(String parentCategoryId) {
        // parentCategoryId is forwarded even when null or empty, so telling the all-categories
        // case apart happens beyond this method.
        return DataManager.getInstance().create(CourseApi.class).getCategoryList(parentCategoryId);
    }
}
