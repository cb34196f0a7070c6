/*
 * Declares the app's HTTP endpoints for courses, categories, video playback, live timetables,
 * coupons and student profile data as a Retrofit service interface. Retrofit turns each method
 * into a request: the annotation picks the verb and relative path, @Query arguments become URL
 * query parameters, and @Field or @FieldMap arguments become a form-encoded POST body. Every
 * method returns an RxJava Observable, so nothing is sent until a caller subscribes, and each
 * subscription issues its own request. Several paths, such as course/courseDetail,
 * course/getEnrollUserList, course/getCategoryList and userLiveCourseApp/selectCourseTimeTable,
 * are declared more than once so that one response can be parsed into different model types or
 * queried with different parameters.
 */
package cn.com.teltevex.ljxy.course.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.BaiduVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.Changephone;
import cn.com.teltevex.ljxy.course.model.entity.Changepwd;
import cn.com.teltevex.ljxy.course.model.entity.Classinfo;
import cn.com.teltevex.ljxy.course.model.entity.ClassinfoMoresection;
import cn.com.teltevex.ljxy.course.model.entity.Classinfochapter;
import cn.com.teltevex.ljxy.course.model.entity.Classpersonenroll;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.model.entity.CourseTimeTable;
import cn.com.teltevex.ljxy.course.model.entity.GetBaiduPicPath;
import cn.com.teltevex.ljxy.course.model.entity.GetCategoryList;
import cn.com.teltevex.ljxy.course.model.entity.GetChildren;
import cn.com.teltevex.ljxy.course.model.entity.Hasphone;
import cn.com.teltevex.ljxy.course.model.entity.MyCouponList;
import cn.com.teltevex.ljxy.course.model.entity.NowCourseTimeTable;
import cn.com.teltevex.ljxy.course.model.entity.Personinfo;
import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;
import cn.com.teltevex.ljxy.course.model.entity.UpdateStudentInfo;
import cn.com.teltevex.ljxy.mine.model.entity.User;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseApi {

    // 课程报名
    @GET("course/userEnroll")
    Observable<ResultEntity> courseEnroll(@Query("courseId") String courseId,
                                          @Query("userId") String userId);

    /**
     * Takes no arguments and requests the full category list in one call. The overload below
     * shares the name but posts to a different path, so the argument list alone decides which
     * endpoint is hit.
     */
    @GET("courseCategory/getAllCategoryList")
    Observable<ResultEntity<CourseCategory>> getAllCategoryList();

    /**
     * Each map entry becomes one form field in the POST body. Retrofit throws when the request is
     * built if the map, any key or any value is null, so empty entries must be removed before the
     * call.
     */
    @FormUrlEncoded
    @POST("tradeFrontApp/getSimpleTrade")
    Observable<ResultEntity<CourseCategory>> getAllCategoryList(@FieldMap Map<String,String> parmars);

    /**
     * 获取视频播放信息
     * @param baiduCloudId 视频baiduCloudId
     */
    @GET("baidubceVOD/getBaiduBceVideoPlayInfo")
    Observable<ResultEntity<BaiduVideoInfo>> getBaiduBceVideoPlayAuthInfo(@Query("mediaId") String baiduCloudId,
                                                                          @Query("userId") String userId,
                                                                          @Query("periodId") String periodId,
                                                                          @Query("courseId") String courseId);

    /**
     * 根据父类型ID获取子类型
     */
    @GET("courseCategory/getCategoryList")
    Observable<ResultEntity<CourseCategory>> getCategoryList(@Query("parentId") String pid);


    //保存课程进度信息
    @GET("courseAppLearning/ksxx")
    Observable<ResultEntity> saveUserCourseProgress(@Query("courseId") String courseId,
                                                    @Query("lessonId") String lessonId,
                                                    @Query("lessonSign") String isFinished,
                                          @Query(value = "timeLong",encoded = true) String learnPos,
                                          @Query("learnTime") String learnTime,
                                          @Query("userId") String userId);

    //判断用户是否可以购买该课程
    @GET("course/judgeUserCanBuyCourse")
    Observable<ResultEntity> getusercanbuycourse(@Query("userId") String userId,
                                                  @Query("courseId") String courseId,
                                                  @Query("isDetail") String isDetail);


    /**
     * Returns the detail wrapped in ResultEntity and sends user context along with the course id.
     * getClassinfo, getClassinfochapter and getClassinfoMoresection call the same path with only
     * courseId and parse the body into their own types, so a change to this endpoint's response
     * affects all four methods.
     */
    @GET("course/courseDetail")
    Observable<ResultEntity<Course>> getCourseDetail(@Query("courseId") String courseId,
                                                     @Query("userId")   String userId,
                                                     @Query("lastPeriodStatus") String lastPeriodStatus);

    /**
     * Takes the same mediaId, userId, periodId and courseId query names as
     * getBaiduBceVideoPlayAuthInfo, but it calls the Dm path and yields BaiduDMVideoInfo instead
     * of BaiduVideoInfo.
     */
    @GET("baidubceVOD/getDmBaiduBceVideoPlayInfo")
    Observable<ResultEntity<BaiduDMVideoInfo>> getDmBaiduBceVideoPlayInfo(@Query("mediaId") String mediaId,
                                                                          @Query("userId") String userId,
                                                                          @Query("periodId") String periodId,
                                                                          @Query("courseId") String courseId);

    /**
     * 课程查询列表
     */
    @GET("course/getCourseList")
    Observable<ResultEntity<Course>> getCourseList(@Query("page") String page,
                                                   @Query("rows") String rows,
                                                   @Query("categoryIds") String categoryIds,
                                                   @Query("courseType") String courseType,
                                                   @Query("isHot") String isHot,
                                                   @Query("feeType") String feeType);

    //根据视频唯一标识获取播放信息
    @GET("baidubceVOD/getPlayerUseToken")
    Observable<ResultEntity<BaiduVideoInfo>> getPlayerUseToken(@Query("mediaId") String baiduCloudId);

    /**
     * Extends the six-filter search with courseName, and Java picks between the two versions by
     * argument count. Passing null for courseName here sends the same request as the shorter
     * overload, because Retrofit omits null query values. The two-argument getCourseList further
     * down targets courseManage/getCourseList instead.
     */
    @GET("course/getCourseList")
    Observable<ResultEntity<Course>> getCourseList(@Query("page") String page,
                                                   @Query("rows") String rows,
                                                   @Query("categoryIds") String categoryIds,
                                                   @Query("courseType") String courseType,
                                                   @Query("isHot") String isHot,
                                                   @Query("feeType") String feeType,
                                                   @Query("courseName") String courseName);

    /**
     * Returns the enrolled users wrapped in ResultEntity<User>, and getClasspersonenroll hits the
     * same path but parses the body into Classpersonenroll. The two timetable methods that follow
     * share userLiveCourseApp/selectCourseTimeTable and differ only in sending searchMonth or
     * searchTime, each response parsed into its own type.
     */
    @GET("course/getEnrollUserList")
    Observable<ResultEntity<User>> getEnrollUserList(@Query("courseId") String courseId);

    //直播上课时刻表接口
    @GET("userLiveCourseApp/selectCourseTimeTable")
    Observable<CourseTimeTable> getCourseTimeTable(@Query("userId") String userId,
                                                   @Query("searchMonth") String searchMonth,
                                                   @Query("userType") String userType);



    // 上课时刻表接口
    @GET("userLiveCourseApp/selectCourseTimeTable")
    Observable<NowCourseTimeTable> getNowCourseTimeTable(@Query("userId") String userId,
                                                         @Query("searchTime") String searchTime,
                                                         @Query("userType") String userType);




    /**
     * Looks up the dictionary children for a key and, like the profile and timetable calls,
     * returns the entity directly rather than through ResultEntity.
     */
    @GET("permissionDictApp/getChildrenDictsByKey")
    Observable<GetChildren> getGetChildren(@Query("key") String key);



    /**
     * Sends the cloud id under the baiduCloudId query name, while the playback methods send the
     * same kind of id as mediaId. The phone and password change calls further down use form
     * fields, so their values travel in the POST body rather than in the URL.
     */
    @GET("baidubceVOD/getBaiduPicPath ")
    Observable<GetBaiduPicPath> getGetBaiduPicPath(@Query("baiduCloudId") String baiduCloudId);



    //选择分类
    @GET("courseCategory/getCategoryList")
    Observable<GetCategoryList> getGetCategoryList(@Query("parentId") String parentId,
                                                   @Query("categoryName") String categoryName,
                                                   @Query("status") String status);


    //我的优惠券显示部分
    @GET("couponApp/searchAppCouponList  ")
    Observable<MyCouponList> getMyCouponList(@Query("userId") String userId,
                                             @Query("couponStatus") String couponStatus);


    //直播课程回放列表接口
    @GET("course/livePlaybackList")
    Observable<ResultEntity<RecordCourseLesson>> getLivePlaybackList(@Query("liveCatalogId") String liveCatalogId);

    //获取个人信息接口
    @GET("userApp/getStudentInfo")
    Observable<Personinfo> getPersoninfo(@Query("userId") String userId);


    //有没有电话号码
    @GET("userApp/hasPhone")
    Observable<Hasphone> getHasphone(@Query("userId") String userId);

    //修改手机号码接口
    @FormUrlEncoded
    @POST("userApp/androidChangePhone")
    Observable<Changephone> getChangephone(@Field("userId") String userId,
                                           @Field("oldPwd") String oldPwd,
                                           @Field("newPwd") String newPwd);


    //修改登陆密码接口
    @FormUrlEncoded
    @POST("userApp/changePwd")
    Observable<Changepwd>getChangepwd(@Field("userId") String userId,
                                      @Field("oldPwd") String oldPwd,
                                      @Field("newPwd") String newPwd);


    //获取课程信息
    @GET("course/courseDetail")
    Observable<Classinfo> getClassinfo(@Query("courseId") String courseId);


    //获取课程报名人数
    @GET("course/getEnrollUserList")
    Observable<Classpersonenroll> getClasspersonenroll(@Query("courseId") String courseId);

    //获取课程章数
    @GET("course/courseDetail")
    Observable<Classinfochapter> getClassinfochapter(@Query("courseId") String courseId);

    //获取课程章数
    @GET("course/courseDetail")
    Observable<ClassinfoMoresection> getClassinfoMoresection(@Query("courseId") String courseId);


    //更新个人信息接口
    @GET("userApp/updateStudentInfo")
    Observable<UpdateStudentInfo> getUpdateStudentInfo(@Query("userId") String userId,
                                                       @Query("personName") String personName,
                                                       @Query("nickName") String nickName,
                                                       @Query("sexType") String sexType,
                                                       @Query("birthDate") String birthDate,
                                                       @Query("graduateSchool") String graduateSchool,
                                                       @Query("enterSchoolDate") String enterSchoolDate,
                                                       @Query("interestingFirstCategoryId") String interestingFirstCategoryId,
                                                       @Query("interestingSecCategoryId") String interestingSecCategoryId,
                                                       @Query("degree") String degree,
                                                       @Query("address") String address,
                                                       @Query("email") String email,
                                                       @Query("photoUrl") String photoUrl);


    //课程查询
    @GET("courseManage/getCourseList")
    Observable<ResultEntity<Course> > getCourseList(@Query("userId") Long userId,
                                                    @Query("courseName") String courseName);

    //交易信息查询
    @GET("tradeFrontApp/getSimpleTrade")
    Observable<ResultEntity<CourseCategory> > getSimpleTrade( @Query("userId") String userId,
                                                    @Query("id") String id );

}
