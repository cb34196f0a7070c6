/*
 * Attaches LoginActivity's inputs, buttons and sign-in option views to its fields. Taps on seven
 * of them (button, remeber, register, msm, qq, login_get_code, wxlogin) all go to the activity's
 * single onViewClicked, which has to branch on the view id. Each clickable view is also held here
 * so unbind can remove its listener after nulling the activity's fields. unbind can run only once.
 */
package cn.com.teltevex.ljxy.common.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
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
 * ButterKnife binding for LoginActivity: account and password inputs; the login, register, code
 * and third-party sign-in views go to onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field here keeps one clickable view so unbind can detach its listener even
   * after the activity field is null.
   */
  private View buttonView;

  private View remeberView;

  private View loginRegisterView;

  private View msmView;

  private View qqView;

  private View getCodeView;

  private View wxloginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // editText and editText2 hold the inputs with ids edt_username and edt_pwd.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'editText'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'editText2'", EditText.class);
    // A missing id fails here, when the binding is made, with the field and method names in the
    // message.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // Debounced, so a double tap on the login button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remeber, "field 'remeber' and method 'onViewClicked'");
    target.remeber = Utils.castView(view, R.id.remeber, "field 'remeber'", TextView.class);
    remeberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and id differ: register is bound from login_register.
    view = Utils.findRequiredView(source, R.id.login_register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.login_register, "field 'register'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msm, "field 'msm' and method 'onViewClicked'");
    target.msm = Utils.castView(view, R.id.msm, "field 'msm'", TextView.class);
    msmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field login_get_code comes from the id get_code.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'login_get_code' and method 'onViewClicked'");
    target.login_get_code = Utils.castView(view, R.id.get_code, "field 'login_get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxlogin, "field 'wxlogin' and method 'onViewClicked'");
    target.wxlogin = Utils.castView(view, R.id.wxlogin, "field 'wxlogin'", ImageView.class);
    wxloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two TextInputLayouts get no click handler, so unbind only nulls them.
    target.til_et_username_root = Utils.findRequiredViewAsType(source, R.id.til_et_username_root, "field 'til_et_username_root'", TextInputLayout.class);
    target.til_et_pwd_root = Utils.findRequiredViewAsType(source, R.id.til_et_pwd_root, "field 'til_et_pwd_root'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.editText2 = null;
    target.button = null;
    target.remeber = null;
    target.register = null;
    target.msm = null;
    target.qq = null;
    target.login_get_code = null;
    target.wxlogin = null;
    target.til_et_username_root = null;
    target.til_et_pwd_root = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    buttonView.setOnClickListener(null);
    buttonView = null;
    remeberView.setOnClickListener(null);
    remeberView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    msmView.setOnClickListener(null);
    msmView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    wxloginView.setOnClickListener(null);
    wxloginView = null;

    // Cleared last; the null check at the top relies on it.
    this.target = null;
  }
}
