/*
 * Pairs a CourseCatalog entry with a file reference string and an int study progress value, as a
 * serializable holder whose accessors just read and write those three fields.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import java.io.Serializable;

/**
 * @类描述：子章节目录
 */
public class ChildCourseCatalog implements Serializable{

    private CourseCatalog childCatalog;
    //video_url
    private String fileCloud;
    //进度
    private int studyProgress;

    public String getFileCloud() {
        return fileCloud;
    }

    public void setFileCloud(String fileCloud) {
        this.fileCloud = fileCloud;
    }

    /**
     * Exposes the childCatalog field under the name CourseCatalog, so callers use getCourseCatalog
     * and setCourseCatalog rather than a childCatalog accessor.
     */
    public CourseCatalog getCourseCatalog() {
        return childCatalog;
    }

    public void setCourseCatalog(CourseCatalog childCatalog) {
        this.childCatalog = childCatalog;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

}
