/*
 * Backs UsercanBuycourseModule, whose @ProxyTarget names this class, by forwarding one query to
 * CourseApi through the DataManager singleton.
 */
package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;

import io.reactivex.Observable;

/**
 * The method keeps the interface's lowercase name and parameters, and isDetail stays a string.
 */
public class UsercanBuycourseModulelmpl extends BaseModuleImpl {
    /**
     *
     * @param userId     用户id
     * @param courseId   课程或者专区ID
     * @param isDetail   是否为第一次加载（验证是否点击前验证）
     */
    public Observable<ResultEntity> getusercanbuycourse(String userId, String courseId, String isDetail) {
        return DataManager.getInstance().create(CourseApi.class).getusercanbuycourse(userId, courseId, isDetail);
    }

}
