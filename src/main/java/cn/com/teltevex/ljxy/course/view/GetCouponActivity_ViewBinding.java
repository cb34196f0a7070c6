/*
 * Connects GetCouponActivity to its layout. The invite-code TextView and the share ImageView are
 * looked up by id and stored in the activity. Debounced click listeners send share-image taps to
 * onViewClicked() and back-button taps to onClickView with the tapped view. Both clickable views
 * are held here so unbind can remove their listeners, then null the activity fields and the
 * target; a second unbind throws.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * ButterKnife binding for GetCouponActivity: the invite code; back goes to onClickView, the share
 * image to onViewClicked.
 */
public class GetCouponActivity_ViewBinding<T extends GetCouponActivity> implements Unbinder {
  protected T target;

  private View hadticketShareimgView;

  private View ivActivityBackView;

  @UiThread
  public GetCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_get_coupon_inviteCode = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon_inviteCode, "field 'tv_get_coupon_inviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hadticket_shareimg, "field 'hadticketShareimg' and method 'onViewClicked'");
    target.hadticketShareimg = Utils.castView(view, R.id.hadticket_shareimg, "field 'hadticketShareimg'", ImageView.class);
    hadticketShareimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back view has no activity field, so this reference is the only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'onClickView'");
    ivActivityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the share image, this handler receives the tapped view.
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_get_coupon_inviteCode = null;
    target.hadticketShareimg = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    hadticketShareimgView.setOnClickListener(null);
    hadticketShareimgView = null;
    ivActivityBackView.setOnClickListener(null);
    ivActivityBackView = null;

    this.target = null;
  }
}
