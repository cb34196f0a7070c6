/*
 * Reads the unionId nested under obj; check obj for null before calling getUnionId.
 */
package cn.com.teltevex.ljxy.common.login.model.bean;

/**
 * 描述：第三方登录，用accessToken换取的unionId
 */
public class LoginunionId {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String unionId;

        public String getUnionId() {
            return unionId;
        }

    }
}
