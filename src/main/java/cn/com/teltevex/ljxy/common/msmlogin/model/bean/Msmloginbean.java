/*
 * Holds the reply to an SMS-code login. It carries a success flag kept as text and a message. A
 * nested obj holds the logged-in user's id, name, type, photo address and online token.
 */
package cn.com.teltevex.ljxy.common.msmlogin.model.bean;

/**
 * 描述：短信验证码登录返回
 */
public class Msmloginbean {
    //是否成功："true"/"false"
    private String isSuccess;
    //提示信息
    private String msgInfo;
    /**
     * Nothing here guarantees that obj or its user is set, so a caller reading getObj().getUser()
     * should check each for null. Compare the flag as text, for example
     * "true".equals(getIsSuccess()), which also copes with null.
     */
    private ObjBean obj;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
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
    }
}
