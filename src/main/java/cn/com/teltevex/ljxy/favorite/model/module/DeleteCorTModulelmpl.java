/*
 * Builds the favourites API through the DataManager singleton and forwards course id, teacher id
 * and user id in that order to the delete endpoint. The call runs only when the Observable is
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
public class DeleteCorTModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity> getDeleteCorT(String courseId, String teacherId, String userId) {
        return DataManager.getInstance()
                .create(ClassCollectTotalApi.class)
                .getDeleteCorT(courseId,teacherId,userId);
    }
}
