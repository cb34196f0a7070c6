/*
 * Plain data holder for one live course entry. Every value, including the status and the start
 * time, is kept as raw text, and each setter stores whatever it is given, null included. Nothing
 * is parsed or checked, so callers must interpret the status and time strings themselves.
 */
package cn.com.teltevex.ljxy.mine.model.entity;

public class MineLiveCourse {
    private String attendeeToken;//加入直播的参数
    private String courseName;//直播名称
    private String zbz;//直播状态
    private String startTime; //直播开始时间

    public String getAttendeeToken() {
        return attendeeToken;
    }

    public void setAttendeeToken(String attendeeToken) {
        this.attendeeToken = attendeeToken;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getZbz() {
        return zbz;
    }

    public void setZbz(String zbz) {
        this.zbz = zbz;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
