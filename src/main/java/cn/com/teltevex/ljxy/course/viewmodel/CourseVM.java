/*
 * Exposes course-screen requests as asynchronous calls whose results land in public LiveData
 * fields, one field per kind of request. Each method gets a module from getModule, asks it for a
 * ModuleCall, enqueues that call, and in the callback stores the ModuleResult in its own field
 * with setValue. Views observe the fields and trigger the methods. A repeated request replaces the
 * earlier value, so observers see the latest completed result rather than one value per call. Some
 * modules back more than one method, such as CourseCategoryModule for both category lookups, yet
 * each method writes to a different field.
 */
package cn.com.teltevex.ljxy.course.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.IntRange;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.BaiduVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;
import cn.com.teltevex.ljxy.course.model.module.BaiduVideoInfoModule;
import cn.com.teltevex.ljxy.course.model.module.CourseCategoryModule;
import cn.com.teltevex.ljxy.course.model.module.CourseDetailModule;
import cn.com.teltevex.ljxy.course.model.module.CourseEnrollModule;
import cn.com.teltevex.ljxy.course.model.module.CourseListModule;
import cn.com.teltevex.ljxy.course.model.module.CourseSaveUserProgressModule;
import cn.com.teltevex.ljxy.course.model.module.CourseSearchModule;
import cn.com.teltevex.ljxy.course.model.module.LiveCourseModule;
import cn.com.teltevex.ljxy.course.model.module.UsercanBuycourseModule;
import cn.com.teltevex.ljxy.mine.model.entity.User;

import java.util.List;

public class CourseVM extends BaseViewModel {

    /**
     * Filled only by getCourseCategroyList for a single category id. The full category list goes
     * to courseAllCategoryResult instead, so the two lookups never overwrite each other.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<Course>>> courseListResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<List<SearchRecord>>> courseSearchRecordResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<User>>> courseEnrollRecordResult = new MutableLiveData<>();

    /**
     * Shares its type with courseListResult but is a separate field, so a detail load never
     * reaches list observers and a list load never reaches detail observers.
     */
    public final MutableLiveData<ModuleResult<ResultEntity<Course>>> courseDetailResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<CourseCategory>>> courseAllCategoryResult = new MutableLiveData<>();

    /**
     * Holds a raw ResultEntity with no element type, as do usercanbuycourseResult and
     * userSaveCourseProgressResult. Observers must cast any payload themselves.
     */
    public final MutableLiveData<ModuleResult<ResultEntity>> courseEnrollResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<BaiduDMVideoInfo>>> baiduVideoInfoResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<BaiduVideoInfo>>> baiduVideoTokenResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity<RecordCourseLesson>>> liveRecordListResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity>> usercanbuycourseResult = new MutableLiveData<>();

    public final MutableLiveData<ModuleResult<ResultEntity>> userSaveCourseProgressResult = new MutableLiveData<>();

    /**
     * 异步请求 保存用户的视频学习进度。
     *
     * @param courseId 课程id
     * @param lessonId 课时id
     * @param userId   用户id
     */
    public void saveUserCourseProgress(String courseId, String lessonId, String lessonSign, String timeLong, String learnTime, String userId) {
        // All six arguments are strings forwarded unchanged in this order. Swapping two of them,
        // for example timeLong and learnTime, still compiles but sends the wrong values.
        ModuleCall<ResultEntity> moduleCall = getModule(CourseSaveUserProgressModule.class).saveUserCourseProgress(courseId,lessonId,lessonSign,timeLong,learnTime,userId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity >() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity > result) {
                // LiveData.setValue must run on the main thread, so this relies on the callback
                // being delivered there. Each new result replaces the previous one in the field.
                userSaveCourseProgressResult.setValue(result);
            }
        });
    }

    /**
     * 获取所有课程分类的方法
     */
    public void getAllCourseCategory() {
        ModuleCall<ResultEntity<CourseCategory>> moduleCall = getModule(CourseCategoryModule.class).getAllCategoryList();
        moduleCall.enqueue(new ModuleCallback<ResultEntity<CourseCategory>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<CourseCategory>> result) {
                courseAllCategoryResult.setValue(result);
            }
        });
    }

    /**
     * 获取直播回放列表
     *
     * @param liveCatalogId 直播目录id
     */
    public void getLivePlaybackList(String liveCatalogId) {
        ModuleCall<ResultEntity<RecordCourseLesson>> moduleCall = getModule(LiveCourseModule.class).getLivePlaybackList(liveCatalogId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<RecordCourseLesson>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<RecordCourseLesson>> result) {
                liveRecordListResult.setValue(result);
            }
        });
    }

    /**
     * 获取搜索课程列表
     *
     * @param page        当前页码
     * @param rows        当前页码的记录条数
     * @param categoryIds 分类id
     * @param courseName  课程名（搜索字）
     */
    public void getCourseList(String page, String rows, String categoryIds, String courseType,
                              String isHot, String feeType, String courseName) {
        // page and rows stay as text, so page "2" and rows "10" pass through as strings. The seven
        // strings go to the module in exactly this order, so a swapped pair still compiles.
        ModuleCall<ResultEntity<Course>> moduleCall = getModule(CourseListModule.class).getCourseList(page, rows, categoryIds, courseType,isHot,feeType,courseName);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<Course>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Course>> result) {
                courseListResult.setValue(result);
            }
        });
    }

    /**
     * The IntRange annotation is only a lint hint. A count of 0 or less is not rejected at run
     * time here and reaches the module as it is.
     */
    public void getCourseSearchRecordList(@IntRange(from = 1) int count) {
        ModuleCall<List<SearchRecord>> moduleCall = getModule(CourseSearchModule.class).getCourseSearchRecords(count);
        moduleCall.enqueue(new ModuleCallback<List<SearchRecord>>() {
            @Override
            public void onModuleCallback(ModuleResult<List<SearchRecord>> result) {
                courseSearchRecordResult.setValue(result);
            }
        });
    }

    /**
     * 参加课程的用户列表
     *
     * @param courseId 课程id
     */
    public void getCourseEnrollList(String courseId) {
        ModuleCall<ResultEntity<User>> moduleCall = getModule(CourseEnrollModule.class).getEnrollUserList(courseId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<User>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<User>> result) {
                courseEnrollRecordResult.setValue(result);
            }
        });
    }

    /**
     * 课程详情
     *
     * @param courseId 课程id
     * @param userId   用户id
     */
    public void getCourseDetail(String courseId, String userId, String lastPeriodStatus) {
        // lastPeriodStatus is forwarded as the third argument without any check, and so are the
        // two ids.
        ModuleCall<ResultEntity<Course>> moduleCall = getModule(CourseDetailModule.class).getCourseDetail(courseId, userId,lastPeriodStatus);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<Course>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<Course>> result) {
                courseDetailResult.setValue(result);
            }
        });
    }

    /**
     * 获取课程分类
     *
     * @param categoryId 分类id
     */
    public void getCourseCategroyList(String categoryId) {
        ModuleCall<ResultEntity<CourseCategory>> moduleCall = getModule(CourseCategoryModule.class).getCategoryList(categoryId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<CourseCategory>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<CourseCategory>> result) {
                courseCategoryResult.setValue(result);
            }
        });
    }

    /**
     * 根据课程id参加课程
     *
     * @param courseId 课程id
     */
    public void courseEnroll(String courseId, String userId) {
        // Enrolment and the enrolled-user list both use CourseEnrollModule, but this outcome goes
        // only to courseEnrollResult. The list in courseEnrollRecordResult stays as it was until
        // getCourseEnrollList runs again.
        ModuleCall<ResultEntity> moduleCall = getModule(CourseEnrollModule.class).courseEnroll(courseId, userId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                courseEnrollResult.setValue(result);
            }
        });
    }

    /**
     * 获取可播放视频的授权信息
     *
     * @param videoId videoId
     */
    public void getBaiduBceVideoPlayAuthInfo(String videoId, String userId, String periodId, String courseId) {
        // The four ids are forwarded in the order videoId, userId, periodId, courseId.
        // getPlayerUseToken uses the same module but posts to baiduVideoTokenResult instead.
        ModuleCall<ResultEntity<BaiduDMVideoInfo>> moduleCall = getModule(BaiduVideoInfoModule.class).getBaiduBceVideoPlayAuthInfo(videoId, userId,periodId,courseId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<BaiduDMVideoInfo>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<BaiduDMVideoInfo>> result) {
                baiduVideoInfoResult.setValue(result);
            }
        });
    }

    /**
     * 获取播放器播放视频需要的token
     *
     * @param mediaId 视频id
     */
    public void getPlayerUseToken(String mediaId) {
        ModuleCall<ResultEntity<BaiduVideoInfo>> moduleCall = getModule(BaiduVideoInfoModule.class).getPlayerUseToken(mediaId);
        moduleCall.enqueue(new ModuleCallback<ResultEntity<BaiduVideoInfo>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<BaiduVideoInfo>> result) {
                baiduVideoTokenResult.setValue(result);
            }
        });
    }


    /**
     * 判断这个课程是否能够购买.
     *
     * @param userId:用户id
     * @param courseId:课程id
     */
    public void getUsercanBuycourse(String userId, String courseId, String isDetail) {
        // isDetail is passed through as a string beside the user and course ids. The answer
        // arrives in usercanbuycourseResult as a raw ResultEntity.
        ModuleCall<ResultEntity> moduleCall = getModule(UsercanBuycourseModule.class).getusercanbuycourse(userId,courseId,isDetail);
        moduleCall.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                usercanbuycourseResult.setValue(result);
            }
        });
    }
}
