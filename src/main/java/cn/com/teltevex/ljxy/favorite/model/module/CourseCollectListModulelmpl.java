/*
 * Builds the favourites API through the DataManager singleton and forwards page, rows, category
 * and user unchanged to the course-list endpoint. The returned Observable sends the request only
 * when subscribed.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.favorite.model.ClassCollectTotalApi;
import cn.com.teltevex.ljxy.favorite.model.bean.CourseCollectList;

import io.reactivex.Observable;

/**
 * 我的收藏信息
 */
public class CourseCollectListModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity<CourseCollectList>> getCourseCollectList(String page, String rows, String categoryId, String userid) {
        return DataManager.getInstance()
                .create(ClassCollectTotalApi.class)
                .getClassCollectTotal(page,rows,categoryId,userid);
    }
}
