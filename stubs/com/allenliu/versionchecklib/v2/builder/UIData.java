// Stand-in for the update checker com.allenliu.versionchecklib, which cannot be had here: a small working replacement, only what the app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

/**
 * 要显示的新版本信息：标题、内容、下载地址，另可在 versionBundle 里放应用自己的值。
 */
public class UIData {
    private final Bundle versionBundle = new Bundle();

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        versionBundle.putString("title", title);
        return this;
    }

    public UIData setContent(String content) {
        versionBundle.putString("content", content);
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        versionBundle.putString("download_url", downloadUrl);
        return this;
    }

    public String getTitle() {
        return versionBundle.getString("title");
    }

    public String getContent() {
        return versionBundle.getString("content");
    }

    public String getDownloadUrl() {
        return versionBundle.getString("download_url");
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
