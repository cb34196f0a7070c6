package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：分类们
 */
public class Classification {
}
