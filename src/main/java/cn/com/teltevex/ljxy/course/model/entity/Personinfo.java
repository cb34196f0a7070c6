package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：个人信息返回（仅CourseApi中未使用的getPersoninfo引用）
 */
public class Personinfo {
}
