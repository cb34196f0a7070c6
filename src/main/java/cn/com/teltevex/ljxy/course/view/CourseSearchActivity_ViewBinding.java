/*
 * Fills the view fields of a CourseSearchActivity from the source view and routes clicks on five
 * views to the activity's onViewClicked, passing the clicked view so that one method serves all
 * five. The constructor finds each view, casts it when the activity keeps a typed field for it,
 * and stores each clickable view in a field of its own so that unbind can later detach its
 * listener. unbind may run only once per binding: it clears all sixteen activity fields, removes
 * the five listeners and drops the target, and a repeated call throws.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

/**
 * CourseSearchActivity视图绑定器
 */
public class CourseSearchActivity_ViewBinding<T extends CourseSearchActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there is how a second unbind is caught.
   */
  protected T target;

  /**
   * Each of the five view fields keeps one clickable view only so that unbind can reach it and
   * clear its listener.
   */
  private View view2131755281;

  private View view2131755360;

  private View view2131755623;

  private View view2131755626;

  private View view2131755621;

  @UiThread
  public CourseSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found untyped first, then cast for the activity's
    // field when one exists, then saved and given a listener.
    View view;
    // The description string names the field and the method, and it is used in the error raised
    // when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_course_search_clear, "field 'tv_course_search_clear' and method 'onViewClicked'");
    target.tv_course_search_clear = Utils.castView(view, R.id.tv_course_search_clear, "field 'tv_course_search_clear'", TextView.class);
    view2131755281 = view;
    // Each listener captures target and forwards the clicked view to the same onViewClicked;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_course_search_history = Utils.findRequiredViewAsType(source, R.id.rv_course_search_history, "field 'rv_course_search_history'", RecyclerView.class);
    target.rv_course_search_hot = Utils.findRequiredViewAsType(source, R.id.rv_course_search_hot, "field 'rv_course_search_hot'", RecyclerView.class);
    target.et_course_search = Utils.findRequiredViewAsType(source, R.id.et_course_search, "field 'et_course_search'", EditText.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    // Assigned as a plain View with no cast, as v_sitting_drop_selector is below.
    target.sv_search_history_root = Utils.findRequiredView(source, R.id.sv_search_history_root, "field 'sv_search_history_root'");
    target.custom_drop_select = Utils.findRequiredViewAsType(source, R.id.custom_drop_select, "field 'custom_drop_select'", DropdownListSelectView.class);
    target.v_sitting_drop_selector = Utils.findRequiredView(source, R.id.v_sitting_drop_selector, "field 'v_sitting_drop_selector'");
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'iv_clear_search' and method 'onViewClicked'");
    target.iv_clear_search = Utils.castView(view, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    view2131755360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_search_history_root = Utils.findRequiredViewAsType(source, R.id.rl_search_history_root, "field 'rl_search_history_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'onViewClicked'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.custom_search_teacher_indicator = Utils.findRequiredViewAsType(source, R.id.custom_search_teacher_indicator, "field 'custom_search_teacher_indicator'", MagicIndicator.class);
    target.vp_search_teacher_root = Utils.findRequiredViewAsType(source, R.id.vp_search_teacher_root, "field 'vp_search_teacher_root'", ViewGroup.class);
    target.vp_search_teacher = Utils.findRequiredViewAsType(source, R.id.vp_search_teacher, "field 'vp_search_teacher'", ViewPager.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tv_hot_search_tip = Utils.findRequiredViewAsType(source, R.id.tv_hot_search_tip, "field 'tv_hot_search_tip'", TextView.class);
    // The search button and the back arrow have no field in the activity, so each is found and
    // given a listener without a cast or an assignment.
    view = Utils.findRequiredView(source, R.id.bt_course_search, "method 'onViewClicked'");
    view2131755626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dropdown_title_back, "method 'onViewClicked'");
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The explicit null check turns a second call into an IllegalStateException with a clear
   * message, instead of a failure on the first field write.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_course_search_clear = null;
    target.rv_course_search_history = null;
    target.rv_course_search_hot = null;
    target.et_course_search = null;
    target.rv_course_list = null;
    target.sv_search_history_root = null;
    target.custom_drop_select = null;
    target.v_sitting_drop_selector = null;
    target.iv_clear_search = null;
    target.rl_search_history_root = null;
    target.tv_search_type = null;
    target.custom_search_teacher_indicator = null;
    target.vp_search_teacher_root = null;
    target.vp_search_teacher = null;
    target.swipeLayout = null;
    target.tv_hot_search_tip = null;

    // Each listener holds a reference to target, so it must be removed before its view field is
    // nulled; after that, nothing is left to detach it with.
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131755360.setOnClickListener(null);
    view2131755360 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;
    view2131755626.setOnClickListener(null);
    view2131755626 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;

    // Marks this binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
