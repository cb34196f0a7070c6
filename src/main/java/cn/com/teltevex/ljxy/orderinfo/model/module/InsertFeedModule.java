/*
 * Module contract for submitting a feed entry made of content, a submitter and two picture URLs,
 * answered with a plain ResultEntity; the annotation names InsertFeedModulelmpl as its target.
 */
package cn.com.teltevex.ljxy.orderinfo.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

@ProxyTarget(InsertFeedModulelmpl.class)
public interface InsertFeedModule extends BaseModule {
    ModuleCall<ResultEntity> getInsertFeed(String content, String submitter, String picUrl1, String picUrl2);
}
