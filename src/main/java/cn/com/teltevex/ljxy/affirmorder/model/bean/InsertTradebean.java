/*
 * Holds the order the server returns once an order is created: its ids, the course shown on
 * screen, the amount to pay and its time limits, all kept as strings. There are no setters, so app
 * code can read these values but not change them.
 */
package cn.com.teltevex.ljxy.affirmorder.model.bean;

/**
 * 描述：生成订单返回
 */
public class InsertTradebean {
    //订单ID
    private String id;
    //课时数
    private String courseLesson;
    //课程图片
    private String courseImg;
    //课程名称
    private String courseName;
    //订单号
    private String extend;
    //支付金额，"0.0"为免费
    private String payAmount;
    //支付截止时间 yyyy-MM-dd HH:mm:ss
    private String tradeValidTime;
    //课程类型："00"录播，"03"直播
    private String courseType;
    //观看期限（天）
    private String courseEndTime;
    //直播开始时间
    private String liveStartTime;
    //直播结束时间
    private String liveEndTime;

    public String getId() {
        return id;
    }

    public String getCourseLesson() {
        return courseLesson;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getExtend() {
        return extend;
    }

    public String getPayAmount() {
        // Compare this as text with care: free is sent as "0.0", so a check against "0" would not
        // match.
        return payAmount;
    }

    public String getTradeValidTime() {
        return tradeValidTime;
    }

    public String getCourseType() {
        // Only "00" and "03" are described; any other value has no stated meaning, so callers need
        // a fallback branch.
        return courseType;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

}
