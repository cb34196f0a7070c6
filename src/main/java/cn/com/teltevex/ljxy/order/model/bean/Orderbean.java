/*
 * Holds one order row as returned by getOrderList and getNoEvaluateTradeList in OrderApi, with a
 * getter and setter pair for each of its twenty-two fields. Every value, including amounts, times
 * and flags, is kept as a String. Nothing here parses or validates a value, so any conversion is
 * up to the caller.
 */
package cn.com.teltevex.ljxy.order.model.bean;

/**
 * Has only the implicit no-argument constructor. Each field starts as null and stays null until it
 * is set.
 */
public class Orderbean {

    private String id;
    private String extend;
    private String createTime;
    private String modifyTime;
    private String courseName;
    private String courseImg;
    private String courseType;
    private String courseId;
    private String orderStatus;
    /**
     * Kept as text in whatever format the reply used. Convert it before comparing or summing,
     * because string order differs from numeric order: for example, "9.00" sorts after "10.00".
     */
    private String payAmount;
    private String courseFirstCategory;
    private String courseSecondCategoryName;
    /**
     * This flag, isEstimate and orderStatus are all strings, so tests against them are string
     * comparisons. A null means the field was never set.
     */
    private String isNeedEvaluate;
    private String mobileNo;
    private String courseLesson;
    private String courseEndTime;
   /**
    * These times, like createTime, modifyTime, courseEndTime and tradeValidTime, stay strings in
    * the reply's own format, and this class does no date parsing.
    */
   private String liveStartTime;
   private String liveEndTime;
   private String tradeValidTime;
   /**
    * The field name begins with get, so its accessors are named getGetCourseNameEndTime and
    * setGetCourseNameEndTime.
    */
   private String getCourseNameEndTime;
   private String courseValidLength;
   /**
    * Shares its name with the isEstimate query parameter of getOrderList, just as orderStatus
    * matches that method's orderStatus parameter.
    */
   private String isEstimate;

    public String getIsEstimate() {
        return isEstimate;
    }

    public void setIsEstimate(String isEstimate) {
        this.isEstimate = isEstimate;
    }

    public String getCourseSecondCategoryName() {
        return courseSecondCategoryName;
    }

    public void setCourseSecondCategoryName(String courseSecondCategoryName) {
        this.courseSecondCategoryName = courseSecondCategoryName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIsNeedEvaluate() {
        return isNeedEvaluate;
    }

    public void setIsNeedEvaluate(String isNeedEvaluate) {
        this.isNeedEvaluate = isNeedEvaluate;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(String courseLesson) {
        this.courseLesson = courseLesson;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getTradeValidTime() {
        return tradeValidTime;
    }

    public void setTradeValidTime(String tradeValidTime) {
        this.tradeValidTime = tradeValidTime;
    }

    public String getCourseFirstCategory() {
        return courseFirstCategory;
    }

    public void setCourseFirstCategory(String courseFirstCategory) {
        this.courseFirstCategory = courseFirstCategory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getGetCourseNameEndTime() {
        return getCourseNameEndTime;
    }

    public void setGetCourseNameEndTime(String getCourseNameEndTime) {
        this.getCourseNameEndTime = getCourseNameEndTime;
    }

    public String getCourseValidLength() {
        return courseValidLength;
    }

    public void setCourseValidLength(String courseValidLength) {
        this.courseValidLength = courseValidLength;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
