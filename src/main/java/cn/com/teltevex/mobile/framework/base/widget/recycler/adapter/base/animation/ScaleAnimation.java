/*
 * Gives the caller two animators that take a view's scaleX and scaleY from DEFAULT_SCALE_FROM up
 * to 1. Played together, they grow the item evenly from half its size.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Item appearing animation: the item grows from half its size to its full size.
 */
public class ScaleAnimation implements BaseAnimation {

    private static final float DEFAULT_SCALE_FROM = .5f;

    @Override
    public Animator[] getAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", DEFAULT_SCALE_FROM, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", DEFAULT_SCALE_FROM, 1f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
