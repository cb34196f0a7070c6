package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * 获取用户是否是报名课程接口
 */
@ProxyTarget(UsercanBuycourseModulelmpl.class)
public interface UsercanBuycourseModule extends BaseModule {
    /**
     *
     * @param userId     用户id
     * @param courseId   课程或者专区ID
     * @param isDetail   是否为第一次加载（验证是否点击前验证）
     */
    ModuleCall<ResultEntity> getusercanbuycourse(String userId, String courseId, String isDetail);

}
