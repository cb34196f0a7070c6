/*
 * Holds one course entry decoded from the course list reply, with plain accessors and a set of
 * derived display strings. The ...Str getters turn raw server values into text shown to users. The
 * price becomes a free label or a yuan amount, and the type code becomes live or recorded. The
 * time line becomes either a viewing period or a live time range, chosen by courseType.
 */
package cn.com.teltevex.ljxy.teacherinfo.model.bean;

import android.text.TextUtils;

public class NewCourseList {
    private String id;// 课 ID(课程列表用)
    private String courseName; //课程名称
    private Float courseNowPrice; //课程金额
    private String courseCover; //课程封面
    private String viewingPeriod; //观看期限(天)：课程数据有回放时间时：有值：从数字；为空或者0：为不限制。 无回放时间时：有值：显示有效期，为空或0：显示不限
    private String periodNum; // 共几讲
    private String courseType; //课程类型（00:录播  03:直播）
    private String teacherName; //教师姓名(多个老师用-分开)
    private String enrollCount; //报名数量
    private String liveStartTime; //直播开始时间 如：直播课：2018-7-25 19:00 （非直播课该字段为空）
    private String liveEndTime; //直播结束时间 如：直播课：21:00
    private String categoryName2;// 课程类别小类名称(没有上级)
    private String playbackDeadlineTime; //回放截至时间 如：2018-07-31 19:00:00 格式   无此值为不限制

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * A price equal to 0 yields the free label; any other price is appended with the Float's
     * default formatting, so 99 becomes "￥99.0".
     */
    public String getCourseNowPriceStr() {
        return courseNowPrice.floatValue() == 0 ? "免费" : "￥" + courseNowPrice;
    }

    public Float getCourseNowPrice() {
        return courseNowPrice;
    }

    public void setCourseNowPrice(Float courseNowPrice) {
        this.courseNowPrice = courseNowPrice;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getViewingPeriod() {
        return viewingPeriod;
    }

    public void setViewingPeriod(String viewingPeriod) {
        this.viewingPeriod = viewingPeriod;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public String getCourseType() {
        return courseType;
    }

    /**
     * Only "03" yields the live label; "00", null and any other code all read as recorded.
     */
    public String getCourseTypeStr() {
        return "03".equals(courseType) ? "直播" : "录播";
    }


    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(String enrollCount) {
        this.enrollCount = enrollCount;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getCategoryName2() {
        return categoryName2;
    }

    public void setCategoryName2(String categoryName2) {
        this.categoryName2 = categoryName2;
    }

    public String getPlaybackDeadlineTime() {
        return playbackDeadlineTime;
    }

    public void setPlaybackDeadlineTime(String playbackDeadlineTime) {
        this.playbackDeadlineTime = playbackDeadlineTime;
    }

    /**
     * Only "00" shows the viewing period, so viewingPeriod "30" gives "观看期限:30天". Every other
     * courseType, null included, falls through to the live time range.
     */
    public String getTimeInfoStr() {
        return "00".equals(courseType) ? "观看期限:" + getViewingPeriodStr(): getLiveStartAndEndTimeStr();
    }

    /**
     * Each hyphen in either time becomes a dot, and a null or empty side becomes an empty string,
     * so a missing start with end "21:00" gives " - 21:00".
     */
    public String getLiveStartAndEndTimeStr() {

        String liveStartTimeStr = "";
        String liveEndTimeStr = "";
        if (!TextUtils.isEmpty(liveStartTime)) {
            liveStartTimeStr = liveStartTime.replace("-", ".");
        }
        if (!TextUtils.isEmpty(liveEndTime)) {
            liveEndTimeStr = liveEndTime.replace("-", ".");
        }
        return liveStartTimeStr + " - " + liveEndTimeStr;
    }

    /**
     * Null, empty and "0" all mean no limit; any other value is shown as it is with a day suffix,
     * so "7" gives "7天".
     */
    public String getViewingPeriodStr() {
        return TextUtils.isEmpty(viewingPeriod) || "0".equals(viewingPeriod) ? "不限" : viewingPeriod + "天";
    }

}
