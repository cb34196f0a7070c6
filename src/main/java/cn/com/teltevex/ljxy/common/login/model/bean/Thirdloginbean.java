/*
 * Holds a third-party login reply as flat strings: the user's id, name, type, avatar and token,
 * plus whether QQ and WeChat are bound.
 */
package cn.com.teltevex.ljxy.common.login.model.bean;

/**
 * 描述：第三方登录返回的用户信息及绑定状态
 */
public class Thirdloginbean {
    //是否绑定QQ
    private String hasQQ;
    //是否绑定微信
    private String hasWechat;
    //用户ID
    private String userId;
    //姓名
    private String personName;
    //用户类型
    private String userType;
    //头像地址
    private String photoUrl;
    //登录令牌
    private String onlineToken;

    /**
     * The binding flags are strings, not booleans, so they must be compared as text.
     */
    public String getHasQQ() {
        return hasQQ;
    }

    public String getHasWechat() {
        return hasWechat;
    }

    public String getUserId() {
        return userId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getUserType() {
        return userType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getOnlineToken() {
        return onlineToken;
    }

}
