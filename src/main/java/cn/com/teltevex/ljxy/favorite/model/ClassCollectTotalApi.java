/*
 * Retrofit declarations for the favourites endpoints: counting, paging teacher and course
 * favourites, saving one, and deleting either by favourite id or by course or teacher plus user.
 * Every call is a GET with query parameters, including the save and delete ones, and returns an
 * RxJava Observable of the server's ResultEntity wrapper.
 */
package cn.com.teltevex.ljxy.favorite.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.favorite.model.bean.CollectTotal;
import cn.com.teltevex.ljxy.favorite.model.bean.CourseCollectList;
import cn.com.teltevex.ljxy.favorite.model.bean.TeacherCollect;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 课程收藏
 */

public interface ClassCollectTotalApi {

    @GET("ctCollectApp/courseCollectTotal")
    Observable<ResultEntity<CollectTotal>> getCourseCollectTotal(@Query("userId") String userId);

    @GET("ctCollectApp/teacherCollect")
    Observable<ResultEntity<TeacherCollect>> getTeacherCollect(@Query("page") String page, @Query("rows") String rows, @Query("userId") String userId);

    /**
     * Paging values are passed as strings, and categoryId narrows the course list.
     */
    @GET("ctCollectApp/courseCollectList")
    Observable<ResultEntity<CourseCollectList>> getClassCollectTotal(@Query("page") String page, @Query("rows") String rows, @Query("categoryId") String categoryId, @Query("userId") String userId);

    @GET("ctCollectApp/saveCollect")
    Observable<ResultEntity> getSaveCollect(@Query("courseId") String courseId, @Query("teacherId") String teacherId, @Query("userId") String userId);

    @GET("ctCollectApp/deleteCollect")
    Observable<ResultEntity> getDeleteCollect(@Query("collectId") String collectId);

    /**
     * Unlike deleteCollect, this removes a favourite by what was favourited rather than by the
     * favourite record's id.
     */
    @GET("ctCollectApp/deleteCourseOrTeacherCollect")
    Observable<ResultEntity> getDeleteCorT(@Query("courseId") String courseId, @Query("teacherId") String teacherId, @Query("userId") String userId);
}
