package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：修改登录密码返回（仅CourseApi中未使用的getChangepwd引用）
 */
public class Changepwd {
}
