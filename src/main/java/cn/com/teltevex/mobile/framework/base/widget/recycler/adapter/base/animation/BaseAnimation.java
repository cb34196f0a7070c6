/*
 * Supplies the animators to run on a given item view.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
