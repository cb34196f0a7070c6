/*
 * Supplies an ease-in-out timing curve as a cubic Bézier with control points (0.42, 0) and (0.58,
 * 1).
 */
package cn.com.teltevex.ljxy.common.widget.progressnet.interpolator;

import android.view.animation.Interpolator;

public class Ease {

    public static Interpolator inOut() {
        return PathInterpolatorCompat.create(0.42f, 0.0f, 0.58f, 1.0f);
    }
}
