/*
 * Connects CouponListActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the activity's field and attaches debounced click listeners that call the
 * activity's handlers; unbind undoes all of it. The back and confirm views are also held here,
 * because the activity has no field for the confirm view yet its listener must still be detached
 * later. Construct it once after the layout is in place, and call unbind at most once.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * ButterKnife binding for CouponListActivity: the coupon list; back goes to onViewClicked, confirm
 * to onConfirmClicked.
 */
public class CouponListActivity_ViewBinding<T extends CouponListActivity> implements Unbinder {
  protected T target;

  private View ivTitleBackView;

  private View tvCouponConfirmView;

  @UiThread
  public CouponListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The list is bound by type only, with no listener, so unbind just nulls the field.
    target.rv_coupon_list = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rv_coupon_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_confirm, "method 'onConfirmClicked'");
    tvCouponConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws rather than touching views that were
    // nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBack = null;
    target.rv_coupon_list = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvCouponConfirmView.setOnClickListener(null);
    tvCouponConfirmView = null;

    this.target = null;
  }
}
