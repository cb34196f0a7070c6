package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：字典子项返回（仅CourseApi中未使用的getGetChildren引用）
 */
public class GetChildren {
}
