/*
 * Connects ModificationActivity's annotated fields and click handler to the inflated layout
 * through ButterKnife. The constructor looks up each required view in source, casts it and stores
 * it in the target's field. The three clickable views also get a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it can be called only once.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class ModificationActivity_ViewBinding<T extends ModificationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from each of the three clickable views.
   */
  private View bgBackimgView;
  private View textView9View;
  private View ivClearSearchView;


  @UiThread
  public ModificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method that need the view.
    view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'bgBackimg' and method 'onViewClicked'");
    target.bgBackimg = Utils.castView(view, R.id.bg_backimg, "field 'bgBackimg'", ImageView.class);
    bgBackimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView9, "field 'textView9' and method 'onViewClicked'");
    target.textView9 = Utils.castView(view, R.id.textView9, "field 'textView9'", TextView.class);
    textView9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.myedittext = Utils.findRequiredViewAsType(source, R.id.myedittext, "field 'myedittext'", EditText.class);
    target.publicText = Utils.findRequiredViewAsType(source, R.id.public_text, "field 'publicText'", TextView.class);
    target.til_myedittext_root = Utils.findRequiredViewAsType(source, R.id.til_myedittext_root, "field 'til_myedittext_root'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'iv_clear_search' and method 'onViewClicked'");
    target.iv_clear_search = Utils.castView(view, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    ivClearSearchView = view;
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
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgBackimg = null;
    target.textView9 = null;
    target.myedittext = null;
    target.publicText = null;
    target.til_myedittext_root = null;
    target.iv_clear_search = null;

    // Each listener is detached before its reference is dropped, so later clicks no longer reach
    // the activity.
    bgBackimgView.setOnClickListener(null);
    bgBackimgView = null;
    textView9View.setOnClickListener(null);
    textView9View = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;

    this.target = null;
  }
}
