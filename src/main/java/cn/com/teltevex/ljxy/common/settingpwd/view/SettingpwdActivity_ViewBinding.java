/*
 * Binds SettingpwdActivity's back image, title text, two password edit texts, confirm button and a
 * text view to its fields. Clicks on the back image and confirm button go to onViewClicked(View),
 * which tells them apart by the clicked view. unbind nulls the six fields, removes both listeners
 * and clears target, and it throws if called again.
 */
package cn.com.teltevex.ljxy.common.settingpwd.view;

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

/**
 * ButterKnife binding for SettingpwdActivity: the password fields, and the back image and confirm
 * button routed to onViewClicked.
 */
public class SettingpwdActivity_ViewBinding<T extends SettingpwdActivity> implements Unbinder {
  protected T target;

  /**
   * Separate references to the two clickable views let unbind remove their listeners after the
   * target's fields are cleared.
   */
  private View bgBackimgView;

  private View btSettingpwdView;

  @UiThread
  public SettingpwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils throws if bg_backimg is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'bgBackimg' and method 'onViewClicked'");
    target.bgBackimg = Utils.castView(view, R.id.bg_backimg, "field 'bgBackimg'", ImageView.class);
    bgBackimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // publicText, both password fields and textView9 are bound without click handling.
    target.publicText = Utils.findRequiredViewAsType(source, R.id.public_text, "field 'publicText'", TextView.class);
    target.etSettingpwd = Utils.findRequiredViewAsType(source, R.id.et_settingpwd, "field 'etSettingpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_settingpwd, "field 'btSettingpwd' and method 'onViewClicked'");
    target.btSettingpwd = Utils.castView(view, R.id.bt_settingpwd, "field 'btSettingpwd'", Button.class);
    btSettingpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSettingpwdagin = Utils.findRequiredViewAsType(source, R.id.et_settingpwdagin, "field 'etSettingpwdagin'", EditText.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgBackimg = null;
    target.publicText = null;
    target.etSettingpwd = null;
    target.btSettingpwd = null;
    target.etSettingpwdagin = null;
    target.textView9 = null;

    // Removing the listeners drops their hold on the captured target.
    bgBackimgView.setOnClickListener(null);
    bgBackimgView = null;
    btSettingpwdView.setOnClickListener(null);
    btSettingpwdView = null;

    this.target = null;
  }
}
