/*
 * Module contract for deleting a favourite identified by course or teacher together with the user,
 * implemented by the annotated class.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * 刪除課程或老师收藏
 */
@ProxyTarget(DeleteCorTModulelmpl.class)
public interface DeleteCorTModule extends BaseModule {
    ModuleCall<ResultEntity> getDeleteCorT(String courseId, String teacherId, String userId);

}
