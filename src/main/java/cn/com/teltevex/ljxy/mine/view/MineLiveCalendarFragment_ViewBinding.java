/*
 * ButterKnife binding for the live-calendar fragment. It looks up the required course
 * RecyclerView, throwing if the id is missing from the layout, and nulls the field on unbind.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * Binds the course list of MineLiveCalendarFragment.
 */
public class MineLiveCalendarFragment_ViewBinding<T extends MineLiveCalendarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineLiveCalendarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_live_calendar_courses = Utils.findRequiredViewAsType(source, R.id.rv_live_calendar_courses, "field 'rv_live_calendar_courses'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view reference keeps the fragment from holding its old view. target is cleared
    // last, so a repeat call fails fast.
    target.rv_live_calendar_courses = null;

    this.target = null;
  }
}
