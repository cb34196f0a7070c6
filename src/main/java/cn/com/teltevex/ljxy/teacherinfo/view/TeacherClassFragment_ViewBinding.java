/*
 * Connects the fragment's three view fields to their views by id and clears them again on unbind.
 * Each lookup is required, so a missing id or a view of another type fails at bind time.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

public class TeacherClassFragment_ViewBinding<T extends TeacherClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.custom_teacher_class_indicator = Utils.findRequiredViewAsType(source, R.id.custom_teacher_class_indicator, "field 'custom_teacher_class_indicator'", MagicIndicator.class);
    target.vp_teacher_course = Utils.findRequiredViewAsType(source, R.id.vp_teacher_course, "field 'vp_teacher_course'", ViewPager.class);
    target.to_top_button_teacher_course = Utils.findRequiredViewAsType(source, R.id.to_top_button_teacher_course, "field 'to_top_button_teacher_course'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, vp_teacher_course is null, which the fragment's setCurrentItem checks for.
    target.custom_teacher_class_indicator = null;
    target.vp_teacher_course = null;
    target.to_top_button_teacher_course = null;

    this.target = null;
  }
}
