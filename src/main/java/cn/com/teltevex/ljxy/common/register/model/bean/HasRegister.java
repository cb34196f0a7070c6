/*
 * Holds the reply to a check of whether a phone number is registered: a message and a nested obj
 * whose isNew flag answers the question.
 */
package cn.com.teltevex.ljxy.common.register.model.bean;

/**
 * 描述：手机号是否已注册
 */
public class HasRegister {
    //提示信息
    private String msgInfo;
    private ObjBean obj;

    public String getMsgInfo() {
        return msgInfo;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        //true：手机号尚未注册
        private boolean isNew;

        public boolean isNew() {
            return isNew;
        }

    }
}
