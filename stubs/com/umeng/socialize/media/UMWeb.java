// Stand-in for the Umeng share SDK (com.umeng.socialize), which cannot be had here: only what the app calls.
package com.umeng.socialize.media;

/**
 * 分享的网页卡片。替身不真正分享，卡片的标题、缩略图和描述不保留。
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
