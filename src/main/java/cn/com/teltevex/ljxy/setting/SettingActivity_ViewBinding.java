/*
 * Connects SettingActivity's annotated fields and click methods to the views under a given root
 * view. The constructor looks up each required view, casts it to the field's type, and installs a
 * debouncing click listener that forwards to the activity's handler. A reference to every
 * clickable view is kept in a field, so unbind can detach those listeners and clear the activity's
 * view fields. Binding happens once at construction, and unbind throws if it is called a second
 * time.
 */
package cn.com.teltevex.ljxy.setting;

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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clicked view so its listener can be removed in unbind.
   * This includes the logout view, which has no field on the activity.
   */
  private View view2131755449;

  private View view2131755465;

  private View view2131755469;

  private View view2131755741;

  private View view2131755459;

  private View view2131755477;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ClearCache = Utils.findRequiredViewAsType(source, R.id.ClearCache, "field 'ClearCache'", TextView.class);
    target.kfTel = Utils.findRequiredViewAsType(source, R.id.kf_tel, "field 'kfTel'", TextView.class);
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
    // Views that need both a field and a click listener are looked up uncast first, so the plain
    // view can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.linearLayout4, "field 'linearLayout4' and method 'onViewClicked'");
    target.linearLayout4 = Utils.castView(view, R.id.linearLayout4, "field 'linearLayout4'", RelativeLayout.class);
    view2131755449 = view;
    // Debouncing drops extra taps that arrive before the first one is handled, so a quick double
    // tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_kfdh, "field 'rl_setting_kfdh' and method 'onViewClicked'");
    target.rl_setting_kfdh = Utils.castView(view, R.id.rl_setting_kfdh, "field 'rl_setting_kfdh'", RelativeLayout.class);
    view2131755465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_gywm, "field 'rl_setting_gywm' and method 'onViewClicked'");
    target.rl_setting_gywm = Utils.castView(view, R.id.rl_setting_gywm, "field 'rl_setting_gywm'", RelativeLayout.class);
    view2131755469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'bgBackimg' and method 'onViewClicked'");
    target.bgBackimg = Utils.castView(view, R.id.bg_backimg, "field 'bgBackimg'", ImageView.class);
    view2131755741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.publicText = Utils.findRequiredViewAsType(source, R.id.public_text, "field 'publicText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replace_pwd, "field 'replacePwd' and method 'onViewClicked'");
    target.replacePwd = Utils.castView(view, R.id.replace_pwd, "field 'replacePwd'", RelativeLayout.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This row calls the no-argument onViewClicked, unlike the four views above, which pass
        // the clicked view.
        target.onViewClicked();
      }
    });
    target.tv_xgmm_tip = Utils.findRequiredViewAsType(source, R.id.tv_xgmm_tip, "field 'tv_xgmm_tip'", TextView.class);
    // The logout view is bound only for its click method, so it sets no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_login, "method 'clickView'");
    view2131755477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be released while the activity object
    // lives on.
    target.ClearCache = null;
    target.kfTel = null;
    target.tv_version_code = null;
    target.linearLayout4 = null;
    target.rl_setting_kfdh = null;
    target.rl_setting_gywm = null;
    target.bgBackimg = null;
    target.textView9 = null;
    target.publicText = null;
    target.replacePwd = null;
    target.tv_xgmm_tip = null;

    // The listeners capture target, so each is removed before its stored view is dropped.
    view2131755449.setOnClickListener(null);
    view2131755449 = null;
    view2131755465.setOnClickListener(null);
    view2131755465 = null;
    view2131755469.setOnClickListener(null);
    view2131755469 = null;
    view2131755741.setOnClickListener(null);
    view2131755741 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755477.setOnClickListener(null);
    view2131755477 = null;

    this.target = null;
  }
}
