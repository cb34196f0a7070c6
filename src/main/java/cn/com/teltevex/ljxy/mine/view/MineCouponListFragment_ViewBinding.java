/*
 * ButterKnife binding that fills the fragment's coupon RecyclerView field from the inflated view
 * and clears it on unbind. Construction must happen on the UI thread with the layout already
 * inflated.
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
 * Binds the coupon list of MineCouponListFragment.
 */
public class MineCouponListFragment_ViewBinding<T extends MineCouponListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineCouponListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_coupon_list = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rv_coupon_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_coupon_list = null;

    this.target = null;
  }
}
