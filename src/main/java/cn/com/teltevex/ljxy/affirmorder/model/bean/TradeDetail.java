/*
 * Holds one order's details as read from the server: the course, the buyer's phone, the order
 * state, the coupons applied, and any review with its follow-ups. Every field has only a getter,
 * and the nested types mirror the nested objects of the response. Most numbers and codes arrive as
 * strings and are compared as text, while coupon amounts are Double.
 */
package cn.com.teltevex.ljxy.affirmorder.model.bean;

import java.util.List;

/**
 * 描述：订单详情
 */
public class TradeDetail {
    //课程ID
    private String courseId;
    //课程图片
    private String courseImg;
    //课程名称
    private String courseName;
    //课程价格
    private String coursePrice;
    //课时数
    private String courseLesson;
    //课程类型："00"录播，"03"直播
    private String courseType;
    //观看期限（天）
    private String courseEndTime;
    //直播开始时间
    private String liveStartTime;
    //直播结束时间
    private String liveEndTime;
    //支付截止时间 yyyy-MM-dd HH:mm:ss
    private String tradeValidTime;
    //讲师ID
    private String teacherId;
    //手机号
    private String mobileNo;
    //订单号
    private String extend;
    //课程一级分类
    private String courseFirstCategory;
    //订单状态："1"待支付，"3"已支付
    private String orderStatus;
    //使用的优惠券
    private List<Usercoupon> userCouponList;
    //课程评价，未评价为null
    private CourseEvaluateExtend courseEvaluateExtend;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCourseLesson() {
        return courseLesson;
    }

    public String getCourseType() {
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

    public String getTradeValidTime() {
        return tradeValidTime;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getExtend() {
        return extend;
    }

    public String getCourseFirstCategory() {
        return courseFirstCategory;
    }

    public String getOrderStatus() {
        // The status is text, so compare it with "1" or "3" as strings, not as numbers.
        return orderStatus;
    }

    public List<Usercoupon> getUserCouponList() {
        // Nothing here gives the list a default, so it is null when unset; check before iterating
        // or summing drawPrice.
        return userCouponList;
    }

    /**
     * Test for null first, because every review value below is reached through this object.
     */
    public CourseEvaluateExtend getCourseEvaluateExtend() {
        return courseEvaluateExtend;
    }

    /**
     * One coupon applied to the order. drawPrice is a boxed Double, so unboxing it when it is null
     * throws.
     */
    public static class Usercoupon {
        //优惠券名称
        private String couponName;
        //优惠金额
        private Double drawPrice;

        public String getCouponName() {
            return couponName;
        }

        public Double getDrawPrice() {
            return drawPrice;
        }

    }

    /**
     * The buyer's review of the course; each follow-up is a separate ChildListBean in childList.
     */
    public static class CourseEvaluateExtend {
        //评价ID
        private String id;
        //"0"可追加评价
        private String isAdd;
        //评分
        private String score;
        //评价内容
        private String content;
        //评价时间
        private String evaluateTime;
        //追加评价
        private List<ChildListBean> childList;

        public String getId() {
            return id;
        }

        public String getIsAdd() {
            return isAdd;
        }

        public String getScore() {
            // The score is text and must be parsed before use as a number, for example to draw a
            // star count.
            return score;
        }

        public String getContent() {
            return content;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        /**
         * One follow-up review: its text, when it was added, and how many days after the review.
         */
        public static class ChildListBean {
            //追加时间
            private String createTime;
            //追加内容
            private String content;
            //评价后第几天追加，"0"为当天
            private String minDay;

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getMinDay() {
                // A day offset as text: "0" means the review day itself, and "2" means two days
                // later.
                return minDay;
            }

        }
    }
}
