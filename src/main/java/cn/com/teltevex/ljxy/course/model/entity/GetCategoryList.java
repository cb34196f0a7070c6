package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：选择分类返回（仅CourseApi中未使用的getGetCategoryList引用）
 */
public class GetCategoryList {
}
