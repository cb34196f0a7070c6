/*
 * Connects CourseDetailActivity's fields and click handlers to views in the given source view. The
 * constructor looks up each required view, stores it in the target's field, and attaches
 * debouncing click listeners for gmxxClicked and onViewClicked. unbind reverses this: it nulls the
 * target fields, removes the three listeners and drops the target. A second unbind call throws.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.likeview.RxShineButton;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

/**
 * Created with the activity and its root view; unbind must be called no more than once.
 */
public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View tvCourseDetailGmxxView;

  private View ivCourseShareView;

  private View llCourseDetailContactView;

  @UiThread
  public CourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type, so the layout must contain all of these views.
    target.custom_course_detail_indicator = Utils.findRequiredViewAsType(source, R.id.custom_course_detail_indicator, "field 'custom_course_detail_indicator'", MagicIndicator.class);
    target.vp_course_detail = Utils.findRequiredViewAsType(source, R.id.vp_course_detail, "field 'vp_course_detail'", ViewPager.class);
    target.iv_course_detail_cover = Utils.findRequiredViewAsType(source, R.id.iv_course_detail_cover, "field 'iv_course_detail_cover'", ImageView.class);
    target.v_course_cover_mask = Utils.findRequiredView(source, R.id.v_course_cover_mask, "field 'v_course_cover_mask'");
    target.ll_course_detail_gmxx = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_gmxx, "field 'll_course_detail_gmxx'", LinearLayout.class);
    target.tv_course_detail_enroll = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_enroll, "field 'tv_course_detail_enroll'", TextView.class);
    target.rl_course_detail_enroll_root = Utils.findRequiredViewAsType(source, R.id.rl_course_detail_enroll_root, "field 'rl_course_detail_enroll_root'", RelativeLayout.class);
    target.nice_video_player = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'nice_video_player'", NiceVideoPlayer.class);
    target.tv_try_see = Utils.findRequiredViewAsType(source, R.id.tv_try_see, "field 'tv_try_see'", TextView.class);
    target.tv_gmxx_tip = Utils.findRequiredViewAsType(source, R.id.tv_gmxx_tip, "field 'tv_gmxx_tip'", TextView.class);
    // The view is looked up once, then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_course_detail_gmxx, "field 'tv_course_detail_gmxx' and method 'gmxxClicked'");
    target.tv_course_detail_gmxx = Utils.castView(view, R.id.tv_course_detail_gmxx, "field 'tv_course_detail_gmxx'", TextView.class);
    tvCourseDetailGmxxView = view;
    // DebouncingOnClickListener ignores a click that comes right after another click it handled,
    // which blocks double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gmxxClicked(p0);
      }
    });
    target.live_center_start = Utils.findRequiredViewAsType(source, R.id.live_center_start, "field 'live_center_start'", ImageView.class);
    target.iv_course_detail_back = Utils.findRequiredViewAsType(source, R.id.iv_course_detail_back, "field 'iv_course_detail_back'", ImageView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    // The share icon calls the same gmxxClicked method, so that method must tell the two views
    // apart by its argument.
    view = Utils.findRequiredView(source, R.id.iv_course_share, "field 'iv_course_share' and method 'gmxxClicked'");
    target.iv_course_share = Utils.castView(view, R.id.iv_course_share, "field 'iv_course_share'", ImageView.class);
    ivCourseShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gmxxClicked(p0);
      }
    });
    target.rsb_course_collect = Utils.findRequiredViewAsType(source, R.id.rsb_course_collect, "field 'rsb_course_collect'", RxShineButton.class);
    target.ll_collect_root = Utils.findRequiredView(source, R.id.ll_collect_root, "field 'll_collect_root'");
    // The contact layout has no field; it is only bound to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_course_detail_contact, "method 'onViewClicked'");
    llCourseDetailContactView = view;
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
    // Nulling target at the end makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.custom_course_detail_indicator = null;
    target.vp_course_detail = null;
    target.iv_course_detail_cover = null;
    target.v_course_cover_mask = null;
    target.ll_course_detail_gmxx = null;
    target.tv_course_detail_enroll = null;
    target.rl_course_detail_enroll_root = null;
    target.nice_video_player = null;
    target.tv_try_see = null;
    target.tv_gmxx_tip = null;
    target.tv_course_detail_gmxx = null;
    target.live_center_start = null;
    target.iv_course_detail_back = null;
    target.tv_course_title = null;
    target.iv_course_share = null;
    target.rsb_course_collect = null;
    target.ll_collect_root = null;

    // Removing the listeners drops their references to the target activity.
    tvCourseDetailGmxxView.setOnClickListener(null);
    tvCourseDetailGmxxView = null;
    ivCourseShareView.setOnClickListener(null);
    ivCourseShareView = null;
    llCourseDetailContactView.setOnClickListener(null);
    llCourseDetailContactView = null;

    this.target = null;
  }
}
