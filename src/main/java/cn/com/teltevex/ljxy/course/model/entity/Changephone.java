package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：修改手机号码返回（仅CourseApi中未使用的getChangephone引用）
 */
public class Changephone {
}
