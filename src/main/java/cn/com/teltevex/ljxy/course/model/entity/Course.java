/*
 * Models one course as received and displayed: identity, teacher, price, enrollment, live and
 * recorded timing, study state, and nested catalog entries that reuse Course itself in catalogList
 * and tempMapList, alongside ChildCourseCatalog children and a LiveCourse for the next session.
 * Most members only get and set one field. A handful of getters build display text from the raw
 * strings: dashes in live and playback times become dots, empty or zero viewing periods become 不限,
 * and courseType picks between viewing-period text and the live time range, with code 03 labelled
 * live.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @类描述：一个课程信息
 */
public class Course implements Serializable {

    //课程ID
    private Long id;
    //课程名字
    private String courseName;
    //课程封面图片地址
    private String courseCover;
    //课程讲师姓名
    private String teacherName;
    //讲师头像
    private String teacherPhotoUrl;
    //课程简介
    private String courseIntro;

    //课程价格
    private Float courseNowPrice;
    //报名人数
    private Integer enrollCount;
    //创建人
    private Long courseTeacher;
    //课程类型
    private String courseType;
    //课程细分类别
    private String categoryName2;
    //摘要
    private String enrollIntro;
    //回访截止时间
    private String playbackDeadlineTime;
    //所属分类
    private int courseTypeStr;
    //课程周期数量
    private String periodNum;
    //课程库预售
    private int isAdd;

    //课程子章节
    private List<ChildCourseCatalog> childCourseCatalog;

    /**
     * Teacher identifier as a string, separate from the Long courseTeacher field above; the two
     * are set independently.
     */
    private String teacherId;
    //讲师介绍
    private String teacherIntro;
    //开始时间
    private String startTime;
    //课程人数上限
    private int courseUpperlimit;
    //观看期限(天)
    private String viewingPeriod;

    /**
     * Catalog entries are modelled as Course objects too, using catalogType and catalogName, so a
     * course can hold a tree of its own type.
     */
    private List<Course> catalogList;
    //直播id
    private String liveCourseId;
    // 直播编码
    private String liveCourseNumber;
    //直播结束时间
    private String liveEndTime;
    //直播开始时间
    private String liveStartTime;
    //课程唯一标识
    private String attendeeToken;
    // 直播最新一节课
    private LiveCourse nextLive;
    //课程状态
    private String liveStatus;

    //直播今天开始时间
    private String todayLiveStartTime;
    //直播今天结束时间
    private String todayLiveEndTime;

    /**
     * Primitive long, so it reads 0 rather than null when never set.
     */
    private long createTime;
    /**
     * Explicit no-argument constructor; every field keeps its default, null for objects and 0 for
     * primitives.
     */
    public Course() {
    }

    private String userCourseStatus;
    // 课程是否收藏
    private String isCollect;
    //课程完成状态
    private String completeStatus;
    // 进度
    private int studyProgress;
    //录播课程课程目录
    private List<Course> tempMapList;

    //目录类别
    private String catalogType;
    //目录名称
    private String catalogName;

    //最后一次观看节ID
    private String lastViewLessionId;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public Long getCourseTeacher() {
        return courseTeacher;
    }

    public void setCourseTeacher(Long courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this course.
     */
    public List<ChildCourseCatalog> getChildCourseCatalog() {
        return childCourseCatalog;
    }

    public void setChildCourseCatalog(List<ChildCourseCatalog> childCourseCatalog) {
        this.childCourseCatalog = childCourseCatalog;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getEnrollIntro() {
        return enrollIntro;
    }

    public void setEnrollIntro(String enrollIntro) {
        this.enrollIntro = enrollIntro;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getCourseNowPrice() {
        return courseNowPrice;
    }

    /**
     * Unboxes courseNowPrice, so the price must be set before this is called. Exactly 0 gives 免费;
     * any other value is prefixed with ￥ using Float's default text, e.g. 19.9f gives ￥19.9 and
     * 20f gives ￥20.0.
     */
    public String getCourseNowPriceStr() {
        return courseNowPrice.floatValue() == 0?"免费":"￥"+courseNowPrice;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public String getTeacherPhotoUrl() {
        return teacherPhotoUrl;
    }

    public void setTeacherPhotoUrl(String teacherPhotoUrl) {
        this.teacherPhotoUrl = teacherPhotoUrl;
    }

    /**
     * Writes the int field courseTypeStr; the same-named getter further down returns a String
     * computed from courseType instead.
     */
    public void setCourseTypeStr(int courseTypeStr) {
        this.courseTypeStr = courseTypeStr;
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

    public String getTodayLiveStartTime() {
        return todayLiveStartTime;
    }

    /**
     * Returns the text from the last space to the end with that space kept, so day 19:30 yields a
     * leading-space 19:30; null or empty gives an empty string. A non-empty value must contain a
     * space, since lastIndexOf would give -1 and substring would then throw.
     */
    public String getTodayLiveStartTimeStr() {
        return TextUtils.isEmpty(todayLiveStartTime) ?
                "": todayLiveStartTime.substring(todayLiveStartTime.lastIndexOf(" "), todayLiveStartTime.length());
    }

    /**
     * Chooses text by courseType: code 00 gives the viewing-period label, e.g. a period of 30
     * becomes 观看期限:30天, while every other value, null included, gives the live start and end
     * range.
     */
    public String getTimeInfoStr(){
        if("00".equals(courseType)){
            return  "观看期限:"+ getViewingPeriodStr() ;
        }else{
            return getLiveStartAndEndTimeStr();
        }
    }

    /**
     * Same null and empty guard as getTodayLiveStartTimeStr, but returns the stored value whole,
     * so callers never receive null.
     */
    public String getTodayLiveStartTimeStr2() {
        return TextUtils.isEmpty(todayLiveStartTime) ?
                "": todayLiveStartTime;

    }

    public void setTodayLiveStartTime(String todayLiveStartTime) {
        this.todayLiveStartTime = todayLiveStartTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getTodayLiveEndTime() {
        return todayLiveEndTime;
    }

    public void setTodayLiveEndTime(String todayLiveEndTime) {
        this.todayLiveEndTime = todayLiveEndTime;
    }

    /**
     * Boxed Integer, so an unset count is null, unlike the primitive courseUpperlimit which reads
     * 0.
     */
    public Integer getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(Integer enrollCount) {
        this.enrollCount = enrollCount;
    }

    public String getCategoryName2() {
        return categoryName2;
    }

    public void setCategoryName2(String categoryName2) {
        this.categoryName2 = categoryName2;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    public String getPlaybackDeadlineTime() {
        return playbackDeadlineTime;
    }

    /**
     * Three outcomes: null gives 不限, an empty string gives an empty result, and anything else has
     * every dash turned into a dot, e.g. A-B-C becomes A.B.C. The null check has to come first
     * because TextUtils.isEmpty treats null and empty alike.
     */
    public String getPlaybackDeadlineTimeStr() {
        String result = "不限";
        if(playbackDeadlineTime == null){
            return result;
        }

        // From here the value is known to be non-null, so the default switches from 不限 to empty.
        result = "";
        if(!TextUtils.isEmpty(playbackDeadlineTime)){
            result  = playbackDeadlineTime.replace("-",".");
        }
        return result;
    }


    public void setPlaybackDeadlineTime(String playbackDeadlineTime) {
        this.playbackDeadlineTime = playbackDeadlineTime;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getCourseMode() {
        return courseMode;
    }

    public void setCourseMode(int courseMode) {
        this.courseMode = courseMode;
    }

    /**
     * Declared after its accessors; an int that reads 0 until setCourseMode is called.
     */
    private int courseMode;

    /**
     * Another nested list of Course objects, kept apart from catalogList; the getter returns the
     * stored list itself, so changes through it affect this course.
     */
    public List<Course> getTempMapList() {
        return tempMapList;
    }

    public void setTempMapList(List<Course> tempMapList) {
        this.tempMapList = tempMapList;
    }

    public List<Course> getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(List<Course> catalogList) {
        this.catalogList = catalogList;
    }

    public String getViewingPeriod() {
        return viewingPeriod;
    }

    public void setViewingPeriod(String viewingPeriod) {
        this.viewingPeriod = viewingPeriod;
    }

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public String getLiveCourseId() {
        return liveCourseId;
    }

    public void setLiveCourseId(String liveCourseId) {
        this.liveCourseId = liveCourseId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getUserCourseStatus() {
        return userCourseStatus;
    }

    public void setUserCourseStatus(String userCourseStatus) {
        this.userCourseStatus = userCourseStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveStartTime() {
        return liveStartTime;

    }

    /**
     * Returns an empty string for null or empty input, otherwise the start time with every dash
     * changed to a dot.
     */
    public String getLiveStartTimeStr() {
        String result = "";
        if (!TextUtils.isEmpty(liveStartTime)){
            result = liveStartTime.replace("-",".");
        }
        return result;

    }

    /**
     * Formats start and end separately with the same dash-to-dot rule and joins them with a spaced
     * dash; a missing side becomes empty, so two missing times give only the separator.
     */
    public String getLiveStartAndEndTimeStr(){
        String result = "";
        String result2 = "";
        if (!TextUtils.isEmpty(liveStartTime)){
            result = liveStartTime.replace("-",".");
        }
        if (!TextUtils.isEmpty(liveEndTime)){
            result2 = liveEndTime.replace("-",".");
        }
        return result+" - "+result2;

    }

    /**
     * Mirror of getLiveStartTimeStr, applied to liveEndTime.
     */
    public String getLiveEndTimeStr() {
        String result = "";
        if (!TextUtils.isEmpty(liveEndTime)){
            result = liveEndTime.replace("-",".");
        }
        return result;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;

    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCourseUpperlimit() {
        return courseUpperlimit;
    }

    public void setCourseUpperlimit(int courseUpperlimit) {
        this.courseUpperlimit = courseUpperlimit;
    }

    /**
     * Starts from 不限 and replaces it only when viewingPeriod is non-empty and not the string 0,
     * appending 天, e.g. 30 gives 30天; null, empty and 0 all give 不限.
     */
    public String getViewingPeriodStr(){
        String viewingPeriodStr =  "不限";
        if(!(TextUtils.isEmpty(viewingPeriod)
                || "0".equals(viewingPeriod))){
            viewingPeriodStr =  viewingPeriod +"天";
        }
        return viewingPeriodStr;
    }

    /**
     * Derived only from courseType: 03 gives 直播, anything else including null gives 录播. The int
     * courseTypeStr field written by setCourseTypeStr is not read here.
     */
    public String getCourseTypeStr(){
    String courseTypeStr = "03".equals(courseType) ?"直播":"录播";
    return courseTypeStr;
}

    public LiveCourse getNextLive() {
        return nextLive;
    }

    public void setNextLive(LiveCourse nextLive) {
        this.nextLive = nextLive;
    }

    public String getLiveCourseNumber() {
        return liveCourseNumber;
    }

    public void setLiveCourseNumber(String liveCourseNumber) {
        this.liveCourseNumber = liveCourseNumber;
    }

    public String getAttendeeToken() {
        return attendeeToken;
    }

    public void setAttendeeToken(String attendeeToken) {
        this.attendeeToken = attendeeToken;
    }

    /**
     * File reference string for the course as a whole, held separately from the fileCloud of each
     * ChildCourseCatalog.
     */
    private String fileCloud;

    public String getLivePassCount() {
        return livePassCount;
    }

    public void setLivePassCount(String livePassCount) {
        this.livePassCount = livePassCount;
    }

    /**
     * Stored and returned as text; the class does no numeric conversion on it.
     */
    private String livePassCount;

    public String getFileCloud() {
        return fileCloud;
    }

    public void setFileCloud(String fileCloud) {
        this.fileCloud = fileCloud;
    }

    private String buttonStatus;

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    /**
     * Primitive int, 0 when unset, with no range check on set.
     */
    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getLastViewLessionId() {
        return lastViewLessionId;
    }

    public void setLastViewLessionId(String lastViewLessionId) {
        this.lastViewLessionId = lastViewLessionId;
    }
}
