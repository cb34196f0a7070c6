/*
 * Holds the reply to a password recovery request: a success flag kept as text, plus a message.
 */
package cn.com.teltevex.ljxy.common.remember.model.bean;

/**
 * 描述：找回密码返回
 */
public class Rememberbean {
    //是否成功："true"/"false"
    private String isSuccess;
    //提示信息
    private String msgInfo;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

}
