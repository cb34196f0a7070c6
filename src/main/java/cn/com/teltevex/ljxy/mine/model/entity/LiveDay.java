/*
 * A plain mutable record for one live-calendar day. It holds three date forms (stored, for
 * requests, for display), the weekday text, and flags for today and for days with a live course.
 * Both flags stay false until set.
 */
package cn.com.teltevex.ljxy.mine.model.entity;

/**
 * @类描述：直播日历中的一天
 */
public class LiveDay {
    //日期
    private String date;
    //请求用的日期
    private String httpDate;
    //显示的日期
    private String dateStr;
    //星期
    private String dayStr;
    //是否今天
    private boolean today;
    //当天是否有直播
    private boolean hasLive;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHttpDate() {
        return httpDate;
    }

    public void setHttpDate(String httpDate) {
        this.httpDate = httpDate;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isHasLive() {
        return hasLive;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
    }
}
