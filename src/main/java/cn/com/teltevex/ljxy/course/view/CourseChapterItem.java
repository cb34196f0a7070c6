/*
 * A top-level expandable entry holding RecordCourseLesson children, with a chapter name and date
 * plus live-session fields that callers assign directly.
 */
package cn.com.teltevex.ljxy.course.view;

import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.AbstractExpandableItem;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.MultiItemEntity;

/**
 * 一级对象
 */
public class CourseChapterItem extends AbstractExpandableItem<RecordCourseLesson> implements MultiItemEntity {

    public String chapterName;

    public String date;

    /**
     * 学习进度
     */
    public int studyProgress;

    public String liveCatalogId ;

    /**
     * 直播讲次ID
     */
    public String liveCourseNum ;

    /**
     * 直播视频token
     */
    public String liveCourseToken;

    /**
     * 直播状态
     */
    public String liveStatus;

    /**
     * Sets only the name and date; the progress and live fields keep their defaults until
     * assigned.
     */
    public CourseChapterItem( String chapterName, String date) {
        this.chapterName = chapterName;
        this.date = date;
    }

    /**
     * Every chapter reports item type 0 and level 0, so all chapters share one row type at the top
     * level.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

}
