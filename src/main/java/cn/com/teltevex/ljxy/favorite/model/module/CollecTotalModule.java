/*
 * Module contract for fetching a user's favourite totals. The annotation names the implementing
 * class, whose method of the same name takes the user id and returns an Observable of the same
 * result type.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.favorite.model.bean.CollectTotal;

/**
 * 获取我的收藏数据
 */
@ProxyTarget(CollecTotalModulelmpl.class)
public interface CollecTotalModule extends BaseModule {
    ModuleCall<ResultEntity<CollectTotal>> getCollectTotal(String userid);

}
