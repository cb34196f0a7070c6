/*
 * A Dialog whose look and behaviour come from a Controller.Params that the Builder's chained
 * setters fill. build() constructs the dialog with those params and shows it at once. Showing runs
 * onCreate, which asks the Controller for the content view and then lets it apply window settings.
 * The listener and config interfaces are only stored in the params here.
 */
package cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.view.Controller;

/**
 * 通用对话框：用 Builder 链式设置消息、菜单条目、取消/确定按钮及其监听，build() 后显示
 */
public class SuperDialog extends Dialog {

    private final Controller mController;

    /**
     * Outside-touch cancelling is applied at construction, using the value present when build() is
     * called.
     */
    private SuperDialog(Controller.Params params) {
        super(params.mContext);
        mController = new Controller(this, params);
        setCanceledOnTouchOutside(params.mCanceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature is requested before any content is set, since a window feature cannot
        // be added afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(mController.createView());
        // Window settings are applied after the content view exists.
        mController.applyWindow(getWindow());
    }

    /**
     * 菜单条目点击
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 取消按钮点击
     */
    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    /**
     * 确定按钮点击
     */
    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    /**
     * 显示前调整窗口参数（位置、宽度等）
     */
    public interface ConfigDialog {
        void onConfig(Dialog dialog, Window window, WindowManager.LayoutParams wlp, DisplayMetrics dm);
    }

    public static class Builder {

        /**
         * One Params object per Builder, passed as-is to the dialog, so every build() from the
         * same Builder shares it.
         */
        private final Controller.Params mParams = new Controller.Params();

        public Builder(Context context) {
            mParams.mContext = context;
            // A default radius of 10dp, truncated to pixels; for example, at density 2.625 it is
            // 26.
            mParams.mRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mParams.mCanceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * 圆角半径（px）
         */
        public Builder setRadius(int radius) {
            mParams.mRadius = radius;
            return this;
        }

        /**
         * 消息：文字、颜色、字号（px）、是否加粗、内边距 {左, 上, 右, 下}（px）
         */
        public Builder setMessage(String message, int color, int textSize, boolean bold, int[] padding) {
            mParams.mMessage = message;
            mParams.mMessageColor = color;
            mParams.mMessageTextSize = textSize;
            mParams.mMessageBold = bold;
            mParams.mMessagePadding = padding;
            return this;
        }

        /**
         * 底部菜单条目：文字、颜色、字号（px）、每项高度（px）、点击监听
         */
        public Builder setItems(String[] items, int color, int textSize, int itemHeight, OnItemClickListener listener) {
            mParams.mItems = items;
            mParams.mItemsColor = color;
            mParams.mItemsTextSize = textSize;
            mParams.mItemHeight = itemHeight;
            mParams.mOnItemClickListener = listener;
            return this;
        }

        /**
         * 菜单条目与下方取消按钮之间的距离（px）
         */
        public Builder setItemsBottomMargin(int bottomMargin) {
            mParams.mItemsBottomMargin = bottomMargin;
            return this;
        }

        /**
         * 取消按钮：文字、颜色、字号（px）、高度（px）、点击监听（可为空，点击后对话框关闭）
         */
        public Builder setNegativeButton(String text, int color, int textSize, int height, OnClickNegativeListener listener) {
            mParams.mNegativeText = text;
            mParams.mNegativeColor = color;
            mParams.mNegativeTextSize = textSize;
            mParams.mNegativeHeight = height;
            mParams.mOnNegativeListener = listener;
            return this;
        }

        /**
         * 确定按钮：文字、颜色、字号（px）、高度（px）、点击监听
         */
        public Builder setPositiveButton(String text, int color, int textSize, int height, OnClickPositiveListener listener) {
            mParams.mPositiveText = text;
            mParams.mPositiveColor = color;
            mParams.mPositiveTextSize = textSize;
            mParams.mPositiveHeight = height;
            mParams.mOnPositiveListener = listener;
            return this;
        }

        public Builder setConfigDialog(ConfigDialog configDialog) {
            mParams.mConfigDialog = configDialog;
            return this;
        }

        /**
         * 窗口动画（style 资源 id）
         */
        public Builder setWindowAnimations(int animStyle) {
            mParams.mWindowAnimations = animStyle;
            return this;
        }

        /**
         * 创建并显示
         */
        public SuperDialog build() {
            SuperDialog dialog = new SuperDialog(mParams);
            // Shows immediately, so the returned dialog is already on screen and onCreate has
            // already built its view.
            dialog.show();
            return dialog;
        }
    }
}
