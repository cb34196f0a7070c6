/*
 * Row model for a recorded lesson in a multi-type list. It holds the lesson id, video id, name and
 * study progress. It also holds the subject and password used when the row stands for a replay.
 * getItemType reports a fixed 1, so a multi-item adapter can pick this row's layout among other
 * item types.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.MultiItemEntity;

/**
 * @类描述：录播课时（课程大纲二级条目），也是直播回放列表的一行
 */
public class RecordCourseLesson implements MultiItemEntity {
    //课时ID（直播回放时为回放ID）
    private String id;
    //百度云视频ID
    private String fileCloud;
    //课时名称
    private String childCatalog;
    //学习进度
    private int studyProgress;
    //直播回放标题
    private String subject;
    //直播回放密码
    private String password;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileCloud() {
        return fileCloud;
    }

    public void setFileCloud(String fileCloud) {
        this.fileCloud = fileCloud;
    }

    public String getChildCatalog() {
        return childCatalog;
    }

    public void setChildCatalog(String childCatalog) {
        this.childCatalog = childCatalog;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public String getSubject() {
        return subject;
    }

    public String getPassword() {
        return password;
    }

    /**
     * 课程大纲中课时条目的类型：CourseOutlineChapterAdapter.TYPE_RECORD_COURSE_LESSON
     */
    @Override
    public int getItemType() {
        // The same for every instance, so lesson rows and replay rows share one layout type.
        return 1;
    }
}
