package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：是否绑定手机返回（仅CourseApi中未使用的getHasphone引用；实际使用的是setting.binding.model.entity.Hasphone）
 */
public class Hasphone {
}
