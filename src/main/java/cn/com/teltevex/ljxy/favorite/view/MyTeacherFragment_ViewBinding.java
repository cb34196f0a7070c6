/*
 * Connects MyTeacherFragment's teacher list and refresh-layout fields to views in its layout, and
 * sets them back to null on unbind.
 */
package cn.com.teltevex.ljxy.favorite.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class MyTeacherFragment_ViewBinding<T extends MyTeacherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeacherFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id or the view is of another type.
    target.rv_favoriteteacher = Utils.findRequiredViewAsType(source, R.id.rv_favoriteteacher, "field 'rv_favoriteteacher'", RecyclerView.class);
    target.sr_favoriteteacher = Utils.findRequiredViewAsType(source, R.id.sr_favoriteteacher, "field 'sr_favoriteteacher'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_favoriteteacher = null;
    target.sr_favoriteteacher = null;

    this.target = null;
  }
}
