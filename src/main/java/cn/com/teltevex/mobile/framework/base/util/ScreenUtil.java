/*
 * Converts dp to pixels and reads the status-bar height and screen width from the app's resources.
 * It falls back to system resources when FrameworkApplication.getAppContext() returns null.
 */
package cn.com.teltevex.mobile.framework.base.util;

import android.content.Context;
import android.content.res.Resources;

import cn.com.teltevex.mobile.framework.base.FrameworkApplication;

/**
 * 屏幕工具：尺寸换算、状态栏高度、屏幕宽度
 */
public class ScreenUtil {

    /**
     * 应用的资源；Application 尚未创建时用系统资源
     */
    private static Resources getResources() {
        Context context = FrameworkApplication.getAppContext();
        // System resources give real display metrics but not app overrides, so results match the
        // app's resources only in the usual case.
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5 plus 0.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度（px），取系统资源 status_bar_height，取不到时为0
     */
    public static int getStatusBarHeight() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the system has no such dimen, and the method then returns
        // 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        // Width in the current orientation, as held by the display metrics.
        return getResources().getDisplayMetrics().widthPixels;
    }
}
