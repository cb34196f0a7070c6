/*
 * Holds the reply to a registration: a success flag kept as text, a message, and a nested obj
 * whose user carries only the new user's id.
 */
package cn.com.teltevex.ljxy.common.register.model.bean;

/**
 * 描述：注册返回
 */
public class Registerbean {
    //是否成功："true"/"false"
    private String isSuccess;
    //提示信息
    private String msgInfo;
    /**
     * Check obj and its user for null before reading the id.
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

            public String getUserId() {
                return userId;
            }

        }
    }
}
