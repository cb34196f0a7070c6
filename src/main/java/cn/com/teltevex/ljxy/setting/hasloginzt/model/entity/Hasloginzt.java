/*
 * Read-only QQ and WeChat binding flags. They are Boolean objects, so null means no value and must
 * not be unboxed blindly.
 */
package cn.com.teltevex.ljxy.setting.hasloginzt.model.entity;

/**
 * 描述：第三方账号绑定状态
 */
public class Hasloginzt {
    //是否绑定QQ
    private Boolean hasQQ;
    //是否绑定微信
    private Boolean hasWechat;

    public Boolean getHasQQ() {
        return hasQQ;
    }

    public Boolean getHasWechat() {
        return hasWechat;
    }

}
