package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModule;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ProxyTarget;

/**
 * 课程用户进度保存网络请求接口
 */
@ProxyTarget(CourseSaveUserProgressModuleImpl.class)
public interface CourseSaveUserProgressModule extends BaseModule {
    /**
     * 保存用户视频进度记录
     *
     * @param courseId   课程id
     * @param lessonId   课时id
     * @param lessonSign 课时标识
     * @param timeLong   视频时长
     * @param learnTime  学习时间
     * @param userId     用户id
     */
    ModuleCall<ResultEntity> saveUserCourseProgress(String courseId, String lessonId,
                                                    String lessonSign, String timeLong,
                                                    String learnTime, String userId);
}
