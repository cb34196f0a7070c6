package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：更新个人信息返回（仅CourseApi中未使用的getUpdateStudentInfo引用）
 */
public class UpdateStudentInfo {
}
