/*
 * Copies three views from an inflated layout into a MineCourseListFragment's fields and clears
 * them again: the constructor runs first, then unbind at most once.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;

public class MineCourseListFragment_ViewBinding<T extends MineCourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineCourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted field name goes into the message.
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.custom_drop_select = Utils.findRequiredViewAsType(source, R.id.custom_drop_select, "field 'custom_drop_select'", DropdownListSelectView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_course_list = null;
    target.custom_drop_select = null;
    target.swipeLayout = null;

    // Dropping the target makes a second unbind hit the null check above and throw.
    this.target = null;
  }
}
