/*
 * Retrofit declaration of three GET endpoints for a teacher's page: a page summary, a filtered and
 * paged course list, and a paged attachment list. Every parameter is sent as a query string, and
 * every reply is an RxJava Observable of a ResultEntity wrapper. The module implementations build
 * this interface through DataManager and forward their arguments to it unchanged.
 */
package cn.com.teltevex.ljxy.teacherinfo.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.EnclosureList;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.NewCourseList;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.TeacherFirstPage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TeacherFirstPageApi {

    @GET("teacherApp/getTeacherFirstPage")
    Observable<ResultEntity<TeacherFirstPage>> getTeacherFirstPage(@Query("teacherId") String teacherId, @Query("userId") String userId);

    /**
     * All nine filters are Strings, so callers must pass them in exactly this order; a swapped
     * pair still compiles but goes out under the wrong query names.
     */
    @GET("course/getCourseList")
    Observable<ResultEntity<NewCourseList>> getNewCourselist(@Query("page") String page, @Query("rows") String rows, @Query("categoryIds") String categoryIds,
                                                             @Query("courseType") String courseType, @Query("isHot") String isHot, @Query("feeType") String feeType, @Query("courseName") String courseName,
                                                             @Query("teacherId") String teacherId, @Query("userId") String userId);

    @GET("teacherApp/getEnclosureList")
    Observable<ResultEntity<EnclosureList>> getEnclosureList(@Query("teacherId") String teacherId, @Query("type") String type, @Query("page") String page, @Query("rows") String rows);

}
