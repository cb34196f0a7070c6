/*
 * Wires MsmloginActivity's views to its fields in the constructor and undoes it in unbind. The
 * phone and code edit texts are looked up as plain fields. The login button, back button and
 * get-code text each get a listener that passes the clicked view to target.onViewClicked, which
 * must tell them apart by id. unbind may run only once, after which target is null.
 */
package cn.com.teltevex.ljxy.common.msmlogin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * ButterKnife binding for MsmloginActivity: phone and code fields; login, back and get-code clicks
 * go to onViewClicked.
 */
public class MsmloginActivity_ViewBinding<T extends MsmloginActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View btnMsmloginView;

  private View backView;

  private View btnGetcordView;

  @UiThread
  public MsmloginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change shows up at bind time.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msmlogin, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_msmlogin, "field 'btnRegister'", Button.class);
    btnMsmloginView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
    // double tap does not log in twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getcord, "field 'btnGetcord' and method 'onViewClicked'");
    target.btnGetcord = Utils.castView(view, R.id.btn_getcord, "field 'btnGetcord'", TextView.class);
    btnGetcordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhone = null;
    target.editCode = null;
    target.btnRegister = null;
    target.back = null;
    target.btnGetcord = null;

    // Removing the listeners drops their hold on target, which each anonymous listener captures.
    btnMsmloginView.setOnClickListener(null);
    btnMsmloginView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnGetcordView.setOnClickListener(null);
    btnGetcordView = null;

    this.target = null;
  }
}
