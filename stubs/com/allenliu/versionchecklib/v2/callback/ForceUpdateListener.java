// Stand-in for the update checker com.allenliu.versionchecklib, which cannot be had here: a small working replacement, only what the app calls.
package com.allenliu.versionchecklib.v2.callback;

/**
 * 强制更新时用户取消了更新。
 */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
