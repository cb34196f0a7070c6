package cn.com.teltevex.ljxy.common.msmlogin.model.bean;

/**
 * 描述：短信验证码登录返回
 */
public class Msmloginbean {
    //是否成功："true"/"false"
    private String isSuccess;
    //提示信息
    private String msgInfo;
    private ObjBean obj;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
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

            public void setUserId(String userId) {
                this.userId = userId;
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
        }
    }
}
