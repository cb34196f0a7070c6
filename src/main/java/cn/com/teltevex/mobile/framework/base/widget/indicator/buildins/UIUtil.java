/*
 * Pixel-conversion and color-interpolation helpers for the indicator views.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins;

import android.content.Context;

/**
 * 指示器用到的尺寸与颜色工具
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3.5 dp at density 3.0 gives 11 px.
        return (int) (dpValue * density + 0.5);
    }

    /** 按fraction在两个ARGB颜色之间做线性插值 */
    public static int blendColor(float fraction, int startColor, int endColor) {
        // The unsigned shift keeps alpha within 0..255 even when the color int is negative, as
        // happens for any alpha of 0x80 or more.
        int a = blend(fraction, startColor >>> 24, endColor >>> 24);
        int r = blend(fraction, (startColor >> 16) & 0xff, (endColor >> 16) & 0xff);
        int g = blend(fraction, (startColor >> 8) & 0xff, (endColor >> 8) & 0xff);
        int b = blend(fraction, startColor & 0xff, endColor & 0xff);
        // Example: fraction 0.5 from 0xFF000000 to 0xFFFFFFFF blends each color channel to
        // round(127.5) = 128, giving 0xFF808080. Keep fraction within 0..1 so every channel stays
        // within 0..255.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float fraction, int start, int end) {
        return Math.round(start + (end - start) * fraction);
    }
}
