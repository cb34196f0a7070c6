/*
 * Shows a plain short text toast with the given context.
 */
package cn.com.teltevex.mobile.framework.base.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 文字提示
 */
public class ToastAlert {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
