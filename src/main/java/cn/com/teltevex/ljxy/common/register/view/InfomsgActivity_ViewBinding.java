/*
 * Binds InfomsgActivity's title text, search image and web view to its fields. A click on bt_left
 * is routed to the no-argument onViewClicked. unbind reverses this once and then clears target.
 */
package cn.com.teltevex.ljxy.common.register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * ButterKnife binding for InfomsgActivity: title, web view, and the back text routed to
 * onViewClicked.
 */
public class InfomsgActivity_ViewBinding<T extends InfomsgActivity> implements Unbinder {
  protected T target;

  private View btLeftView;

  @UiThread
  public InfomsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", ImageView.class);
    target.settinginfoWebview = Utils.findRequiredViewAsType(source, R.id.settinginfo_webview, "field 'settinginfoWebview'", WebView.class);
    // bt_left is found only for its click and is stored in no target field, so btLeftView is the
    // only reference unbind has for removing the listener.
    view = Utils.findRequiredView(source, R.id.bt_left, "method 'onViewClicked'");
    btLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, because this handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView8 = null;
    target.btSearch = null;
    target.settinginfoWebview = null;

    btLeftView.setOnClickListener(null);
    btLeftView = null;

    this.target = null;
  }
}
