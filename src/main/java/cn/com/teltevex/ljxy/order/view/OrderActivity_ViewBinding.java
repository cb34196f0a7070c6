/*
 * Wires OrderActivity's tab indicator, pager and two image buttons, sending both clicks to one
 * handler that must tell them apart by view id. It keeps the clicked views so unbind can detach
 * their listeners. The object is single-use: unbind throws if called twice.
 */
package cn.com.teltevex.ljxy.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

/**
 * ButterKnife binding for OrderActivity: the tab indicator and pager; search and back go to
 * onViewClicked.
 */
public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View btSearchView;

  private View backImgView;

  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    // findRequiredView throws if bt_search is absent; castView then checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", ImageView.class);
    btSearchView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.vp_order = null;
    target.btSearch = null;
    target.backImg = null;

    // Listeners are removed before the views are dropped, so the views stop holding the activity
    // through them.
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
