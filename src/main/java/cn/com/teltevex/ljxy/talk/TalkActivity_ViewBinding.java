/*
 * Binds TalkActivity's fields and click handlers to views found in a source view, and unbind
 * undoes this. The constructor looks up each id, failing with an exception if a required view is
 * missing or has the wrong type. It keeps the two clickable views so unbind can remove their
 * listeners. unbind clears every field and then target, so a second unbind throws.
 */
package cn.com.teltevex.ljxy.talk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class TalkActivity_ViewBinding<T extends TalkActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The submit button, kept only so unbind can detach its listener.
   */
  private View view2131755603;

  /**
   * The back image, kept only so unbind can detach its listener.
   */
  private View view2131756175;

  @UiThread
  public TalkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.et_classtalk = Utils.findRequiredViewAsType(source, R.id.et_classtalk, "field 'et_classtalk'", EditText.class);
    target.et_textnum = Utils.findRequiredViewAsType(source, R.id.et_textnum, "field 'et_textnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_talk, "field 'submitTalk' and method 'onViewClicked'");
    target.submitTalk = Utils.castView(view, R.id.submit_talk, "field 'submitTalk'", Button.class);
    view2131755603 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // click, so a fast double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.talkIsnonane = Utils.findRequiredViewAsType(source, R.id.talk_isnonane, "field 'talkIsnonane'", CheckBox.class);
    target.ratingBar5 = Utils.findRequiredViewAsType(source, R.id.ratingBar5, "field 'ratingBar5'", RatingBar.class);
    target.talkClass = Utils.findRequiredViewAsType(source, R.id.talk_class, "field 'talkClass'", TextView.class);
    target.talkPerson = Utils.findRequiredViewAsType(source, R.id.talk_person, "field 'talkPerson'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", ImageView.class);
    // The message names one field and two methods because back_img is bound to both onViewClicked
    // variants.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg', method 'onViewClicked', and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131756175 = view;
    // Both back handlers run on one tap, the no-argument one first, and each calls finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.textView42 = Utils.findRequiredViewAsType(source, R.id.textView42, "field 'textView42'", TextView.class);
    target.textView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'textView43'", TextView.class);
    target.textView44 = Utils.findRequiredViewAsType(source, R.id.textView44, "field 'textView44'", TextView.class);
    target.textView65 = Utils.findRequiredViewAsType(source, R.id.textView65, "field 'textView65'", TextView.class);
    target.textView69 = Utils.findRequiredViewAsType(source, R.id.textView69, "field 'textView69'", TextView.class);
    target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
    target.textView46 = Utils.findRequiredViewAsType(source, R.id.textView46, "field 'textView46'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_classtalk = null;
    target.et_textnum = null;
    target.submitTalk = null;
    target.talkIsnonane = null;
    target.ratingBar5 = null;
    target.talkClass = null;
    target.talkPerson = null;
    target.textView8 = null;
    target.btSearch = null;
    target.backImg = null;
    target.textView16 = null;
    target.textView12 = null;
    target.relativeLayout = null;
    target.textView42 = null;
    target.textView43 = null;
    target.textView44 = null;
    target.textView65 = null;
    target.textView69 = null;
    target.relativeLayout4 = null;
    target.textView46 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that reach target.
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131756175.setOnClickListener(null);
    view2131756175 = null;

    this.target = null;
  }
}
