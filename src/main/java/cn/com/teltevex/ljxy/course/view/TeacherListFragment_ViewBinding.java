/*
 * Fills TeacherListFragment's two @BindView fields from the inflated layout and clears them again
 * on unbind. The constructor looks up each id in source and casts it to the field's type,
 * requiring both views to exist. unbind nulls its own target before clearing the fields.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class TeacherListFragment_ViewBinding<T extends TeacherListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeLayout_teacher_list = Utils.findRequiredViewAsType(source, R.id.swipeLayout_teacher_list, "field 'swipeLayout_teacher_list'", SwipeRefreshLayout.class);
    target.rv_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rv_teacher_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null just below, a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout_teacher_list = null;
    target.rv_teacher_list = null;
  }
}
