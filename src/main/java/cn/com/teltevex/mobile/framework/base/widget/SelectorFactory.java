/*
 * Builds a ColorStateList and a StateListDrawable in code through small chained builders. Each
 * builder stores colours and dp sizes until create turns them into the Android objects. Both
 * builders are final and can be made only through the factory methods.
 */
package cn.com.teltevex.mobile.framework.base.widget;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

/**
 * 在代码中生成选择器：颜色选择器（ColorStateList）和形状背景选择器（StateListDrawable）
 */
public class SelectorFactory {

    private SelectorFactory() {
    }

    public static ColorSelector newColorSelector() {
        return new ColorSelector();
    }

    public static ShapeSelector newShapeSelector() {
        return new ShapeSelector();
    }

    /**
     * Uses the system display metrics rather than the app's, and rounds to the nearest pixel. For
     * example, 1dp at density 2.75 gives 3.25, which becomes 3.
     */
    private static int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 颜色选择器：选中（checked）时用选中颜色，其余状态用默认颜色
     */
    public static final class ColorSelector {

        /**
         * Stays 0, fully transparent, if never set.
         */
        private int defaultColor;
        private int checkedColor;
        /**
         * A separate flag, because a checked colour of 0 is still a valid colour.
         */
        private boolean hasCheckedColor;

        private ColorSelector() {
        }

        public ColorSelector setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public ColorSelector setCheckedColor(int color) {
            checkedColor = color;
            hasCheckedColor = true;
            return this;
        }

        public ColorStateList create() {
            if (!hasCheckedColor) {
                // With no checked colour, a single colour is used for every state.
                return ColorStateList.valueOf(defaultColor);
            }
            // The first matching state set wins, and the empty set matches everything, so it must
            // come last or the checked colour would never show.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };
            // Colours are matched to the state sets by position.
            int[] colors = new int[]{checkedColor, defaultColor};
            return new ColorStateList(states, colors);
        }
    }

    /**
     * 形状背景选择器：圆角矩形，带描边和填充色；描边宽度和圆角半径以 dp 计
     */
    public static final class ShapeSelector {

        /**
         * Colours default to 0, fully transparent, if never set. Widths and radii are in dp.
         */
        private int defaultBgColor;
        private int defaultStrokeColor;
        private int strokeWidth;
        private int cornerRadius;

        private ShapeSelector() {
        }

        public ShapeSelector setDefaultBgColor(int color) {
            defaultBgColor = color;
            return this;
        }

        public ShapeSelector setDefaultStrokeColor(int color) {
            defaultStrokeColor = color;
            return this;
        }

        public ShapeSelector setStrokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public ShapeSelector setCornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public StateListDrawable create() {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(defaultBgColor);
            // A width of 0 or less draws no stroke, whatever stroke colour is set.
            if (strokeWidth > 0) {
                shape.setStroke(dp2px(strokeWidth), defaultStrokeColor);
            }
            // Applied even when 0, which gives square corners.
            shape.setCornerRadius(dp2px(cornerRadius));

            StateListDrawable selector = new StateListDrawable();
            // Only one catch-all state exists, so the background looks the same whether pressed,
            // checked or in any other state.
            selector.addState(new int[]{}, shape);
            return selector;
        }
    }
}
