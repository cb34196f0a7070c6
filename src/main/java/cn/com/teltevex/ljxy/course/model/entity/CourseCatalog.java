/*
 * A read-only, Serializable pair of a catalog entry's id and name, so it can be put into an Intent
 * or Bundle.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import java.io.Serializable;

/**
 * @类描述：课程章节目录
 */
public class CourseCatalog implements Serializable {
    //章节ID
    private String id;
    //章节名称
    private String catalogName;

    public String getId() {
        return id;
    }

    public String getCatalogName() {
        return catalogName;
    }

}
