/*
 * Finds the three views of LiveAndRecordListActivity by id in the inflated layout and stores them
 * in its fields; unbind clears them again.
 */
package cn.com.teltevex.ljxy.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;

public class LiveAndRecordListActivity_ViewBinding<T extends LiveAndRecordListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveAndRecordListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws, naming the field, if the id is missing or the
    // view has the wrong type.
    target.custom_drop_select = Utils.findRequiredViewAsType(source, R.id.custom_drop_select, "field 'custom_drop_select'", DropdownListSelectView.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.custom_drop_select = null;
    target.rv_course_list = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
