package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：录播课程
 */
public class RecordCourse extends Course {

}
