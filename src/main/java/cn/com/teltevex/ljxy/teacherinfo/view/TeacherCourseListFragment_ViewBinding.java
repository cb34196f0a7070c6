/*
 * Binds the two views that the course list fragment marks with BindView. The constructor looks
 * them up in the source view and stores them in the target's fields, and unbind sets those fields
 * to null again. A second unbind throws, because the first one clears the target reference.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class TeacherCourseListFragment_ViewBinding<T extends TeacherCourseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherCourseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has a different view type, and names
    // the quoted field in its message.
    target.swipeLayout_teacher_course_list = Utils.findRequiredViewAsType(source, R.id.swipeLayout_teacher_course_list, "field 'swipeLayout_teacher_course_list'", SwipeRefreshLayout.class);
    target.rv_teacher_course_list = Utils.findRequiredViewAsType(source, R.id.rv_teacher_course_list, "field 'rv_teacher_course_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeLayout_teacher_course_list = null;
    target.rv_teacher_course_list = null;

    this.target = null;
  }
}
