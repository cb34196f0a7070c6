/*
 * Binds RegisterActivity's registration form to its fields. These are the back image, register
 * button, password, phone and code fields, get-code text, a radio group with its two radio
 * buttons, an extra edit text, a check box and two texts. The back image, register button,
 * get-code text and textView9 all call onViewClicked(View), which must branch on the view's id.
 * regist_info alone calls the no-argument onViewClicked. unbind nulls every field, removes the
 * five listeners and may run only once.
 */
package cn.com.teltevex.ljxy.common.register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * ButterKnife binding for RegisterActivity: the register form; its four clickable views go to
 * onViewClicked(View), the agreement text to onViewClicked().
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are held here as well as in target, so unbind can remove their
   * listeners after it has nulled target's fields.
   */
  private View bgBackimgView;

  private View btnRegisterloginView;

  private View registerGetcordView;

  private View registInfoView;

  private View textView9View;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into its typed field, then given a listener. A
    // missing id or wrong type makes Utils throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'registerBack' and method 'onViewClicked'");
    target.registerBack = Utils.castView(view, R.id.bg_backimg, "field 'registerBack'", ImageView.class);
    bgBackimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registerlogin, "field 'btnRegisterlogin' and method 'onViewClicked'");
    target.btnRegisterlogin = Utils.castView(view, R.id.btn_registerlogin, "field 'btnRegisterlogin'", Button.class);
    btnRegisterloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain fields are bound between the clickable ones. The order only decides which missing
    // view is reported first.
    target.registerPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'registerPwd'", EditText.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getcord, "field 'registerGetcord' and method 'onViewClicked'");
    target.registerGetcord = Utils.castView(view, R.id.register_getcord, "field 'registerGetcord'", TextView.class);
    registerGetcordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // radioGroup, both radio buttons and etSbcode get no listeners here, so selection changes are
    // not routed to onViewClicked.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.sbCode = Utils.findRequiredViewAsType(source, R.id.sb_code, "field 'sbCode'", RadioButton.class);
    target.etSbcode = Utils.findRequiredViewAsType(source, R.id.et_sbcode, "field 'etSbcode'", EditText.class);
    target.yqCode = Utils.findRequiredViewAsType(source, R.id.yq_code, "field 'yqCode'", RadioButton.class);
    // regist_info's listener calls onViewClicked() with no view, unlike the other four, so
    // RegisterActivity needs both overloads.
    view = Utils.findRequiredView(source, R.id.regist_info, "field 'registInfo' and method 'onViewClicked'");
    target.registInfo = Utils.castView(view, R.id.regist_info, "field 'registInfo'", TextView.class);
    registInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.textView9, "field 'textView9' and method 'onViewClicked'");
    target.textView9 = Utils.castView(view, R.id.textView9, "field 'textView9'", TextView.class);
    textView9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // textView9 goes through the shared handler, so its id is what separates it from the back,
        // register and get-code clicks.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, and a second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerBack = null;
    target.btnRegisterlogin = null;
    target.registerPwd = null;
    target.registerPhone = null;
    target.registerCode = null;
    target.registerGetcord = null;
    target.radioGroup = null;
    target.sbCode = null;
    target.etSbcode = null;
    target.yqCode = null;
    target.registInfo = null;
    target.checkBox = null;
    target.textView9 = null;

    // Removing the listeners drops each anonymous listener's hold on the captured target after
    // unbind.
    bgBackimgView.setOnClickListener(null);
    bgBackimgView = null;
    btnRegisterloginView.setOnClickListener(null);
    btnRegisterloginView = null;
    registerGetcordView.setOnClickListener(null);
    registerGetcordView = null;
    registInfoView.setOnClickListener(null);
    registInfoView = null;
    textView9View.setOnClickListener(null);
    textView9View = null;

    // Clearing target last makes any later unbind hit the check above.
    this.target = null;
  }
}
