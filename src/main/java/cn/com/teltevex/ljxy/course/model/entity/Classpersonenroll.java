package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：课程报名人数返回（仅CourseApi中未使用的getClasspersonenroll引用）
 */
public class Classpersonenroll {
}
