/*
 * Builds up status-bar settings through chained calls on a fresh builder and applies them to the
 * Activity's Window only when init runs. The usual order is with, then any setters, then init.
 * init clears the translucent-status flag, sets the bar colour and replaces the decor view's
 * system UI flags. Below Android M a dark-font request is shown by darkening the colour, because
 * the light-status-bar flag is not available there. It can also mark the content root as fitting
 * system windows. destroy drops both references, and any later init then does nothing.
 */
package cn.com.teltevex.mobile.framework.base.immersion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：链式设置状态栏颜色、透明、深色字体和内容是否避开状态栏，init() 时作用到Activity的Window
 */
public class ImmersionBar {

    /**
     * Needed only so init can find the content root when fitsSystemWindows is on; destroy sets it
     * to null.
     */
    private Activity activity;
    /**
     * init checks this field first, so after destroy it returns before touching the Activity.
     */
    private Window window;

    /** 状态栏颜色 */
    private int statusBarColor = Color.BLACK;
    /** 状态栏是否透明，内容延伸到状态栏下 */
    private boolean transparentStatusBar;
    /** 状态栏是否使用深色字体 */
    private boolean statusBarDarkFont;
    /** 不支持深色字体时，状态栏颜色加深的程度 0-1 */
    private float statusBarAlpha;
    /** 内容布局是否避开状态栏 */
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    /**
     * 获取Activity的沉浸式实例
     */
    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        // Every call returns a new builder with default settings: black bar, not transparent,
        // light font, no fitting. Nothing from an earlier chain carries over.
        return new ImmersionBar(activity);
    }

    /**
     * 透明状态栏，内容布局延伸到状态栏下
     */
    public ImmersionBar transparentStatusBar() {
        transparentStatusBar = true;
        // transparentStatusBar and statusBarColor overwrite each other's fields, so whichever of
        // the two is called last wins.
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * 状态栏颜色
     *
     * @param statusBarColor 颜色字符串，例如 "#FF6596FF"
     */
    public ImmersionBar statusBarColor(String statusBarColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // either field changes.
        this.statusBarColor = Color.parseColor(statusBarColor);
        transparentStatusBar = false;
        return this;
    }

    /**
     * 状态栏字体深色或亮色
     *
     * @param isDarkFont     true 深色字体
     * @param statusBarAlpha 系统不支持深色字体（6.0以下）时，状态栏颜色向黑色加深的程度 0-1
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusBarAlpha) {
        this.statusBarDarkFont = isDarkFont;
        // Forcing 0 for light fonts makes blendBlack return the colour unchanged if init reaches
        // that branch.
        this.statusBarAlpha = isDarkFont ? statusBarAlpha : 0f;
        return this;
    }

    /**
     * 内容布局是否避开状态栏（设置在内容的根View上）
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /**
     * 使设置生效
     */
    public void init() {
        if (window == null) {
            return;
        }
        // LAYOUT_STABLE keeps the reported insets steady, and LAYOUT_FULLSCREEN below lets content
        // draw under the status bar.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparentStatusBar) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        int color = statusBarColor;
        if (statusBarDarkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // For example, a red channel of 200 with statusBarAlpha 0.25 becomes 150 on older
                // systems.
                color = blendBlack(color, statusBarAlpha);
            }
        }
        // The platform ignores setStatusBarColor unless translucent status is off and the window
        // draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // This replaces every system UI flag already on the decor view, not just the ones built
        // here.
        window.getDecorView().setSystemUiVisibility(uiFlags);
        if (fitsSystemWindows) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Before setContentView, content has no child and this step is skipped silently.
            if (content != null && content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setFitsSystemWindows(true);
                // Asks for the insets to be dispatched again so the new fitting takes effect
                // without waiting for another layout pass.
                root.requestApplyInsets();
            }
        }
    }

    /**
     * 释放对Activity的引用
     */
    public void destroy() {
        activity = null;
        window = null;
    }

    /**
     * 颜色向黑色混合 alpha 比例，透明色按黑色的 alpha 透明度处理
     */
    private static int blendBlack(int color, float alpha) {
        // An alpha of 0 or less returns the colour as is. An alpha above 1 is clamped, so it turns
        // an opaque colour fully black.
        if (alpha <= 0f) {
            return color;
        }
        if (alpha > 1f) {
            alpha = 1f;
        }
        if (Color.alpha(color) == 0) {
            // A transparent colour cannot be darkened by scaling, so the result becomes black with
            // opacity alpha, e.g. 0.2 gives argb(51,0,0,0).
            return Color.argb((int) (alpha * 255), 0, 0, 0);
        }
        // Each RGB channel is scaled by the remaining fraction and truncated, and the colour's own
        // alpha is kept.
        float keep = 1f - alpha;
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
    }
}
