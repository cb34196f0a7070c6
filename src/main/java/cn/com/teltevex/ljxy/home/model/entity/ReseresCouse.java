package cn.com.teltevex.ljxy.home.model.entity;

import java.util.List;

/**
 * @类描述：首页系列课程（分页）
 */
public class ReseresCouse {
    //当前页
    private int nowPage;
    //总页数
    private String total;
    //系列课程
    private List<Rows> rows;

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows {
        //课程ID
        private Long id;
        //课程类型："00"录播，"03"直播
        private String courseType;
        //观看期限（天），"0"为不限
        private String viewingPeriod;
        //课程价格
        private Float courseNowPrice;
        //直播开始时间
        private String liveStartTime;
        //直播结束时间
        private String liveEndTime;
        //课程二级分类
        private String categoryName2;
        //课时数
        private String periodNum;
        //课程名称
        private String courseName;
        //报名人数
        private Integer enrollCount;
        //课程封面
        private String courseCover;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getViewingPeriod() {
            return viewingPeriod;
        }

        public void setViewingPeriod(String viewingPeriod) {
            this.viewingPeriod = viewingPeriod;
        }

        public Float getCourseNowPrice() {
            return courseNowPrice;
        }

        public void setCourseNowPrice(Float courseNowPrice) {
            this.courseNowPrice = courseNowPrice;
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

        public String getPeriodNum() {
            return periodNum;
        }

        public void setPeriodNum(String periodNum) {
            this.periodNum = periodNum;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public Integer getEnrollCount() {
            return enrollCount;
        }

        public void setEnrollCount(Integer enrollCount) {
            this.enrollCount = enrollCount;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }
    }
}
