/*
 * Builds the favourites API through the DataManager singleton and forwards course id, teacher id
 * and user id to the save endpoint. The returned Observable performs the request only once it is
 * subscribed.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.favorite.model.ClassCollectTotalApi;

import io.reactivex.Observable;

/**
 * 我的收藏信息
 */
public class SaveCollectModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity> getSaveCollect(String courseId , String teacherId, String userid) {
        return DataManager.getInstance()
                .create(ClassCollectTotalApi.class)
                .getSaveCollect(courseId,teacherId,userid);
    }
}
