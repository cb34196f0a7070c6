/*
 * Plain mutable holder for one trade's details, returned by SimpleTradeModulelmpl inside a
 * ResultEntity. Every value is a String with a matching getter and setter and no checks, so any
 * field never set reads as null and callers must parse amounts, times or statuses themselves.
 */
package cn.com.teltevex.ljxy.orderinfo.model.bean;

public class SimpleTrade {
    private String courseFirstCategory;
    private String extend;
    private String tradeValidTime;
    private String teacherId;
    private String courseImg;
    /**
     * The field itself is named getCourseName, so its accessors come out as getGetCourseName and
     * setGetCourseName; renaming the field changes both accessor names.
     */
    private String getCourseName;
    private String courseLesson;
    private String orderStatus;
    /**
     * Kept as text: no numeric parsing, rounding or format check happens in this class.
     */
    private String payAmount;

    public String getCourseFirstCategory() {
        return courseFirstCategory;
    }

    public void setCourseFirstCategory(String courseFirstCategory) {
        this.courseFirstCategory = courseFirstCategory;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getTradeValidTime() {
        return tradeValidTime;
    }

    public void setTradeValidTime(String tradeValidTime) {
        this.tradeValidTime = tradeValidTime;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getGetCourseName() {
        return getCourseName;
    }

    public void setGetCourseName(String getCourseName) {
        this.getCourseName = getCourseName;
    }

    public String getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(String courseLesson) {
        this.courseLesson = courseLesson;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
