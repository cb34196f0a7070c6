/*
 * Data holder for one collected teacher, exposing its id, photo, intro, name, category and tags
 * through getters.
 */
package cn.com.teltevex.ljxy.favorite.model.bean;

/**
 * 描述：收藏的讲师
 */
public class TeacherCollect {
    //讲师ID
    private String teacherId;
    //讲师头像
    private String photoUrl;
    //讲师简介
    private String personIntro;
    //讲师姓名
    private String personName;
    //所属分类
    private String categoryName;
    //讲师标签，以"、"分隔
    private String personTag;

    public String getTeacherId() {
        return teacherId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPersonIntro() {
        return personIntro;
    }

    public String getPersonName() {
        return personName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPersonTag() {
        // The tags come back as one joined string, and nothing in this class splits them.
        return personTag;
    }

}
