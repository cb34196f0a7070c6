/*
 * Builds and shows a PopupWindow through PopupWindowBuilder. The builder writes the content view,
 * animation style, dim flag and dismiss listener straight into a private CustomPopWindow. create
 * turns them into a focusable, wrap-content PopupWindow that closes on an outside touch. When
 * dimming is on and the context is an Activity, showing lowers that window's alpha, and dismissing
 * restores it before the caller's listener runs.
 */
package cn.com.teltevex.ljxy.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的封装：用 PopupWindowBuilder 设置内容、动画、背景是否变暗和关闭监听，点击外部关闭
 */
public class CustomPopWindow {

    /**
     * 背景变暗时页面的透明度
     */
    private static final float BACKGROUND_DARK_ALPHA = 0.7f;

    private final Context mContext;
    private View mContentView;
    private boolean mIsBackgroundDark;
    /**
     * -1 means no style was set, so the PopupWindow keeps its default animation.
     */
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Set only when dimming is requested and the context is an Activity. Otherwise it stays null
     * and setBackgroundAlpha does nothing.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * Reached only through the builder's create. Calling create again replaces mPopupWindow with a
     * new one.
     */
    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background lets the popup close on an outside touch on every API level.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restoring full alpha here undims the page however the popup closed, whether by
                // dissmiss or by an outside touch.
                setBackgroundAlpha(1f);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
        }
        return this;
    }

    private void setBackgroundAlpha(float alpha) {
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is added while the alpha is below 1 and cleared at 1, so the flag
        // follows the dim state.
        if (alpha < 1f) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mWindow.setAttributes(params);
    }

    /**
     * 显示在 anchor 下方，偏移 xOff、yOff（px）
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // Does nothing before build. With dimming on, the page drops to 0.7 alpha before the popup
        // appears.
        if (mPopupWindow != null) {
            if (mIsBackgroundDark) {
                setBackgroundAlpha(BACKGROUND_DARK_ALPHA);
            }
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    /**
     * Does nothing unless the popup is showing. The listener set in build then restores the page
     * alpha.
     */
    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        /**
         * 显示时背景是否变暗
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
