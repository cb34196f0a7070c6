/*
 * Connects MyclassFragment's tab indicator and pager fields to the views with matching ids in the
 * given root view, and clears them again on unbind.
 */
package cn.com.teltevex.ljxy.favorite.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

public class MyclassFragment_ViewBinding<T extends MyclassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyclassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing from the root or has a different
    // type.
    target.tabselect = Utils.findRequiredViewAsType(source, R.id.tabselect, "field 'tabselect'", MagicIndicator.class);
    target.vpmyclass_select = Utils.findRequiredViewAsType(source, R.id.vpmyclass_select, "field 'vpmyclass_select'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabselect = null;
    target.vpmyclass_select = null;

    this.target = null;
  }
}
