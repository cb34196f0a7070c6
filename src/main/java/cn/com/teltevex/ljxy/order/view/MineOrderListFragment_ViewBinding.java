/*
 * Binds the fragment's swipe layout and RecyclerView by ID when constructed, and sets both fields
 * back to null on unbind.
 */
package cn.com.teltevex.ljxy.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class MineOrderListFragment_ViewBinding<T extends MineOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderSwipeLayout = Utils.findRequiredViewAsType(source, R.id.order_swipeLayout, "field 'orderSwipeLayout'", SwipeRefreshLayout.class);
    target.recycleOrderList = Utils.findRequiredViewAsType(source, R.id.recycle_order_list, "field 'recycleOrderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared after the first unbind, so a second call throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderSwipeLayout = null;
    target.recycleOrderList = null;

    this.target = null;
  }
}
