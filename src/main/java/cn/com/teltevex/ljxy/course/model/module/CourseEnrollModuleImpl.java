/*
 * Backs CourseEnrollModule, named in its @ProxyTarget: both methods build a CourseApi from the
 * DataManager singleton and return its Observable, passing the arguments on unchanged.
 */
package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;
import cn.com.teltevex.ljxy.mine.model.entity.User;

import io.reactivex.Observable;

/**
 * 课程报名相关网络请求接口实现
 */
public class CourseEnrollModuleImpl extends BaseModuleImpl {
    /**
     * 获取课程报名列表
     *
     * @param courseId 课程id
     */
    public Observable<ResultEntity<User>> getEnrollUserList(String courseId) {
        // Results come typed as User, the shared model from the mine package.
        return DataManager.getInstance()
                .create(CourseApi.class)
                .getEnrollUserList(courseId);
    }

    /**
     * 课程报名入口
     *
     * @param courseId 课程id
     * @param userId   用户id
     */
    public Observable<ResultEntity> courseEnroll(String courseId, String userId) {
        // The ResultEntity is left raw, so callers get the wrapper with no typed payload.
        return DataManager.getInstance()
                .create(CourseApi.class)
                .courseEnroll(courseId, userId);
    }
}
