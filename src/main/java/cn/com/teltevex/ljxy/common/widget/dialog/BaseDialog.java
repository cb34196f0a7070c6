/*
 * Both resource ids are applied once at construction; the dialog adds no other state or behaviour,
 * leaving view wiring to the caller.
 */
package cn.com.teltevex.ljxy.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 用指定主题和布局创建的对话框；创建后即可 findViewById 取布局中的控件
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
