/*
 * Binds a HomeFragment's view fields to views found under a layout root and sends clicks on five
 * of those views to the fragment's clickView method; unbind later undoes both. The constructor
 * looks up each view by resource id, checks its type where the field needs one, and writes it
 * straight into the fragment's field. The five clickable views also get a debouncing listener and
 * are kept in private fields, so unbind can detach those listeners. unbind clears every field the
 * constructor set, removes the listeners and drops the fragment reference, so each binding can be
 * unbound once.
 */
package cn.com.teltevex.ljxy.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.ListenerScrollView;
import cn.com.teltevex.mobile.framework.base.widget.banner.LoopViewPager;

/**
 * Holds the fragment being bound plus the views whose listeners it installed. Because T only has
 * to extend HomeFragment, a subclass of the fragment can be passed, and every field and clickView
 * call is reached through the HomeFragment members that T inherits.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value is how unbind tells that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the five View fields below holds a view that has a click listener, so unbind can call
   * setOnClickListener(null) on it. The fragment may hold no field for a view; tv_home_zb_more and
   * tv_home_lb_more are kept only here.
   */
  private View tvSearchView;

  private View tvSearchTypeView;

  private View loadOneMoreView;

  private View tvHomeZbMoreView;

  private View tvHomeLbMoreView;

  /**
   * Must run on the UI thread after the layout is inflated. Every lookup is required, so if any id
   * in the list is missing from source, construction fails partway. The fields assigned before
   * that point are then left set on the fragment.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    // Stored first so that unbind, and the listeners' link back to the fragment, both use the same
    // instance that receives the fields below.
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is not the
    // named class. The quoted description only shapes that exception's message, so it should keep
    // naming the field it fills.
    target.srl_refresh_root = Utils.findRequiredViewAsType(source, R.id.srl_refresh_root, "field 'srl_refresh_root'", SwipeRefreshLayout.class);
    // Plain findRequiredView does no type check, so fields bound this way only need to accept a
    // View.
    target.v_status_mask_home = Utils.findRequiredView(source, R.id.v_status_mask_home, "field 'v_status_mask_home'");
    target.custom_scroll_root_home = Utils.findRequiredViewAsType(source, R.id.custom_scroll_root_home, "field 'custom_scroll_root_home'", ListenerScrollView.class);
    target.tv_category_one = Utils.findRequiredViewAsType(source, R.id.tv_category_one, "field 'tv_category_one'", TextView.class);
    target.tv_category_two = Utils.findRequiredViewAsType(source, R.id.tv_category_two, "field 'tv_category_two'", TextView.class);
    target.tv_category_three = Utils.findRequiredViewAsType(source, R.id.tv_category_three, "field 'tv_category_three'", TextView.class);
    target.ll_hlwcp = Utils.findRequiredView(source, R.id.ll_hlwcp, "field 'll_hlwcp'");
    target.ll_hlwyx = Utils.findRequiredView(source, R.id.ll_hlwyx, "field 'll_hlwyx'");
    target.ll_hlwyy = Utils.findRequiredView(source, R.id.ll_hlwyy, "field 'll_hlwyy'");
    // The local view is reused for every clickable view below. Its description names both the
    // field and the clickView method, so a failed lookup says which binding it broke.
    View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'clickView'");
    // castView does the type check separately because the same lookup result also gets a listener.
    // A view of the wrong class fails here, before any listener is attached.
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    // Kept so unbind can remove this listener. Replacing view later in the constructor does not
    // affect this stored reference.
    tvSearchView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap calls clickView once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler and pass the view that was clicked.
        // clickView has to tell them apart from that argument, for example by its id.
        target.clickView(p0);
      }
    });
    target.ll_search_root = Utils.findRequiredViewAsType(source, R.id.ll_search_root, "field 'll_search_root'", LinearLayout.class);
    target.custom_banner_view = Utils.findRequiredViewAsType(source, R.id.custom_banner_view, "field 'custom_banner_view'", LoopViewPager.class);
    target.rv_today_lives = Utils.findRequiredViewAsType(source, R.id.rv_today_lives, "field 'rv_today_lives'", RecyclerView.class);
    target.tv_today_live_enroll_starttime = Utils.findRequiredViewAsType(source, R.id.tv_today_live_enroll_starttime, "field 'tv_today_live_enroll_starttime'", TextView.class);
    target.tv_today_live_coursename = Utils.findRequiredViewAsType(source, R.id.tv_today_live_coursename, "field 'tv_today_live_coursename'", TextView.class);
    target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", RecyclerView.class);
    target.root_today_live = Utils.findRequiredView(source, R.id.root_today_live, "field 'root_today_live'");
    target.cv_today_now_live = Utils.findRequiredView(source, R.id.cv_today_now_live, "field 'cv_today_now_live'");
    target.iv_today_now_live = Utils.findRequiredViewAsType(source, R.id.iv_today_now_live, "field 'iv_today_now_live'", ImageView.class);
    target.iv_course_live_coursecover1 = Utils.findRequiredViewAsType(source, R.id.iv_course_live_coursecover1, "field 'iv_course_live_coursecover1'", ImageView.class);
    target.tv_course_live_info_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_info_item1, "field 'tv_course_live_info_item1'", TextView.class);
    target.rl_course_live_home_item1 = Utils.findRequiredView(source, R.id.rl_course_live_home_item1, "field 'rl_course_live_home_item1'");
    target.rl_course_live_home_item2 = Utils.findRequiredView(source, R.id.rl_course_live_home_item2, "field 'rl_course_live_home_item2'");
    target.cv_course_live_item2 = Utils.findRequiredView(source, R.id.cv_course_live_item2, "field 'cv_course_live_item2'");
    target.cv_course_record_item2 = Utils.findRequiredView(source, R.id.cv_course_record_item2, "field 'cv_course_record_item2'");
    target.ll_course_live_home_root = Utils.findRequiredView(source, R.id.ll_course_live_home_root, "field 'll_course_live_home_root'");
    target.ll_course_record_home_root = Utils.findRequiredView(source, R.id.ll_course_record_home_root, "field 'll_course_record_home_root'");
    target.rl_course_record_home_item1 = Utils.findRequiredView(source, R.id.rl_course_record_home_item1, "field 'rl_course_record_home_item1'");
    target.rl_course_record_home_item2 = Utils.findRequiredView(source, R.id.rl_course_record_home_item2, "field 'rl_course_record_home_item2'");
    // The field name and the resource id are spelled differently (recommand vs recommend). This
    // pairing is kept only by this line, so renaming either side means editing both this line and
    // the matching clear in unbind.
    target.ll_course_recommand_home_root = Utils.findRequiredView(source, R.id.ll_course_recommend_home_root, "field 'll_course_recommand_home_root'");
    target.course_series_root = Utils.findRequiredView(source, R.id.course_series_root, "field 'course_series_root'");
    target.rl_series_list = Utils.findRequiredViewAsType(source, R.id.rl_series_list, "field 'rl_series_list'", RecyclerView.class);
    target.tv_course_live_coursecategory1 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_coursecategory1, "field 'tv_course_live_coursecategory1'", TextView.class);
    target.tv_course_live_coursename_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_coursename_item1, "field 'tv_course_live_coursename_item1'", TextView.class);
    target.tv_course_live_enrollcount_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_enrollcount_item1, "field 'tv_course_live_enrollcount_item1'", TextView.class);
    target.tv_course_live_price_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_price_item1, "field 'tv_course_live_price_item1'", TextView.class);
    target.iv_course_live_coursecover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_live_coursecover2, "field 'iv_course_live_coursecover2'", ImageView.class);
    target.tv_course_live_info_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_info_item2, "field 'tv_course_live_info_item2'", TextView.class);
    target.tv_course_live_coursecategory2 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_coursecategory2, "field 'tv_course_live_coursecategory2'", TextView.class);
    target.tv_course_live_coursename_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_coursename_item2, "field 'tv_course_live_coursename_item2'", TextView.class);
    target.tv_course_live_enrollcount_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_enrollcount_item2, "field 'tv_course_live_enrollcount_item2'", TextView.class);
    target.tv_course_live_price_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_live_price_item2, "field 'tv_course_live_price_item2'", TextView.class);
    target.tv_home_mqzp_more = Utils.findRequiredViewAsType(source, R.id.tv_home_mqzp_more, "field 'tv_home_mqzp_more'", TextView.class);
    target.iv_mqzp_video1 = Utils.findRequiredViewAsType(source, R.id.iv_mqzp_video1, "field 'iv_mqzp_video1'", ImageView.class);
    target.iv_mqzp_toplay1 = Utils.findRequiredViewAsType(source, R.id.iv_mqzp_toplay1, "field 'iv_mqzp_toplay1'", ImageView.class);
    target.iv_mqzp_video2 = Utils.findRequiredViewAsType(source, R.id.iv_mqzp_video2, "field 'iv_mqzp_video2'", ImageView.class);
    target.iv_mqzp_toplay2 = Utils.findRequiredViewAsType(source, R.id.iv_mqzp_toplay2, "field 'iv_mqzp_toplay2'", ImageView.class);
    target.iv_course_record_coursecover1 = Utils.findRequiredViewAsType(source, R.id.iv_course_record_coursecover1, "field 'iv_course_record_coursecover1'", ImageView.class);
    target.tv_course_record_info_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_info_item1, "field 'tv_course_record_info_item1'", TextView.class);
    target.tv_course_record_coursecategory1 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_coursecategory1, "field 'tv_course_record_coursecategory1'", TextView.class);
    target.tv_course_record_coursename_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_coursename_item1, "field 'tv_course_record_coursename_item1'", TextView.class);
    target.tv_course_record_enrollcount_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_enrollcount_item1, "field 'tv_course_record_enrollcount_item1'", TextView.class);
    target.tv_course_record_price_item1 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_price_item1, "field 'tv_course_record_price_item1'", TextView.class);
    target.iv_course_record_coursecover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_record_coursecover2, "field 'iv_course_record_coursecover2'", ImageView.class);
    target.tv_course_record_info_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_info_item2, "field 'tv_course_record_info_item2'", TextView.class);
    target.tv_course_record_coursecategory2 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_coursecategory2, "field 'tv_course_record_coursecategory2'", TextView.class);
    target.tv_course_record_coursename_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_coursename_item2, "field 'tv_course_record_coursename_item2'", TextView.class);
    target.tv_course_record_enrollcount_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_enrollcount_item2, "field 'tv_course_record_enrollcount_item2'", TextView.class);
    // Reuses the same local view for the second clickable binding. tvSearchTypeView gets its own
    // reference because view is overwritten again further down.
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type' and method 'clickView'");
    target.tv_search_type = Utils.castView(view, R.id.tv_search_type, "field 'tv_search_type'", TextView.class);
    tvSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rl_home_root = Utils.findRequiredViewAsType(source, R.id.rl_home_root, "field 'rl_home_root'", RelativeLayout.class);
    target.home_mqzp_root = Utils.findRequiredView(source, R.id.home_mqzp_root, "field 'home_mqzp_root'");
    target.prl_mqzp_video2_root = Utils.findRequiredView(source, R.id.prl_mqzp_video2_root, "field 'prl_mqzp_video2_root'");
    target.tv_company_name1 = Utils.findRequiredViewAsType(source, R.id.tv_company_name1, "field 'tv_company_name1'", TextView.class);
    target.tv_company_name2 = Utils.findRequiredViewAsType(source, R.id.tv_company_name2, "field 'tv_company_name2'", TextView.class);
    target.tv_mqzp_tag11 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag11, "field 'tv_mqzp_tag11'", TextView.class);
    target.tv_mqzp_tag12 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag12, "field 'tv_mqzp_tag12'", TextView.class);
    target.tv_mqzp_tag13 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag13, "field 'tv_mqzp_tag13'", TextView.class);
    target.tv_mqzp_tag14 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag14, "field 'tv_mqzp_tag14'", TextView.class);
    target.tv_mqzp_tag24 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag24, "field 'tv_mqzp_tag24'", TextView.class);
    target.v_line_mqzp_tag_13 = Utils.findRequiredView(source, R.id.v_line_mqzp_tag_13, "field 'v_line_mqzp_tag_13'");
    target.v_line_mqzp_tag_23 = Utils.findRequiredView(source, R.id.v_line_mqzp_tag_23, "field 'v_line_mqzp_tag_23'");
    target.tv_mqzp_tag21 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag21, "field 'tv_mqzp_tag21'", TextView.class);
    target.tv_mqzp_tag22 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag22, "field 'tv_mqzp_tag22'", TextView.class);
    target.tv_mqzp_tag23 = Utils.findRequiredViewAsType(source, R.id.tv_mqzp_tag23, "field 'tv_mqzp_tag23'", TextView.class);
    target.v_line_mqzp_tag_11 = Utils.findRequiredView(source, R.id.v_line_mqzp_tag_11, "field 'v_line_mqzp_tag_11'");
    target.v_line_mqzp_tag_12 = Utils.findRequiredView(source, R.id.v_line_mqzp_tag_12, "field 'v_line_mqzp_tag_12'");
    target.v_line_mqzp_tag_21 = Utils.findRequiredView(source, R.id.v_line_mqzp_tag_21, "field 'v_line_mqzp_tag_21'");
    target.v_line_mqzp_tag_22 = Utils.findRequiredView(source, R.id.v_line_mqzp_tag_22, "field 'v_line_mqzp_tag_22'");
    target.prl_mqzp_video1_root = Utils.findRequiredView(source, R.id.prl_mqzp_video1_root, "field 'prl_mqzp_video1_root'");
    // The order of lookups does not matter. Each call reads only source and one id, so this field
    // can be bound here, away from the other record-item fields, without changing the result.
    target.tv_course_record_price_item2 = Utils.findRequiredViewAsType(source, R.id.tv_course_record_price_item2, "field 'tv_course_record_price_item2'", TextView.class);
    target.mqzp_zb_start_time1 = Utils.findRequiredViewAsType(source, R.id.mqzp_zb_start_time1, "field 'mqzp_zb_start_time1'", TextView.class);
    target.mqzp_zb_start_time2 = Utils.findRequiredViewAsType(source, R.id.mqzp_zb_start_time2, "field 'mqzp_zb_start_time2'", TextView.class);
    // The click target here is a LinearLayout that is also kept on the fragment as load_one_more.
    // Its clicks go through the same clickView as the text views.
    view = Utils.findRequiredView(source, R.id.load_one_more, "field 'load_one_more' and method 'clickView'");
    target.load_one_more = Utils.castView(view, R.id.load_one_more, "field 'load_one_more'", LinearLayout.class);
    loadOneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // This view gets a listener but no fragment field, so the description names only the method.
    // The view is reachable only through tvHomeZbMoreView until unbind.
    view = Utils.findRequiredView(source, R.id.tv_home_zb_more, "method 'clickView'");
    tvHomeZbMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Same method-only binding as above for tv_home_lb_more. This view is the last one the
    // constructor looks up, so every earlier field is already set if this lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_home_lb_more, "method 'clickView'");
    tvHomeLbMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the null check and the clears below all use one reference.
    // this.target is set to null only after the clears finish.
    T target = this.target;
    // A second call finds target null and throws instead of quietly clearing nothing. Callers
    // therefore need to pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding on to the old view hierarchy while the
    // fragment object itself lives on. Every field set by the constructor must also appear in this
    // list.
    target.srl_refresh_root = null;
    target.v_status_mask_home = null;
    target.custom_scroll_root_home = null;
    target.tv_category_one = null;
    target.tv_category_two = null;
    target.tv_category_three = null;
    target.ll_hlwcp = null;
    target.ll_hlwyx = null;
    target.ll_hlwyy = null;
    target.tv_search = null;
    target.ll_search_root = null;
    target.custom_banner_view = null;
    target.rv_today_lives = null;
    target.tv_today_live_enroll_starttime = null;
    target.tv_today_live_coursename = null;
    target.rv_recommend_course = null;
    target.root_today_live = null;
    target.cv_today_now_live = null;
    target.iv_today_now_live = null;
    target.iv_course_live_coursecover1 = null;
    target.tv_course_live_info_item1 = null;
    target.rl_course_live_home_item1 = null;
    target.rl_course_live_home_item2 = null;
    target.cv_course_live_item2 = null;
    target.cv_course_record_item2 = null;
    target.ll_course_live_home_root = null;
    target.ll_course_record_home_root = null;
    target.rl_course_record_home_item1 = null;
    target.rl_course_record_home_item2 = null;
    target.ll_course_recommand_home_root = null;
    target.course_series_root = null;
    target.rl_series_list = null;
    target.tv_course_live_coursecategory1 = null;
    target.tv_course_live_coursename_item1 = null;
    target.tv_course_live_enrollcount_item1 = null;
    target.tv_course_live_price_item1 = null;
    target.iv_course_live_coursecover2 = null;
    target.tv_course_live_info_item2 = null;
    target.tv_course_live_coursecategory2 = null;
    target.tv_course_live_coursename_item2 = null;
    target.tv_course_live_enrollcount_item2 = null;
    target.tv_course_live_price_item2 = null;
    target.tv_home_mqzp_more = null;
    target.iv_mqzp_video1 = null;
    target.iv_mqzp_toplay1 = null;
    target.iv_mqzp_video2 = null;
    target.iv_mqzp_toplay2 = null;
    target.iv_course_record_coursecover1 = null;
    target.tv_course_record_info_item1 = null;
    target.tv_course_record_coursecategory1 = null;
    target.tv_course_record_coursename_item1 = null;
    target.tv_course_record_enrollcount_item1 = null;
    target.tv_course_record_price_item1 = null;
    target.iv_course_record_coursecover2 = null;
    target.tv_course_record_info_item2 = null;
    target.tv_course_record_coursecategory2 = null;
    target.tv_course_record_coursename_item2 = null;
    target.tv_course_record_enrollcount_item2 = null;
    target.tv_search_type = null;
    target.rl_home_root = null;
    target.home_mqzp_root = null;
    target.prl_mqzp_video2_root = null;
    target.tv_company_name1 = null;
    target.tv_company_name2 = null;
    target.tv_mqzp_tag11 = null;
    target.tv_mqzp_tag12 = null;
    target.tv_mqzp_tag13 = null;
    target.tv_mqzp_tag14 = null;
    target.tv_mqzp_tag24 = null;
    target.v_line_mqzp_tag_13 = null;
    target.v_line_mqzp_tag_23 = null;
    target.tv_mqzp_tag21 = null;
    target.tv_mqzp_tag22 = null;
    target.tv_mqzp_tag23 = null;
    target.v_line_mqzp_tag_11 = null;
    target.v_line_mqzp_tag_12 = null;
    target.v_line_mqzp_tag_21 = null;
    target.v_line_mqzp_tag_22 = null;
    target.prl_mqzp_video1_root = null;
    target.tv_course_record_price_item2 = null;
    target.mqzp_zb_start_time1 = null;
    target.mqzp_zb_start_time2 = null;
    target.load_one_more = null;

    // Each anonymous listener captured target, so a view that stayed attached to a listener would
    // still reach the fragment. Clearing the listener before dropping the stored view cuts that
    // path for each of the five clickable views.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSearchTypeView.setOnClickListener(null);
    tvSearchTypeView = null;
    loadOneMoreView.setOnClickListener(null);
    loadOneMoreView = null;
    // The two method-only views are detached the same way, even though the fragment never held
    // them in fields.
    tvHomeZbMoreView.setOnClickListener(null);
    tvHomeZbMoreView = null;
    tvHomeLbMoreView.setOnClickListener(null);
    tvHomeLbMoreView = null;

    // Cleared last. This marks the binding as used, so the next unbind call hits the
    // already-cleared check above.
    this.target = null;
  }
}
