// Stand-in for the update checker com.allenliu.versionchecklib, which cannot be had here: a small working replacement, only what the app calls.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * 由应用提供的更新提示对话框；其中 id 为 versionchecklib_version_dialog_commit 的按钮开始下载。
 */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
