/*
 * One page of the home series-course list: the current page number, the total as text, and the
 * course rows. Every field is read-only with no setters, so instances only carry values filled in
 * from outside.
 */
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

    /**
     * The total is kept as a String, so callers must parse it before doing any page arithmetic.
     */
    public String getTotal() {
        return total;
    }

    /**
     * The list is null unless it was filled in, so check it before iterating.
     */
    public List<Rows> getRows() {
        return rows;
    }

    /**
     * One course row. Codes such as type and viewing period stay strings, and numeric fields are
     * boxed, so a missing value is null rather than zero.
     */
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

        public String getCourseType() {
            return courseType;
        }

        public String getViewingPeriod() {
            return viewingPeriod;
        }

        /**
         * Boxed, so null when absent; unboxing it straight into a float would throw.
         */
        public Float getCourseNowPrice() {
            return courseNowPrice;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public String getCategoryName2() {
            return categoryName2;
        }

        public String getPeriodNum() {
            return periodNum;
        }

        public String getCourseName() {
            return courseName;
        }

        /**
         * Null when the count was not filled in; check it before unboxing into an int.
         */
        public Integer getEnrollCount() {
            return enrollCount;
        }

        public String getCourseCover() {
            return courseCover;
        }

    }
}
