package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;
import cn.com.teltevex.ljxy.mine.model.entity.User;

/**
 * 课程报名相关接口
 */
@ProxyTarget(CourseEnrollModuleImpl.class)
public interface CourseEnrollModule extends BaseModule {

    /**
     * 获取课程报名列表
     *
     * @param courseId 课程id
     */
    ModuleCall<ResultEntity<User>> getEnrollUserList(String courseId);

    /**
     * 课程报名入口
     *
     * @param courseId 课程id
     * @param userId   用户id
     */
    ModuleCall<ResultEntity> courseEnroll(String courseId, String userId);
}
