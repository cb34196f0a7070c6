/*
 * Retrofit interface for the user's own area, declaring three GET calls. The first fetches bought
 * courses by page and rows, filtered by user, category ids, course type and live status. The
 * second fetches live-course dates between a first and last day. The third fetches the live
 * courses for one search time. Each returns an RxJava Observable of a ResultEntity, and every
 * argument goes into the query string.
 */
package cn.com.teltevex.ljxy.mine.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.mine.model.entity.LiveDate;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MineApi {
    /**
     * Retrofit leaves out a query parameter whose argument is null, so callers can pass null to
     * skip a filter such as categoryIds.
     */
    @GET("course/userBuyCourseList")
    Observable<ResultEntity<Course>> getMineCourseList(
            @Query("page") String page,
            @Query("rows") String rows,
            @Query("userId") Long userId,
            @Query("categoryIds") String categoryIds,
            @Query("courseType") String courseType,
            @Query("liveStatus") String jsonData
    );

    @GET("userLiveCourseApp/selectCourseTimeTable")
    Observable<ResultEntity<LiveDate>> getLiveCalendar(
            @Query("userId") String userId,
            @Query("firstDay") String firstDay,
            @Query("lastDay") String lastDay,
            @Query("userType") String userType
    );

    /**
     * searchTime is sent as a string, so the caller sets its format.
     */
    @GET("userLiveCourseApp/getTimeTableCourseList")
    Observable<ResultEntity<LiveCourse>> getLiveCalendarCourse(
            @Query("userId") String userId,
            @Query("searchTime") String searchTime,
            @Query("userType") String userType
    );
}
