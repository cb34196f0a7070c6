/*
 * Builds the favourites API through the DataManager singleton and forwards page, rows and user id
 * to the teacher-favourites endpoint. The request is sent only when the returned Observable is
 * subscribed.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.favorite.model.ClassCollectTotalApi;
import cn.com.teltevex.ljxy.favorite.model.bean.TeacherCollect;

import io.reactivex.Observable;

/**
 * 我的收藏老师信息
 */
public class TeacherCollectModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity<TeacherCollect>> getTeacherCollect(String page,String rows,String userid) {
        return DataManager.getInstance()
                .create(ClassCollectTotalApi.class)
                .getTeacherCollect(page,rows,userid);
    }
}
