/*
 * Course name and teacher name for the order being evaluated, read-only.
 */
package cn.com.teltevex.ljxy.order.model.bean;

/**
 * 描述：待评价订单的课程信息
 */
public class TradeInfoForEvaluate {
    //课程名称
    private String courseName;
    //讲师姓名
    private String teacherName;

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

}
