/*
 * Extends ResultEntity with three course lists, lbList, kcList and zbList, each set and returned
 * as the same reference.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import cn.com.teltevex.ljxy.common.ResultEntity;

import java.util.List;

/**
 * @类描述：推荐课程返回实体类，分直播录播
 */
public class RecommendCourseResult<Course> extends ResultEntity {
    /**
     * Course in these lists is the class's own type parameter, which shadows the Course entity of
     * this package, so the element type depends on how the class is parameterized.
     */
    private List<Course> lbList;
    private List<Course> kcList;
    private List<Course> zbList;


    public List<Course> getLbList() {
        return lbList;
    }

    public void setLbList(List<Course> lbList) {
        this.lbList = lbList;
    }

    public List<Course> getKcList() {
        return kcList;
    }

    public void setKcList(List<Course> kcList) {
        this.kcList = kcList;
    }


    public List<Course> getZbList() {
        return zbList;
    }

    public void setZbList(List<Course> zbList) {
        this.zbList = zbList;
    }
}
