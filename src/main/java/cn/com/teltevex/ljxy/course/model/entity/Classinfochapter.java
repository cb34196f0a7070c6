package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：课程章数返回（仅CourseApi中未使用的getClassinfochapter引用）
 */
public class Classinfochapter {
}
