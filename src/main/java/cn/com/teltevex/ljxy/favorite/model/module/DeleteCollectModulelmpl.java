/*
 * Builds the favourites API through the DataManager singleton and passes the favourite record id
 * to the delete endpoint. Nothing is sent until the returned Observable is subscribed.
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
public class DeleteCollectModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity> getDeleteCollect(String collectId) {
        return DataManager.getInstance()
                .create(ClassCollectTotalApi.class)
                .getDeleteCollect(collectId);
    }
}
