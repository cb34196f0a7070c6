/*
 * Read-only profile payload with name, nickname, school, address, email and photo URL. No code
 * here sets the fields, so any the reply leaves out read as null. MineFragment falls back from an
 * empty name to the nickname.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.model.bean;

/**
 * 描述：个人信息（getStudentInfo/updateStudentInfo的obj；ModificationActivity只读取返回的success和msgInfo，
 * 我的页面读取下面的字段填写头部和个人信息条目）
 */
public class Personinfomation {
    //姓名
    private String personName;
    //昵称
    private String nickName;
    //学校名称
    private String graduateSchool;
    //地址
    private String address;
    //邮箱
    private String email;
    //头像地址
    private String photoUrl;

    public String getPersonName() {
        return personName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
