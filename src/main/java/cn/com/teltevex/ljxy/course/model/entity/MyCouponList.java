package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：我的优惠券返回（仅CourseApi中未使用的getMyCouponList引用）
 */
public class MyCouponList {
}
