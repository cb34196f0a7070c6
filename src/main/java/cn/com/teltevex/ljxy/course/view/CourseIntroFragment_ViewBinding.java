/*
 * Connects a CourseIntroFragment to its view through ButterKnife. The constructor looks up each
 * view by id, stores it in the fragment's matching field, and hooks the teacher link's clicks to
 * onViewClicked. unbind undoes all of this and may be called only once per binding.
 */
package cn.com.teltevex.ljxy.course.view;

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

public class CourseIntroFragment_ViewBinding<T extends CourseIntroFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View tvJsjsCkzyView;

  @UiThread
  public CourseIntroFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tv_course_intro_title = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_title, "field 'tv_course_intro_title'", TextView.class);
    target.tv_course_intro_price = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_price, "field 'tv_course_intro_price'", TextView.class);
    target.tv_course_intro_category = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_category, "field 'tv_course_intro_category'", TextView.class);
    target.tv_course_intro_enrollcount = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_enrollcount, "field 'tv_course_intro_enrollcount'", TextView.class);
    target.tv_course_intro_type = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_type, "field 'tv_course_intro_type'", TextView.class);
    target.tv_course_intro_teacher = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_teacher, "field 'tv_course_intro_teacher'", TextView.class);
    target.tv_course_intro_starttime = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_starttime, "field 'tv_course_intro_starttime'", TextView.class);
    target.tv_course_intro_endtime = Utils.findRequiredViewAsType(source, R.id.tv_course_intro_endtime, "field 'tv_course_intro_endtime'", TextView.class);
    target.civ_teacher_headimg = Utils.findRequiredViewAsType(source, R.id.civ_teacher_headimg, "field 'civ_teacher_headimg'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_teacher_intro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_intro, "field 'tv_teacher_intro'", TextView.class);
    target.wv_course_intro = Utils.findRequiredViewAsType(source, R.id.wv_course_intro, "field 'wv_course_intro'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jsjs_ckzy, "method 'onViewClicked'");
    tvJsjsCkzyView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null so the fragment does not keep its views after they are torn down.
    target.tv_course_intro_title = null;
    target.tv_course_intro_price = null;
    target.tv_course_intro_category = null;
    target.tv_course_intro_enrollcount = null;
    target.tv_course_intro_type = null;
    target.tv_course_intro_teacher = null;
    target.tv_course_intro_starttime = null;
    target.tv_course_intro_endtime = null;
    target.civ_teacher_headimg = null;
    target.tv_teacher_name = null;
    target.tv_teacher_intro = null;
    target.wv_course_intro = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    tvJsjsCkzyView.setOnClickListener(null);
    tvJsjsCkzyView = null;

    this.target = null;
  }
}
