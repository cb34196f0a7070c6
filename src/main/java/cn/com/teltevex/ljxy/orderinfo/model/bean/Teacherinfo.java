/*
 * Holds a teacher's name, photo URL and category name for reading only. No code here assigns the
 * fields, so any value not filled from outside reads as null.
 */
package cn.com.teltevex.ljxy.orderinfo.model.bean;

/**
 * 描述：教师介绍
 */
public class Teacherinfo {
    //讲师姓名
    private String personName;
    //讲师头像
    private String photoUrl;
    //所属分类
    private String categoryName;

    public String getPersonName() {
        return personName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

}
