/*
 * Module contract for deleting one favourite by its record id, implemented by the class named in
 * the annotation.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * 刪除課程收藏
 */
@ProxyTarget(DeleteCollectModulelmpl.class)
public interface DeleteCollectModule extends BaseModule {
    ModuleCall<ResultEntity> getDeleteCollect(String collectId);

}
