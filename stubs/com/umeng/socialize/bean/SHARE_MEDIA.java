// Stand-in for the Umeng share SDK (com.umeng.socialize), which cannot be had here: only what the app calls.
package com.umeng.socialize.bean;

/**
 * 分享和第三方登录的平台。
 */
public enum SHARE_MEDIA {
    /**
     * The real enum lists many more platforms.
     */
    WEIXIN,
    QQ
}
