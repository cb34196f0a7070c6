/*
 * Backs the insert-feed call by handing all four arguments, in the same order, to getInsertFeed on
 * the SimpleApi obtained from the shared DataManager instance.
 */
package cn.com.teltevex.ljxy.orderinfo.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.orderinfo.model.SimpleApi;

import io.reactivex.Observable;

public class InsertFeedModulelmpl extends BaseModuleImpl {

    /**
     * Returns an Observable rather than the interface's ModuleCall; no argument is checked or
     * altered here.
     */
    public Observable<ResultEntity> getInsertFeed(String content
            , String submitter, String picUrl1, String picUrl2) {
        return DataManager.getInstance()
                .create(SimpleApi.class)
                .getInsertFeed(content, submitter, picUrl1,picUrl2);
    }

}
