/*
 * Extends ResultEntity<Course> with one extra liveCourse field, so a response carries both the
 * inherited content and this separate Course.
 */
package cn.com.teltevex.ljxy.home.model.entity;

import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.course.model.entity.Course;

public class TodayLiveResult extends ResultEntity<Course>{
    private Course liveCourse;
    public Course getLiveCourse() {
        return liveCourse;
    }
    public void setLiveCourse(Course liveCourse) {
        this.liveCourse = liveCourse;
    }
}
