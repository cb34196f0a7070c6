/*
 * Binds the activity's header, tab and pager views to its fields and sends clicks on the back and
 * share images to onViewClicked, using ButterKnife's lookup helpers. The constructor must run on
 * the UI thread after the content view is set. A missing id or a wrong view type makes the
 * matching lookup throw at once. unbind() nulls every field it set, removes the two click
 * listeners and clears the target, so calling it twice throws.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.likeview.RxShineButton;
import cn.com.teltevex.mobile.framework.base.widget.CircleImageView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

/**
 * T is bound generically so subclasses of TeacherinfoActivity share this binding. target is kept
 * until unbind so the same instance is cleared.
 */
public class TeacherinfoActivity_ViewBinding<T extends TeacherinfoActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept apart from the activity's own field so unbind can detach the listener even if the
   * activity has already replaced its reference.
   */
  private View teacherBackimgView;

  private View teacherHeadShareView;

  @UiThread
  public TeacherinfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType looks the id up under source and casts it. The quoted text names
    // the field in the error thrown when the lookup fails.
    target.teacherHeadimg = Utils.findRequiredViewAsType(source, R.id.teacher_headimg, "field 'teacherHeadimg'", CircleImageView.class);
    target.teacherMainName = Utils.findRequiredViewAsType(source, R.id.teacher_main_name, "field 'teacherMainName'", TextView.class);
    target.teacherMainType1 = Utils.findRequiredViewAsType(source, R.id.teacher_main_type1, "field 'teacherMainType1'", TextView.class);
    target.teacherMainType2 = Utils.findRequiredViewAsType(source, R.id.teacher_main_type2, "field 'teacherMainType2'", TextView.class);
    target.teacherMainType3 = Utils.findRequiredViewAsType(source, R.id.teacher_main_type3, "field 'teacherMainType3'", TextView.class);
    target.teacherMainInfo = Utils.findRequiredViewAsType(source, R.id.teacher_main_info, "field 'teacherMainInfo'", TextView.class);
    target.teacherMainAge = Utils.findRequiredViewAsType(source, R.id.teacher_main_age, "field 'teacherMainAge'", TextView.class);
    target.teacher_infoname = Utils.findRequiredViewAsType(source, R.id.teacher_infoname, "field 'teacher_infoname'", TextView.class);
    target.teacherMainTime = Utils.findRequiredViewAsType(source, R.id.teacher_main_time, "field 'teacherMainTime'", TextView.class);
    target.teacherMainStunum = Utils.findRequiredViewAsType(source, R.id.teacher_main_stunum, "field 'teacherMainStunum'", TextView.class);
    target.teacherMainTalk = Utils.findRequiredViewAsType(source, R.id.teacher_main_talk, "field 'teacherMainTalk'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is found once and then cast separately.
    // The description text covers both uses, so a failure names the field and the method.
    view = Utils.findRequiredView(source, R.id.teacher_backimg, "field 'teacher_backimg' and method 'onViewClicked'");
    target.teacher_backimg = Utils.castView(view, R.id.teacher_backimg, "field 'teacher_backimg'", ImageView.class);
    teacherBackimgView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap on back
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the back image: one lookup feeds the typed field, the private reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.teacher_head_share, "field 'teacher_head_share' and method 'onViewClicked'");
    target.teacher_head_share = Utils.castView(view, R.id.teacher_head_share, "field 'teacher_head_share'", ImageView.class);
    teacherHeadShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound as plain View need no cast, so findRequiredView is used without a class.
    target.vTempLineCourseDetail1 = Utils.findRequiredView(source, R.id.v_temp_line_course_detail1, "field 'vTempLineCourseDetail1'");
    target.teacherMainDetailIndicator = Utils.findRequiredViewAsType(source, R.id.teacher_main_detail_indicator, "field 'teacherMainDetailIndicator'", MagicIndicator.class);
    target.vTempLineCourseDetail = Utils.findRequiredView(source, R.id.v_temp_line_course_detail, "field 'vTempLineCourseDetail'");
    target.vpTeacherMainViewpager = Utils.findRequiredViewAsType(source, R.id.vp_teacher_main_viewpager, "field 'vpTeacherMainViewpager'", ViewPager.class);
    target.teacher_like = Utils.findRequiredViewAsType(source, R.id.teacher_like, "field 'teacher_like'", RxShineButton.class);
    target.teacher_main_tag_more = Utils.findRequiredViewAsType(source, R.id.teacher_main_tag_more, "field 'teacher_main_tag_more'", TextView.class);
    target.tv_teacher_categroy_one = Utils.findRequiredViewAsType(source, R.id.tv_teacher_categroy_one, "field 'tv_teacher_categroy_one'", TextView.class);
    target.fl_collect_root = Utils.findRequiredViewAsType(source, R.id.fl_collect_root, "field 'fl_collect_root'", FrameLayout.class);
    target.v_collect_outer = Utils.findRequiredView(source, R.id.v_collect_outer, "field 'v_collect_outer'");
    target.rl_vp_root = Utils.findRequiredViewAsType(source, R.id.rl_vp_root, "field 'rl_vp_root'", RelativeLayout.class);
    target.coodinator_mine_course = Utils.findRequiredView(source, R.id.coodinator_mine_course, "field 'coodinator_mine_course'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set by the constructor is nulled here, including the two click views; a field
    // added to one list must also be added to the other.
    target.teacherHeadimg = null;
    target.teacherMainName = null;
    target.teacherMainType1 = null;
    target.teacherMainType2 = null;
    target.teacherMainType3 = null;
    target.teacherMainInfo = null;
    target.teacherMainAge = null;
    target.teacher_infoname = null;
    target.teacherMainTime = null;
    target.teacherMainStunum = null;
    target.teacherMainTalk = null;
    target.teacher_backimg = null;
    target.teacher_head_share = null;
    target.vTempLineCourseDetail1 = null;
    target.teacherMainDetailIndicator = null;
    target.vTempLineCourseDetail = null;
    target.vpTeacherMainViewpager = null;
    target.teacher_like = null;
    target.teacher_main_tag_more = null;
    target.tv_teacher_categroy_one = null;
    target.fl_collect_root = null;
    target.v_collect_outer = null;
    target.rl_vp_root = null;
    target.coodinator_mine_course = null;

    // Clearing the listeners releases the anonymous classes, which capture target, so the views no
    // longer keep the activity reachable.
    teacherBackimgView.setOnClickListener(null);
    teacherBackimgView = null;
    teacherHeadShareView.setOnClickListener(null);
    teacherHeadShareView = null;

    this.target = null;
  }
}
