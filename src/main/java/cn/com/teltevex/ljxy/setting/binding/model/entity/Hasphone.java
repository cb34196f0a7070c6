/*
 * Payload of the hasPhone reply, carried inside ResultEntity: whether the user has a bound phone
 * and, if so, its number, through plain getters and setters.
 */
package cn.com.teltevex.ljxy.setting.binding.model.entity;

/**
 * 描述：是否绑定手机
 */
public class Hasphone {
    private boolean hasPhone;
    private String phoneNum;

    public boolean isHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
