/*
 * Connects ThridbindingActivity to its inflated layout. The constructor looks up each bound id in
 * source, casts the view to its declared type and stores it in the matching target field. It gives
 * the back image and both row buttons a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and keeps those three views so unbind can detach them. unbind clears every
 * field and listener and then drops target, so a second call throws.
 */
package cn.com.teltevex.ljxy.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class ThridbindingActivity_ViewBinding<T extends ThridbindingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below do the same
   * for the QQ and WeChat buttons.
   */
  private View view2131755741;

  private View view2131755519;

  private View view2131755520;

  @UiThread
  public ThridbindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'bgBackimg' and method 'onViewClicked'");
    target.bgBackimg = Utils.castView(view, R.id.bg_backimg, "field 'bgBackimg'", ImageView.class);
    view2131755741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wbidingQqImg = Utils.findRequiredViewAsType(source, R.id.wbiding_qq_img, "field 'wbidingQqImg'", ImageView.class);
    target.bidingQqText = Utils.findRequiredViewAsType(source, R.id.biding_qq_text, "field 'bidingQqText'", TextView.class);
    target.wbidingWxImg = Utils.findRequiredViewAsType(source, R.id.wbiding_wx_img, "field 'wbidingWxImg'", ImageView.class);
    target.wbidingWxText = Utils.findRequiredViewAsType(source, R.id.wbiding_wx_text, "field 'wbidingWxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_bdqql_img, "field 'bindingBdqqlImg' and method 'onViewClicked'");
    target.bindingBdqqlImg = Utils.castView(view, R.id.binding_bdqql_img, "field 'bindingBdqqlImg'", ImageView.class);
    view2131755519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_bdwxl_img, "field 'bindingBdwxlImg' and method 'onViewClicked'");
    target.bindingBdwxlImg = Utils.castView(view, R.id.binding_bdwxl_img, "field 'bindingBdwxlImg'", ImageView.class);
    view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicText = Utils.findRequiredViewAsType(source, R.id.public_text, "field 'publicText'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, since it is cleared at the
    // end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgBackimg = null;
    target.wbidingQqImg = null;
    target.bidingQqText = null;
    target.wbidingWxImg = null;
    target.wbidingWxText = null;
    target.bindingBdqqlImg = null;
    target.bindingBdwxlImg = null;
    target.publicText = null;
    target.textView9 = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    view2131755741.setOnClickListener(null);
    view2131755741 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755520.setOnClickListener(null);
    view2131755520 = null;

    this.target = null;
  }
}
