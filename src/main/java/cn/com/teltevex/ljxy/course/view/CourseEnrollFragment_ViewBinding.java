/*
 * Looks up the enrolled-users RecyclerView by id in source and assigns it to the fragment's
 * rv_course_enroll field. unbind clears that field and the target; there are no listeners, so
 * nothing else needs undoing.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * Binds the enrolled users list of CourseEnrollFragment.
 */
public class CourseEnrollFragment_ViewBinding<T extends CourseEnrollFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseEnrollFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_course_enroll = Utils.findRequiredViewAsType(source, R.id.rv_course_enroll, "field 'rv_course_enroll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_course_enroll = null;

    this.target = null;
  }
}
