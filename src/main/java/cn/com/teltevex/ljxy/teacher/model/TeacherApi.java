/*
 * Declares the Retrofit endpoint that fetches one page of teachers as an RxJava Observable.
 */
package cn.com.teltevex.ljxy.teacher.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.teacher.model.entity.Teacher;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TeacherApi {
    /**
     * Parameter type is sent as courseCategoryId and searchTag as personName, while page and rows
     * travel as plain strings.
     */
    @GET("teacherApp/getTeacherList")
    Observable<ResultEntity<Teacher>> getTeacherList(@Query("courseCategoryId") String type, @Query("personName") String searchTag, @Query("page") String page, @Query("rows") String rows);
}
