/*
 * A read-only, Serializable record of one live course: id, name, cover, a live-status code, start
 * time text, session count, course number and viewer token, all held as strings. Being
 * Serializable, it can travel in an Intent or Bundle between screens.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import java.io.Serializable;

/**
 * @类描述：一次直播课
 */
public class LiveCourse implements Serializable {
    //课程ID
    private String courseId;
    //课程名称
    private String courseName;
    //课程封面
    private String courseCover;
    //直播状态："0"直播中
    private String zbz;
    //开始时间
    private String startTimeStr;
    //讲次
    private String catalogCount;
    //直播课程编号
    private String liveCourseNumber;
    //直播观看口令
    private String attendeeToken;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCover() {
        return courseCover;
    }

    /**
     * The status is text, so compare it with equals rather than as a number.
     */
    public String getZbz() {
        return zbz;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getCatalogCount() {
        return catalogCount;
    }

    public String getLiveCourseNumber() {
        return liveCourseNumber;
    }

    public String getAttendeeToken() {
        return attendeeToken;
    }

}
