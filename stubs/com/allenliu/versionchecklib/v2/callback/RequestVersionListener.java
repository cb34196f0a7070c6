// Stand-in for the update checker com.allenliu.versionchecklib, which cannot be had here: a small working replacement, only what the app calls.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * 版本地址请求的结果，在主线程回调。返回 null 表示不需要更新。
 */
public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
