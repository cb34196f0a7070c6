/*
 * Full-string format checks for Chinese mainland mobile numbers and email addresses. Null input is
 * rejected.
 */
package cn.com.teltevex.mobile.framework.base.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具
 */
public class RegexUtil {

    /** 手机号：1开头，第二位3-9，共11位数字 */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /** 邮箱：用户名@域名.后缀 */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 校验手机号是否合法
     */
    public static boolean checkPhoneNumberLegality(String phoneNumber) {
        // matches requires the whole string to fit, and null is rejected before matching.
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    /**
     * 校验邮箱是否合法
     */
    public static boolean checkEmailLegality(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
