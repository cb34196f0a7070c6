/*
 * Copies the calendar indicator, day pager and date title views of a MineLiveCourseListFragment
 * into its fields, and clears them on unbind. The constructor runs first and unbind at most once.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

public class MineLiveCourseListFragment_ViewBinding<T extends MineLiveCourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineLiveCourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, and the
    // field name goes into the message.
    target.custom_live_calendar_indicator = Utils.findRequiredViewAsType(source, R.id.custom_live_calendar_indicator, "field 'custom_live_calendar_indicator'", MagicIndicator.class);
    target.vp_live_calendar = Utils.findRequiredViewAsType(source, R.id.vp_live_calendar, "field 'vp_live_calendar'", ViewPager.class);
    target.tv_live_date_title = Utils.findRequiredViewAsType(source, R.id.tv_live_date_title, "field 'tv_live_date_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The end of unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.custom_live_calendar_indicator = null;
    target.vp_live_calendar = null;
    target.tv_live_date_title = null;

    this.target = null;
  }
}
