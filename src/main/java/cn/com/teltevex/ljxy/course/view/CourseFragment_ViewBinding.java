/*
 * Connects CourseFragment to its layout. The search TextView is stored in the fragment, and both
 * it and the all-categories label get debounced click listeners that call onViewClicked with the
 * tapped view. Both clickable views are kept here so unbind can detach their listeners after
 * nulling the fragment's field and the target; a second unbind throws.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * ButterKnife binding for CourseFragment: the search box and the all-categories label, both routed
 * to onViewClicked.
 */
public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  private View tvSearchCourseView;

  private View tvCourseCategoryAllView;

  @UiThread
  public CourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_course, "field 'tv_search_course' and method 'onViewClicked'");
    target.tv_search_course = Utils.castView(view, R.id.tv_search_course, "field 'tv_search_course'", TextView.class);
    tvSearchCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share onViewClicked, which receives the tapped view so the fragment can tell
        // the two apart.
        target.onViewClicked(p0);
      }
    });
    // The category label has no field on the fragment, so the local reference kept here is the
    // only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.tv_course_category_all, "method 'onViewClicked'");
    tvCourseCategoryAllView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_search_course = null;

    // Listeners are detached through the kept references, because tv_search_course on the fragment
    // has already been nulled above and the label never had a field.
    tvSearchCourseView.setOnClickListener(null);
    tvSearchCourseView = null;
    tvCourseCategoryAllView.setOnClickListener(null);
    tvCourseCategoryAllView = null;

    this.target = null;
  }
}
