package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：课程信息返回（仅CourseApi中未使用的getClassinfo引用）
 */
public class Classinfo {
}
