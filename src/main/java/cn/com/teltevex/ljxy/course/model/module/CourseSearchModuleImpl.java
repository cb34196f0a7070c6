/*
 * Backs CourseSearchModule by reading stored search records through SearchDao rather than
 * CourseApi.
 */
package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.SearchDao;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程搜索记录相关接口实现
 */
public class CourseSearchModuleImpl extends BaseModuleImpl {

    /**
     * 查询若干条搜索记录
     *
     * @param recordCount 需要查询的数量
     */
    public Observable<List<SearchRecord>> getCourseSearchRecords(int recordCount) {
        // The interface's @IntRange(from = 1) is a lint hint only, so recordCount reaches
        // SearchDao unchecked.
        return SearchDao.queryCourseSearchRecords(recordCount);

    }
}
