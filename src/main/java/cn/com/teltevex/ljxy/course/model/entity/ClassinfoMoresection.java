package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：课程小节返回（仅CourseApi中未使用的getClassinfoMoresection引用）
 */
public class ClassinfoMoresection {
}
