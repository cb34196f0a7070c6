/*
 * Plain holder for a teacher card: an image as an int, plus name, teaching category, intro and tag
 * text, each with a getter and setter.
 */
package cn.com.teltevex.ljxy.favorite.model.bean;

//我喜欢的老师
public class TeacherBean {
    private int teacherimg;//头像
    private String teachername;//老师名字
    private String teachtype;//老师授课类型
    private String teacherinfo;//老师简介
    private String teachtypes;//授课标签
    /**
     * Arguments run image, name, category, tags, intro, so the last two differ from the field
     * order above; swapping them still compiles because both are strings.
     */
    public TeacherBean(int teacherimg, String teachername, String teachtype, String teachtypes, String  teacherinfo) {
        this.teacherimg = teacherimg;
        this.teachername = teachername;
        this.teachtype = teachtype;
        this.teachtypes = teachtypes;
        this.teacherinfo = teacherinfo;
    }

    public String getTeachtypes() {
        return teachtypes;
    }

    public void setTeachtypes(String teachtypes) {
        this.teachtypes = teachtypes;
    }

    public int getTeacherimg() {
        return teacherimg;
    }

    public void setTeacherimg(int teacherimg) {
        this.teacherimg = teacherimg;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeachtype() {
        return teachtype;
    }

    public void setTeachtype(String teachtype) {
        this.teachtype = teachtype;
    }

    public String getTeacherinfo() {
        return teacherinfo;
    }

    public void setTeacherinfo(String teacherinfo) {
        this.teacherinfo = teacherinfo;
    }

}
