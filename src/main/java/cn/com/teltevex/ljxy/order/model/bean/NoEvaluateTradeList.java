/*
 * One order waiting for evaluation, as a read-only row: order time, amount and course details,
 * with every value kept as a string, even the amount and the valid length.
 */
package cn.com.teltevex.ljxy.order.model.bean;

/**
 * 描述：待评价订单
 */
public class NoEvaluateTradeList {
    //下单时间
    private String createTime;
    //支付金额
    private String payAmount;
    //订单号
    private String extend;
    //课程名称
    private String courseName;
    //课程二级分类
    private String courseSecondCategoryName;
    //课程类型："00"录播，"03"直播
    private String courseType;
    //观看期限（天），"0"为不限
    private String courseValidLength;
    //直播结束时间
    private String liveEndTime;
    //课程图片
    private String courseImg;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The amount stays text, so formatting or arithmetic needs an explicit parse first.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public String getExtend() {
        return extend;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseSecondCategoryName() {
        return courseSecondCategoryName;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseValidLength() {
        return courseValidLength;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getCourseImg() {
        return courseImg;
    }

}
