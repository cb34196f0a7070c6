/*
 * Shows one toast at a time, built from a caller-supplied layout. A lazily created singleton keeps
 * the last Toast. Each show inflates the layout, fills the optional icon and text views, cancels
 * the previous toast and shows a new centred short one. The two public overloads differ only in
 * whether they override the text size.
 */
package cn.com.teltevex.mobile.framework.base.toast;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带图标的提示：使用调用方给出的布局，设置图标和文字后以Toast显示，新的提示替换正在显示的提示
 */
public class IconToast {

    /**
     * Created on first getToast. The method is synchronized so concurrent first calls still share
     * one instance.
     */
    private static IconToast iconToast;

    /**
     * The toast shown last, kept only so the next show can cancel it.
     */
    private Toast toast;

    private IconToast() {
    }

    public static synchronized IconToast getToast() {
        if (iconToast == null) {
            iconToast = new IconToast();
        }
        return iconToast;
    }

    /**
     * 显示提示，文字使用布局中的字号
     *
     * @param iconRes    图标资源，-1 表示不显示图标
     * @param layoutRes  提示的布局
     * @param iconViewId 布局中图标 ImageView 的id
     * @param textViewId 布局中文字 TextView 的id
     */
    public void ToastShow(Context context, String text, int iconRes, int layoutRes, int iconViewId, int textViewId) {
        // -1 as the size tells show to keep the text size set in the layout.
        show(context, text, iconRes, layoutRes, iconViewId, textViewId, -1);
    }

    /**
     * 显示提示
     *
     * @param iconRes    图标资源，-1 表示不显示图标
     * @param layoutRes  提示的布局
     * @param iconViewId 布局中图标 ImageView 的id
     * @param textViewId 布局中文字 TextView 的id
     * @param textSizeSp 文字大小（sp）
     */
    public void ToastShow(Context context, String text, int iconRes, int layoutRes, int iconViewId, int textViewId, int textSizeSp) {
        show(context, text, iconRes, layoutRes, iconViewId, textViewId, textSizeSp);
    }

    private void show(Context context, String text, int iconRes, int layoutRes, int iconViewId, int textViewId, int textSizeSp) {
        // Inflating and showing with the application context keeps the toast from holding on to
        // the calling Activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // With a null parent, the layout root's own layout params are not applied.
        View view = LayoutInflater.from(appContext).inflate(layoutRes, null);
        ImageView iconView = view.findViewById(iconViewId);
        TextView textView = view.findViewById(textViewId);
        // Either id may be missing from the layout, and that view is then left alone.
        if (iconView != null) {
            // -1 hides the icon view entirely, so the layout closes up around the text.
            if (iconRes == -1) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(iconRes);
            }
        }
        if (textView != null) {
            textView.setText(text);
            // Any size of 0 or less keeps the layout's size, not only -1.
            if (textSizeSp > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            }
        }
        // Cancelling first makes a new message replace the one on screen instead of queueing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred on screen with no offset, whatever gravity the system default would give.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
