/*
 * Small View helpers: set margins in place, and show all labels on a BottomNavigationView without
 * shifting.
 */
package cn.com.teltevex.mobile.framework.base.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具
 */
public class ViewUtil {

    /**
     * 设置View的外边距（px），View的LayoutParams须为MarginLayoutParams，否则不变
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // A view without layout params, or whose params lack margins, fails the instanceof check
        // and is left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Changing the params object in place does not trigger layout by itself, so the new
            // margins would not show without this call.
            view.requestLayout();
        }
    }

    /**
     * 关闭底部导航栏的位移模式：每个选项都显示文字，选中时不平移
     */
    public static void disableBottomNavigationViewShiftMode(BottomNavigationView view) {
        // Labels appear on every item, not only the selected one.
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Turns off the horizontal shift of items when the selection changes.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
