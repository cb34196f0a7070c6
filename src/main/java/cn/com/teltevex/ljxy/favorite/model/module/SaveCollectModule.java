/*
 * Module contract for saving a course or teacher favourite for a user, implemented by the class
 * named in the annotation.
 */
package cn.com.teltevex.ljxy.favorite.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * 保存課程或老师收藏
 */
@ProxyTarget(SaveCollectModulelmpl.class)
public interface SaveCollectModule extends BaseModule {
    ModuleCall<ResultEntity> getSaveCollect(String courseId , String teacherId, String userid);

}
