package cn.com.teltevex.ljxy.course.model.entity;

/**
 * @类描述：百度云视频封面地址返回（仅CourseApi中未使用的getGetBaiduPicPath引用）
 */
public class GetBaiduPicPath {
}
