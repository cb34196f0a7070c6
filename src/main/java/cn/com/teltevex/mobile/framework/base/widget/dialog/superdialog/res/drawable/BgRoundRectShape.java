/*
 * Converts four per-corner radii into an Android RoundRectShape with no inner cutout. Controller
 * uses it to round only the chosen corners of dialog backgrounds.
 */
package cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.res.drawable;

import android.graphics.drawable.shapes.RoundRectShape;

/**
 * 四个角可分别设置半径的圆角矩形形状：左上、右上、右下、左下
 */
public class BgRoundRectShape {

    private final float[] mOuterRadii;

    public BgRoundRectShape(int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius) {
        // Each corner takes an x and a y radius, in clockwise order from top-left, so every corner
        // is a circular arc.
        mOuterRadii = new float[]{
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius
        };
    }

    public RoundRectShape getRoundRectShape() {
        return new RoundRectShape(mOuterRadii, null, null);
    }
}
