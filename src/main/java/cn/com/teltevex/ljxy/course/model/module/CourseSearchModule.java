package cn.com.teltevex.ljxy.course.model.module;

import android.support.annotation.IntRange;

import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;

import java.util.List;

/**
 * 课程搜索记录相关的接口
 */
@ProxyTarget(CourseSearchModuleImpl.class)
public interface CourseSearchModule extends BaseModule {

    /**
     * 查询若干条搜索记录
     *
     * @param recordCount 需要查询的数量
     */
    ModuleCall<List<SearchRecord>> getCourseSearchRecords(@IntRange(from = 1) int recordCount);
}
