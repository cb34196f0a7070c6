package cn.com.teltevex.ljxy.favorite.view;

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
 * Connects MyfavoriteActivity's back image, pager and indicator fields to views in the given root,
 * and routes back-image clicks to onViewClicked. unbind reverses all of this.
 */
public class MyfavoriteActivity_ViewBinding<T extends MyfavoriteActivity> implements Unbinder {
  protected T target;

  private View view2131755368;

  @UiThread
  public MyfavoriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so an error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.favorite_back_img, "field 'favoriteBackImg' and method 'onViewClicked'");
    target.favoriteBackImg = Utils.castView(view, R.id.favorite_back_img, "field 'favoriteBackImg'", ImageView.class);
    // Kept so that unbind can remove the click listener from this exact view.
    view2131755368 = view;
    // The debouncing listener ignores further clicks that arrive right after one it has handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vp_myfavorite = Utils.findRequiredViewAsType(source, R.id.vp_myfavorite, "field 'vp_myfavorite'", ViewPager.class);
    target.custom_indicator_myfavorite = Utils.findRequiredViewAsType(source, R.id.custom_indicator_myfavorite, "field 'custom_indicator_myfavorite'", MagicIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favoriteBackImg = null;
    target.vp_myfavorite = null;
    target.custom_indicator_myfavorite = null;

    // Removing the listener drops the view's reference to the listener, which itself refers to the
    // activity.
    view2131755368.setOnClickListener(null);
    view2131755368 = null;

    this.target = null;
  }
}
