/*
 * Connects BindingActivity's annotated fields to views found by id under the given root view, and
 * routes clicks on the back image, the code button and the submit button to onViewClicked. The
 * constructor fills every field and attaches debouncing listeners, and unbind reverses this.
 * Unbind nulls the fields, detaches the three listeners and clears target, so it works only once.
 * The three private view fields exist only so unbind can reach the clickable views later.
 */
package cn.com.teltevex.ljxy.setting.binding.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class BindingActivity_ViewBinding<T extends BindingActivity> implements Unbinder {
  protected T target;

  /**
   * Back image, kept so unbind can remove its listener.
   */
  private View view2131755741;

  /**
   * Code button, kept so unbind can remove its listener.
   */
  private View view2131755241;

  /**
   * Submit button, kept so unbind can remove its listener.
   */
  private View view2131755244;

  @UiThread
  public BindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout or the view has a different type; the quoted
    // text names the field in that error.
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.relativeLayout13 = Utils.findRequiredViewAsType(source, R.id.relativeLayout13, "field 'relativeLayout13'", RelativeLayout.class);
    // Each clickable view is looked up once, cast into its field, stored for unbind, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'bgBackimg' and method 'onViewClicked'");
    target.bgBackimg = Utils.castView(view, R.id.bg_backimg, "field 'bgBackimg'", ImageView.class);
    view2131755741 = view;
    // The debouncing listener filters out rapid repeated clicks before calling onViewClicked with
    // the clicked view, so the switch there can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publicText = Utils.findRequiredViewAsType(source, R.id.public_text, "field 'publicText'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.editForgetphone = Utils.findRequiredViewAsType(source, R.id.edit_forgetphone, "field 'editForgetphone'", EditText.class);
    target.editForgetcode = Utils.findRequiredViewAsType(source, R.id.edit_forgetcode, "field 'editForgetcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forgetgetcord, "field 'btnForgetgetcord' and method 'onViewClicked'");
    target.btnForgetgetcord = Utils.castView(view, R.id.btn_forgetgetcord, "field 'btnForgetgetcord'", TextView.class);
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetOnepwd = Utils.findRequiredViewAsType(source, R.id.forget_onepwd, "field 'forgetOnepwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forgetlogin, "field 'btnForgetlogin' and method 'onViewClicked'");
    target.btnForgetlogin = Utils.castView(view, R.id.btn_forgetlogin, "field 'btnForgetlogin'", Button.class);
    view2131755244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nidingPhonenum = Utils.findRequiredViewAsType(source, R.id.niding_phonenum, "field 'nidingPhonenum'", TextView.class);
    target.textView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textView30'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call fails here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.view6 = null;
    target.relativeLayout13 = null;
    target.bgBackimg = null;
    target.publicText = null;
    target.textView9 = null;
    target.editForgetphone = null;
    target.editForgetcode = null;
    target.btnForgetgetcord = null;
    target.forgetOnepwd = null;
    target.btnForgetlogin = null;
    target.nidingPhonenum = null;
    target.textView30 = null;

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the activity.
    view2131755741.setOnClickListener(null);
    view2131755741 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;

    this.target = null;
  }
}
