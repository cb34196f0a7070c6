/*
 * Serializable user record, used both for the signed-in user and for one enrollee row. Login state
 * comes from the id alone, so clearing the id logs the user out whatever the token holds.
 */
package cn.com.teltevex.ljxy.mine.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @类描述：用户信息：当前登录用户，也是课程报名人列表的一行
 */
public class User implements Serializable {
    //用户ID
    private String id;
    //用户名
    private String userName;
    //姓名
    private String personName;
    //用户类型
    private String userType;
    //头像地址
    private String photoUrl;
    //登录令牌
    private String onlineToken;
    //报名时间
    private String createTimeStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getOnlineToken() {
        return onlineToken;
    }

    public void setOnlineToken(String onlineToken) {
        this.onlineToken = onlineToken;
    }

    public String getCreateTimeStr() {
        // Read-only, unlike the other fields, so it is only set when the record comes filled in
        // from outside.
        return createTimeStr;
    }

    /**
     * 是否已登录：保存了用户ID即为已登录
     */
    public boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so a freshly built User is not logged in.
        return !TextUtils.isEmpty(id);
    }
}
