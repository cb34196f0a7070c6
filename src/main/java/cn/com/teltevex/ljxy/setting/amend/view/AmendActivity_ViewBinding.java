/*
 * Connects AmendActivity to its layout: the constructor finds each view id in source, casts it
 * into the matching activity field, and attaches click listeners to the back image and confirm
 * button that forward to onViewClicked. unbind undoes this, clearing fields and listeners, and may
 * run only once per binding.
 */
package cn.com.teltevex.ljxy.setting.amend.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class AmendActivity_ViewBinding<T extends AmendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listeners from the back image and confirm button.
   */
  private View view2131755741;

  private View view2131755236;

  @UiThread
  public AmendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'bgBackimg' and method 'onViewClicked'");
    target.bgBackimg = Utils.castView(view, R.id.bg_backimg, "field 'bgBackimg'", ImageView.class);
    view2131755741 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on confirm does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.surePwd = Utils.findRequiredViewAsType(source, R.id.surePwd, "field 'surePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view2131755236 = view;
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
    // target is nulled at the end of unbind, so a second call fails here rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgBackimg = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.surePwd = null;
    target.bt_sure = null;
    target.publicText = null;
    target.textView9 = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view2131755741.setOnClickListener(null);
    view2131755741 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;

    this.target = null;
  }
}
