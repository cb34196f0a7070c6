/*
 * Holds the reply to a request for an SMS code: a success flag kept as text, plus a message.
 */
package cn.com.teltevex.ljxy.common.msmlogin.model.bean;

/**
 * 描述：发送短信验证码返回
 */
public class Msm {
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
