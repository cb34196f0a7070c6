package cn.com.teltevex.ljxy.course.model.module;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseModuleImpl;
import cn.com.teltevex.ljxy.course.model.CourseApi;

import io.reactivex.Observable;

/**
 * 课程用户进度保存网络请求接口实现
 */
public class CourseSaveUserProgressModuleImpl extends BaseModuleImpl {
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
    public Observable<ResultEntity> saveUserCourseProgress(String courseId, String lessonId,
                                                String lessonSign, String timeLong,
                                              String learnTime, String userId) {
        // timeLong and learnTime are both Strings next to each other, so swapping them compiles
        // but sends duration and progress reversed.
        return DataManager.getInstance().create(CourseApi.class)
                .saveUserCourseProgress(courseId, lessonId, lessonSign,timeLong,learnTime,userId);
    }
}
