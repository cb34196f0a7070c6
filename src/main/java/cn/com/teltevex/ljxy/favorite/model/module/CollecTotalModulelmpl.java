/*
 * Builds the favourites API through the DataManager singleton and returns its total-count call for
 * the given user. The request is only described here: Retrofit's RxJava Observable runs when it is
 * subscribed.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.favorite.model.ClassCollectTotalApi;
import cn.com.teltevex.ljxy.favorite.model.bean.CollectTotal;

import io.reactivex.Observable;

/**
 * 我的收藏信息
 */
public class CollecTotalModulelmpl extends BaseModuleImpl {
    public Observable<ResultEntity<CollectTotal>> getCollectTotal(String userid) {
        return DataManager
                .getInstance()
                .create(ClassCollectTotalApi.class)
                .getCourseCollectTotal(userid);
    }

}
