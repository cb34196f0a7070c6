/*
 * Binds the order-confirmation screen's views onto AffirmorderActivity's fields. Taps on the
 * search, back and submit views all go to one onViewClicked method, which must tell them apart by
 * view id. Each clickable view is also kept in a private field here so unbind can detach its
 * listener. Unbind clears the activity's fields, then the listeners, then the target, and after
 * that the binding cannot be used again.
 */
package cn.com.teltevex.ljxy.affirmorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * ButterKnife binding for AffirmorderActivity: the order summary views; submit, back and search go
 * to onViewClicked.
 */
public class AffirmorderActivity_ViewBinding<T extends AffirmorderActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views so unbind can remove their listeners even after the matching
   * activity fields are nulled.
   */
  private View btSearchView;

  private View backImgView;

  private View btSubmitView;

  @UiThread
  public AffirmorderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the binding is made if the layout lacks this id, and the description string names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, so a type change in the layout shows up
    // here rather than at first use.
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", ImageView.class);
    btSearchView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run the current click's reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.affirmCourseImg = Utils.findRequiredViewAsType(source, R.id.affirm_courseImg, "field 'affirmCourseImg'", ImageView.class);
    // Ids and field names differ here: affirmorderClassname comes from tv_coursename_tj_item and
    // affirmorderClasstime from tv_coursemsg_item_teachername, so renaming either side needs care.
    target.affirmorderClassname = Utils.findRequiredViewAsType(source, R.id.tv_coursename_tj_item, "field 'affirmorderClassname'", TextView.class);
    target.affirmorderClasstime = Utils.findRequiredViewAsType(source, R.id.tv_coursemsg_item_teachername, "field 'affirmorderClasstime'", TextView.class);
    target.affirmorderPrice = Utils.findRequiredViewAsType(source, R.id.tv_courseprice_tj_item, "field 'affirmorderPrice'", TextView.class);
    target.affirmorderClassnum = Utils.findRequiredViewAsType(source, R.id.tv_enrollcount_tj_item, "field 'affirmorderClassnum'", TextView.class);
    target.tv_coursecategory_tj_item = Utils.findRequiredViewAsType(source, R.id.tv_coursecategory_tj_item, "field 'tv_coursecategory_tj_item'", TextView.class);
    target.affirmorderSprice = Utils.findRequiredViewAsType(source, R.id.affirmorder_sprice, "field 'affirmorderSprice'", TextView.class);
    target.affirmorderAllrice = Utils.findRequiredViewAsType(source, R.id.affirmorder_allrice, "field 'affirmorderAllrice'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.youhuiTicket = Utils.findRequiredViewAsType(source, R.id.youhui_ticket, "field 'youhuiTicket'", TextView.class);
    // Bound as a plain View, so no type check applies.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.youhuiPriceTextView = Utils.findRequiredViewAsType(source, R.id.youhui_price, "field 'youhuiPriceTextView'", TextView.class);
    target.relativeLayout7 = Utils.findRequiredViewAsType(source, R.id.relativeLayout7, "field 'relativeLayout7'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btSearch = null;
    target.textView8 = null;
    target.backImg = null;
    target.affirmCourseImg = null;
    target.affirmorderClassname = null;
    target.affirmorderClasstime = null;
    target.affirmorderPrice = null;
    target.affirmorderClassnum = null;
    target.tv_coursecategory_tj_item = null;
    target.affirmorderSprice = null;
    target.affirmorderAllrice = null;
    target.userPhone = null;
    target.username = null;
    target.btSubmit = null;
    target.youhuiTicket = null;
    target.view4 = null;
    target.youhuiPriceTextView = null;
    target.relativeLayout7 = null;

    // Removing the listeners stops these views from holding callbacks that capture the activity.
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    // Cleared last; the null check at the top relies on it to detect a repeated unbind.
    this.target = null;
  }
}
