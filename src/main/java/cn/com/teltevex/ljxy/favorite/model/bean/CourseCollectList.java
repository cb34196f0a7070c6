/*
 * Data holder for one collected course; every field is kept as a string, including counts, times
 * and the viewing period, and is exposed through a getter.
 */
package cn.com.teltevex.ljxy.favorite.model.bean;

/**
 * 描述：收藏的课程
 */
public class CourseCollectList {
    //课程ID
    private String courseId;
    //课程类型："00"录播，"03"直播
    private String courseType;
    //课程名称
    private String courseName;
    //课程二级分类
    private String categoryNameLevel2;
    //报名人数
    private String enrollCount;
    //课程封面
    private String courseCover;
    //直播开始时间
    private String liveStartTime;
    //直播结束时间
    private String liveEndTime;
    //观看期限（天），"0"为不限
    private String viewingPeriod;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        // Returned as the raw code string, so callers compare it with values such as "00" or "03".
        return courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCategoryNameLevel2() {
        return categoryNameLevel2;
    }

    public String getEnrollCount() {
        return enrollCount;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getViewingPeriod() {
        // The period is a string, so the unlimited case is the text "0" and not a number.
        return viewingPeriod;
    }

}
