/*
 * Declares two Retrofit GET endpoints that return student info wrapped in ResultEntity as an
 * Observable: one reads a student's profile by userId, and the other sends every editable profile
 * field as query parameters to userApp/updateStudentInfo.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.model;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PersoninfomationApi {
    @GET("userApp/getStudentInfo")
    Observable<ResultEntity<Personinfomation>> getPersoninfomation(@Query("userId") String userid);

    /**
     * Sends the update as a GET carrying all thirteen fields in the query string; Retrofit leaves
     * out any parameter whose argument is null, so a null argument omits that field from the
     * request.
     */
    @GET("userApp/updateStudentInfo")
    Observable<ResultEntity<Personinfomation>> getSettinginfo(@Query("userId") String userid, @Query("personName") String personName, @Query("nickName") String nickName, @Query("sexType") String sexType, @Query("birthDate") String birthDate, @Query("graduateSchool") String graduateSchool, @Query("enterSchoolDate") String enterSchoolDate, @Query("interestingFirstCategoryId") String interestingFirstCategoryId, @Query("interestingSecCategoryId") String interestingSecCategoryId, @Query("degree") String degree, @Query("address") String address, @Query("email") String email, @Query("photoUrl") String photoUrl);
}
