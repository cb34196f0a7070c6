/*
 * Builds the home screen: a banner pager, today's live courses, recommended courses, the latest
 * live and recorded courses, a paged course-series list, three category shortcuts and up to two
 * hot-recruitment entries. initViewModule subscribes one observer per HomeVM LiveData field.
 * lastInit then fires the matching HomeVM requests, and each observer passes its payload to a
 * reset method that toggles section visibility, binds text and Glide images, and attaches click
 * listeners that open detail, list, search or player screens. Two fields are shared across
 * callbacks: successCount counts finished sections so the pull-to-refresh spinner can stop, and
 * nowPage holds the series page for load-more.
 */
package cn.com.teltevex.ljxy.home.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomPopWindow;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.common.widget.ListenerScrollView;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.model.entity.RecommendCourseResult;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.ljxy.course.view.CourseSearchActivity;
import cn.com.teltevex.ljxy.course.view.zshdlive.ZSHDPlayerActivity;
import cn.com.teltevex.ljxy.home.model.entity.CompanyResult;
import cn.com.teltevex.ljxy.home.model.entity.ReseresCouse;
import cn.com.teltevex.ljxy.home.model.entity.TodayLiveResult;
import cn.com.teltevex.ljxy.home.viewmodel.HomeVM;
import cn.com.teltevex.ljxy.teacherinfo.view.VideoPlayDialogFragment;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.SelectorFactory;
import cn.com.teltevex.mobile.framework.base.widget.banner.LoopViewPager;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.DividerItemDecoration;

import java.util.Arrays;
import java.util.List;

/**
 * 主页面
 */

public class HomeFragment extends LJXYBaseFragment {

    @BindView(R.id.custom_banner_view)
    LoopViewPager custom_banner_view;//顶部广告
    /**
     * Its height is set to the status bar height in initView, and its alpha follows the scroll
     * offset of custom_scroll_root_home.
     */
    @BindView(R.id.v_status_mask_home)
    View v_status_mask_home;//根据滑动距离渐变
    /**
     * initView gives it a rounded selector background and a top margin that includes the status
     * bar height.
     */
    @BindView(R.id.ll_search_root)
    LinearLayout ll_search_root;//搜索根布局
    /**
     * Holds the current search type label. The popup switches it between two values, and a tap on
     * tv_search passes its text as searchTypeStr.
     */
    @BindView(R.id.tv_search_type)
    TextView tv_search_type;//搜索类型
    /**
     * Shows a hint that changes with the search type. Tapping it opens the search screen rather
     * than accepting input here.
     */
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Wraps the whole today-live block. resetTodayLivesSection hides it when the result is null or
     * its total is 0.
     */
    @BindView(R.id.root_today_live)
    View root_today_live;//今日直播
    /**
     * Horizontal list of today's live courses, fed by todayLivesAdapter.
     */
    @BindView(R.id.rv_today_lives)
    RecyclerView rv_today_lives;
    /**
     * Card for the course that can be joined right now. It is hidden when the result carries no
     * live course.
     */
    @BindView(R.id.cv_today_now_live)
    View cv_today_now_live;

    /**
     * Course-series section. It is hidden only when the reported total is "0"; resetSeriesCourse
     * makes it visible again when rows arrive.
     */
    @BindView(R.id.course_series_root)
    View course_series_root;
    /**
     * Vertical list for the series rows. The adapter is reattached on every non-empty update.
     */
    @BindView(R.id.rl_series_list)
    RecyclerView rl_series_list;
    /**
     * Load-more button. It is visible only when the series total is neither "0", "1" nor "2", and
     * a tap requests page nowPage + 1.
     */
    @BindView(R.id.load_one_more)
    LinearLayout load_one_more;
    /**
     * Root layout of the screen. No shown method reads it.
     */
    @BindView(R.id.rl_home_root)
    RelativeLayout rl_home_root;


    /**
     * Cover image of the course that is live now, loaded with Glide.
     */
    @BindView(R.id.iv_today_now_live)
    ImageView iv_today_now_live;
    /**
     * Receives the enrolment count text for the live-now card.
     */
    @BindView(R.id.tv_today_live_enroll_starttime)
    TextView tv_today_live_enroll_starttime;
    /**
     * Receives the live start time text for the live-now card, despite its name.
     */
    @BindView(R.id.tv_today_live_coursename)
    TextView tv_today_live_coursename;

    //推荐课程
    @BindView(R.id.ll_course_recommend_home_root)
    View ll_course_recommand_home_root;
    /**
     * Vertical recommended-course list. Nested scrolling is disabled so it moves with the outer
     * scroll view.
     */
    @BindView(R.id.rv_recommend_course)
    RecyclerView rv_recommend_course;
    //最新直播
    @BindView(R.id.ll_course_live_home_root)
    View ll_course_live_home_root;
    /**
     * Clickable area of the first latest-live course; it opens course detail after reporting a
     * click.
     */
    @BindView(R.id.rl_course_live_home_item1)
    View rl_course_live_home_item1;
    /**
     * Second live card. It is hidden together with its name, enrolment and price views when zbList
     * has only one entry.
     */
    @BindView(R.id.cv_course_live_item2)
    View cv_course_live_item2;
    /**
     * Clickable area of the second latest-live course. Its listener is set only when a second
     * course exists.
     */
    @BindView(R.id.rl_course_live_home_item2)
    View rl_course_live_home_item2;
    /**
     * Course name of the first live item.
     */
    @BindView(R.id.tv_course_live_coursename_item1)
    TextView tv_course_live_coursename_item1;
    /**
     * Shows either a living icon with a fixed label or the course's start-and-end time string,
     * depending on live status.
     */
    @BindView(R.id.tv_course_live_info_item1)
    TextView tv_course_live_info_item1;
    /**
     * Cover image of the first live item.
     */
    @BindView(R.id.iv_course_live_coursecover1)
    ImageView iv_course_live_coursecover1;
    /**
     * Shows the course's second-level category name.
     */
    @BindView(R.id.tv_course_live_coursecategory1)
    TextView tv_course_live_coursecategory1;
    /**
     * Enrolment count with a fixed suffix appended.
     */
    @BindView(R.id.tv_course_live_enrollcount_item1)
    TextView tv_course_live_enrollcount_item1;
    /**
     * Price text. Its colour switches between two values depending on whether the current price is
     * zero.
     */
    @BindView(R.id.tv_course_live_price_item1)
    TextView tv_course_live_price_item1;
    /**
     * Second live item's name. It is hidden when there is only one live course.
     */
    @BindView(R.id.tv_course_live_coursename_item2)
    TextView tv_course_live_coursename_item2;
    /**
     * Second live item's status or time text, set the same way as the first.
     */
    @BindView(R.id.tv_course_live_info_item2)
    TextView tv_course_live_info_item2;
    /**
     * Cover image of the second live item.
     */
    @BindView(R.id.iv_course_live_coursecover2)
    ImageView iv_course_live_coursecover2;
    /**
     * Category name of the second live item.
     */
    @BindView(R.id.tv_course_live_coursecategory2)
    TextView tv_course_live_coursecategory2;
    /**
     * Enrolment count of the second live item.
     */
    @BindView(R.id.tv_course_live_enrollcount_item2)
    TextView tv_course_live_enrollcount_item2;
    /**
     * Price of the second live item, coloured by the same zero-price rule.
     */
    @BindView(R.id.tv_course_live_price_item2)
    TextView tv_course_live_price_item2;
    //最新录播
    @BindView(R.id.ll_course_record_home_root)
    View ll_course_record_home_root;
    /**
     * Clickable area of the first recorded course.
     */
    @BindView(R.id.rl_course_record_home_item1)
    View rl_course_record_home_item1;
    /**
     * Second recorded card. It is shown first, then hidden again when lbList has only one entry.
     */
    @BindView(R.id.cv_course_record_item2)
    View cv_course_record_item2;
    /**
     * Clickable area of the second recorded course. It is made visible and given a listener when a
     * second course exists.
     */
    @BindView(R.id.rl_course_record_home_item2)
    View rl_course_record_home_item2;
    /**
     * Name of the first recorded course.
     */
    @BindView(R.id.tv_course_record_coursename_item1)
    TextView tv_course_record_coursename_item1;
    /**
     * Shows a viewing-period label followed by the course's viewing period string.
     */
    @BindView(R.id.tv_course_record_info_item1)
    TextView tv_course_record_info_item1;
    /**
     * Cover image of the first recorded course.
     */
    @BindView(R.id.iv_course_record_coursecover1)
    ImageView iv_course_record_coursecover1;
    /**
     * Category name of the first recorded course.
     */
    @BindView(R.id.tv_course_record_coursecategory1)
    TextView tv_course_record_coursecategory1;
    /**
     * Enrolment count of the first recorded course.
     */
    @BindView(R.id.tv_course_record_enrollcount_item1)
    TextView tv_course_record_enrollcount_item1;
    /**
     * Price of the first recorded course, coloured by the zero-price rule.
     */
    @BindView(R.id.tv_course_record_price_item1)
    TextView tv_course_record_price_item1;
    /**
     * Name of the second recorded course.
     */
    @BindView(R.id.tv_course_record_coursename_item2)
    TextView tv_course_record_coursename_item2;
    /**
     * Viewing period of the second recorded course.
     */
    @BindView(R.id.tv_course_record_info_item2)
    TextView tv_course_record_info_item2;
    /**
     * Cover image of the second recorded course.
     */
    @BindView(R.id.iv_course_record_coursecover2)
    ImageView iv_course_record_coursecover2;
    /**
     * Category name of the second recorded course.
     */
    @BindView(R.id.tv_course_record_coursecategory2)
    TextView tv_course_record_coursecategory2;
    /**
     * Enrolment count of the second recorded course.
     */
    @BindView(R.id.tv_course_record_enrollcount_item2)
    TextView tv_course_record_enrollcount_item2;
    /**
     * Price of the second recorded course.
     */
    @BindView(R.id.tv_course_record_price_item2)
    TextView tv_course_record_price_item2;
    /**
     * Outer scroll container. Its vertical offset drives the alpha of the status-bar mask.
     */
    @BindView(R.id.custom_scroll_root_home)
    ListenerScrollView custom_scroll_root_home;

    //热门招聘
    @BindView(R.id.home_mqzp_root)
    View home_mqzp_root;
    /**
     * Card for the first company. It is shown whenever at least one company row arrives.
     */
    @BindView(R.id.prl_mqzp_video1_root)
    View prl_mqzp_video1_root;
    /**
     * Company photo for the first card. The same URL is also passed as the cover to the player and
     * the video dialog.
     */
    @BindView(R.id.iv_mqzp_video1)
    ImageView iv_mqzp_video1;
    /**
     * Play button for the first company. It launches the live player for type "1", or the video
     * dialog when a published video exists.
     */
    @BindView(R.id.iv_mqzp_toplay1)
    ImageView iv_mqzp_toplay1;
    /**
     * Company name of the first card.
     */
    @BindView(R.id.tv_company_name1)
    TextView tv_company_name1;
    /**
     * Tags 11 to 14 show at most four entries split from the company's job tag string; any further
     * tags are dropped.
     */
    @BindView(R.id.tv_mqzp_tag11)
    TextView tv_mqzp_tag11;
    /**
     * Separators 11 to 13 sit between tags: separator k is shown together with tag k+1, so a
     * single tag shows no separator.
     */
    @BindView(R.id.v_line_mqzp_tag_11)
    View v_line_mqzp_tag_11;
    @BindView(R.id.tv_mqzp_tag12)
    TextView tv_mqzp_tag12;
    @BindView(R.id.v_line_mqzp_tag_12)
    View v_line_mqzp_tag_12;
    @BindView(R.id.tv_mqzp_tag13)
    TextView tv_mqzp_tag13;
    @BindView(R.id.v_line_mqzp_tag_13)
    View v_line_mqzp_tag_13;
    @BindView(R.id.tv_mqzp_tag14)
    TextView tv_mqzp_tag14;
    /**
     * Card for the second company. It is hidden unless the result has at least two rows.
     */
    @BindView(R.id.prl_mqzp_video2_root)
    View prl_mqzp_video2_root;
    @BindView(R.id.iv_mqzp_video2)
    ImageView iv_mqzp_video2;
    @BindView(R.id.iv_mqzp_toplay2)
    ImageView iv_mqzp_toplay2;
    @BindView(R.id.tv_company_name2)
    TextView tv_company_name2;
    /**
     * Tags 21 to 24 and separators 21 to 23 follow the same pairing rule as the first card.
     */
    @BindView(R.id.tv_mqzp_tag21)
    TextView tv_mqzp_tag21;
    @BindView(R.id.v_line_mqzp_tag_21)
    View v_line_mqzp_tag_21;
    @BindView(R.id.tv_mqzp_tag22)
    TextView tv_mqzp_tag22;
    @BindView(R.id.v_line_mqzp_tag_22)
    View v_line_mqzp_tag_22;
    @BindView(R.id.tv_mqzp_tag23)
    TextView tv_mqzp_tag23;
    @BindView(R.id.v_line_mqzp_tag_23)
    View v_line_mqzp_tag_23;
    @BindView(R.id.tv_mqzp_tag24)
    TextView tv_mqzp_tag24;
    /**
     * "More" link. It is wired only after a successful non-empty company result and switches
     * MainActivity to tab index 2.
     */
    @BindView(R.id.tv_home_mqzp_more)
    TextView tv_home_mqzp_more;
    /**
     * Live time line for the first company. It is reset to GONE on every update and shown only for
     * type "1".
     */
    @BindView(R.id.mqzp_zb_start_time1)
    TextView mqzp_zb_start_time1;
    /**
     * Live time line for the second company, with the same type "1" rule.
     */
    @BindView(R.id.mqzp_zb_start_time2)
    TextView mqzp_zb_start_time2;
    /**
     * Pull-to-refresh container. Its spinner is stopped by resetSwipeRefreshState once four
     * counted sections have returned.
     */
    @BindView(R.id.srl_refresh_root)
    SwipeRefreshLayout srl_refresh_root;


    //相关分类
    @BindView(R.id.ll_hlwcp)
    View ll_hlwcp;
    /**
     * The three category shortcuts take the names and ids of the first three categories returned,
     * in list order.
     */
    @BindView(R.id.tv_category_one)
    TextView tv_category_one;
    @BindView(R.id.ll_hlwyx)
    View ll_hlwyx;
    @BindView(R.id.tv_category_two)
    TextView tv_category_two;
    @BindView(R.id.ll_hlwyy)
    View ll_hlwyy;
    @BindView(R.id.tv_category_three)
    TextView tv_category_three;

    /**
     * Built on the first tap of the search type and reused afterwards, so handleLogic wires its
     * content only once.
     */
    private CustomPopWindow selectSearchTypePopWindow;

    /**
     * Created on the first non-empty recommended list and kept for later refreshes, so setup and
     * listeners run once.
     */
    private RecommendCoursesAdapter recommendCourseAdapter;

    /**
     * Created on the first non-empty series page. Later pages reuse it, but it is reattached to
     * the list each time.
     */
    private RiseresCourseListAdapter riseresCourseListAdapter;

    /**
     * Created on the first non-empty today-live list and reused afterwards.
     */
    private TodayLivesAdapter todayLivesAdapter;
    /**
     * Obtained in initViewModule; every request and observer goes through it, so it must exist
     * before lastInit runs.
     */
    private HomeVM homeVM;
    /**
     * Reset to 0 at the start of each pull-to-refresh and raised by four of the observers.
     */
    private int successCount;//记录请求成功次数

    /**
     * Butter Knife routes taps on these five views here. The two "more" links share one
     * LiveAndRecordListActivity intent that differs only in its COURSE_TYPE and TITLE_NAME extras.
     */
    @OnClick({R.id.tv_home_zb_more,R.id.tv_search_type,R.id.tv_search,R.id.tv_home_lb_more,R.id.load_one_more})
    public void clickView(View view) {
        // This intent is built on every tap, even for the branches that launch something else or
        // nothing.
        Intent intent = new Intent(getContext(), LiveAndRecordListActivity.class);
        switch (view.getId()){
            case R.id.tv_home_zb_more:
                // "03" is paired with the live-course title; the recorded branch below sends "00"
                // with the recorded-course title.
                intent.putExtra("COURSE_TYPE","03");
                intent.putExtra("TITLE_NAME","直播课程");
                startActivity(intent);
                break;
            case R.id.tv_search_type:
                showSearchTypeSelectPop();
                break;
            case R.id.tv_search:
                // The search screen receives the label text itself, not a code, so it has to
                // understand the literal strings that handleLogic writes.
                Intent intent1= new Intent(hostActivity, CourseSearchActivity.class);
                intent1.putExtra("searchTypeStr",tv_search_type.getText().toString());
                startActivity(intent1);
                break;
            case R.id.tv_home_lb_more:
                intent.putExtra("COURSE_TYPE","00");
                intent.putExtra("TITLE_NAME","录播课程");
                startActivity(intent);
                break;
            case R.id.load_one_more:
                // Asks for the page after the one the last series response reported. For example,
                // if the observer stored nowPage = 1, this tap sends "2"; nowPage is then
                // overwritten with whatever page the response reports.
                nowPage=nowPage+1;
                homeVM.getReseresCouse(nowPage+"");
                break;
        }
    }



    /**
     * Attaches one shared listener to the two options in the inflated popup. Each tap closes the
     * popup, then sets the search type label and the matching hint text; any other id only closes
     * it.
     */
    private void handleLogic(View contentView) {


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is created before the popup is built in showSearchTypeSelectPop, so
                // the field is checked before it is used.
                if (selectSearchTypePopWindow != null) {
                    selectSearchTypePopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tv_pop_search_type_course:
                        tv_search_type.setText("课程");
                        tv_search.setText("输入课程名称");
                        break;
                    case R.id.tv_pop_search_type_teacher:
                        tv_search_type.setText("教师");
                        tv_search.setText("输入教师名称");
                        break;
                    default:
                        break;
                }
            }
        };
        // Uses findViewById on the popup content, because these views are not part of the Butter
        // Knife-bound layout.
        contentView.findViewById(R.id.tv_pop_search_type_course).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_pop_search_type_teacher).setOnClickListener(listener);
    }

    /**
     * Builds the popup lazily on first use, with no background dimming and a custom animation
     * style. Every call then anchors it under the search type label with a vertical offset of 20.
     */
    private void showSearchTypeSelectPop() {
        if (selectSearchTypePopWindow == null) {
            // Inflated with a null parent because the popup window, not a view group, owns this
            // view.
            View contentView = LayoutInflater.from(hostActivity).inflate(R.layout.pop_search_type, null);
            handleLogic(contentView);
            selectSearchTypePopWindow = new CustomPopWindow.PopupWindowBuilder(hostActivity)
                    .setView(contentView)
                    .enableBackgroundDark(false)
                    .setAnimationStyle(R.style.SearchTypePopWindowStyle)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    })
                    .create();
        }
        // Runs on every call, including the first, right after the popup is built.
        selectSearchTypePopWindow.showAsDropDown(tv_search_type, 0, 20);
    }

    /**
     * Factory for the fragment. Arguments are attached only when a bundle is given; with null,
     * getArguments stays unset.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment homeFragment = new HomeFragment();
        if (bundle != null) {
            homeFragment.setArguments(bundle);
        }
        return homeFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewModule() {
        // ViewModelProviders.of(this) scopes HomeVM to this fragment, so it survives configuration
        // changes. Each observe(this, ...) call is bound to the fragment's lifecycle and delivers
        // only while the fragment is at least started.
        homeVM = ViewModelProviders.of(this).get(HomeVM.class);
        //订阅广告结果
        homeVM.bannerListResult.observe(this, bannerUrlsObserver);
        //订阅今日直播课程结果
        homeVM.todayLivesResult.observe(this, todayLivesObserver);
        //订阅推荐课程结果
        homeVM.recommendCourseResult.observe(this, recommendCoursesObserver);
        //订阅课程分类结果
        homeVM.courseCategoryResult.observe(this, courseCategoryObserver);
        //订阅课程点击的请求结果
        homeVM.clickrateResult.observe(this, clickrateObserver);
        //订阅热门指点企业请求结果
        homeVM.companyReuslt.observe(this,companyListObserver);
        //订阅课程系列
        homeVM.reseresCouseReuslt.observe(this,reseresCouseObserver);

    }

    /**
     * 显示热门招聘对应的视频资源播放器
     * @param baiduMediaId
     * @param coverUrl
     * @param title
     */
    private void showVideoDialog(String baiduMediaId, String coverUrl, String title) {
        // Shows the dialog through getFragmentManager under the tag "homeVideo", passing the media
        // id, cover and title straight through.
        VideoPlayDialogFragment videoPlayDialogFragment = VideoPlayDialogFragment.newInstance(baiduMediaId,coverUrl,title);
        videoPlayDialogFragment.show(getFragmentManager(),"homeVideo");
    }


    /**
     * Acts only on a successful result. With rows, it fills the first company card and fills the
     * second only when a second row exists; rows beyond the second are ignored. A successful empty
     * result hides the whole section, and an unsuccessful one leaves it unchanged.
     */
    private Observer<ModuleResult<ResultEntity<CompanyResult>>> companyListObserver = new Observer<ModuleResult<ResultEntity<CompanyResult>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CompanyResult>> result) {
            // Reads result.data directly, so the ModuleResult and its data must be non-null when
            // this fires.
            boolean isSuccess = result.data.getSuccess();
            if (isSuccess) {//成功
                List<CompanyResult> rows = result.data.getRows();
                if (rows != null && rows.size() > 0) {
                    home_mqzp_root.setVisibility(View.VISIBLE);
                    // Rebuilt on every successful update; the new listener replaces the old one.
                    tv_home_mqzp_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)hostActivity).setTabSelection(2);
                        }
                    });
                    // Final so the click listeners below can capture this row.
                    final CompanyResult companyResult1 = rows.get(0);
                    prl_mqzp_video1_root.setVisibility(View.VISIBLE);
                    // hostActivity is cast to Activity for Glide, so the host must be an Activity.
                    GlideApp.with(((Activity) hostActivity)).asBitmap().load(companyResult1.getCompanyPhoto()).baseConfig().into(iv_mqzp_video1);
                    tv_company_name1.setText(companyResult1.getCompanyName());
                    //初始化岗位标签
                    String jobNameTag = companyResult1.getJobNameTag();//岗位标签

                    // Hides all four tags and three separators first, so a shorter tag list on
                    // refresh does not leave tags from the previous data on screen.
                    tv_mqzp_tag11.setVisibility(View.GONE);
                    tv_mqzp_tag12.setVisibility(View.GONE);
                    tv_mqzp_tag13.setVisibility(View.GONE);
                    tv_mqzp_tag14.setVisibility(View.GONE);
                    v_line_mqzp_tag_11.setVisibility(View.GONE);
                    v_line_mqzp_tag_12.setVisibility(View.GONE);
                    v_line_mqzp_tag_13.setVisibility(View.GONE);
                    // An empty or null tag string leaves every tag hidden.
                    if (!TextUtils.isEmpty(jobNameTag)) {
                        // Splits on the ideographic comma. For example, "A、B、C" gives three
                        // entries: tags 11 to 13 become visible, with separators 11 and 12 between
                        // them.
                        List<String> tagList = Arrays.asList(jobNameTag.split("、"));
                        for (int i = 0; i < tagList.size(); i++) {
                            switch (i) {
                                case 0:
                                    tv_mqzp_tag11.setVisibility(View.VISIBLE);
                                    tv_mqzp_tag11.setText(tagList.get(0));
                                    break;
                                case 1:
                                    tv_mqzp_tag12.setVisibility(View.VISIBLE);
                                    v_line_mqzp_tag_11.setVisibility(View.VISIBLE);
                                    tv_mqzp_tag12.setText(tagList.get(1));
                                    break;
                                case 2:
                                    tv_mqzp_tag13.setVisibility(View.VISIBLE);
                                    v_line_mqzp_tag_12.setVisibility(View.VISIBLE);
                                    tv_mqzp_tag13.setText(tagList.get(2));
                                    break;
                                case 3:
                                    tv_mqzp_tag14.setVisibility(View.VISIBLE);
                                    v_line_mqzp_tag_13.setVisibility(View.VISIBLE);
                                    tv_mqzp_tag14.setText(tagList.get(3));
                                    break;
                                default:

                                    break;
                            }
                        }
                    }
                    // Hidden first, so a card that switches from live to video on refresh loses
                    // the old time line.
                    mqzp_zb_start_time1.setVisibility(View.GONE);
                    // For type "1" the play button opens ZSHDPlayerActivity with the live course
                    // number, attendee token and company photo as cover. This branch does not
                    // change the button's visibility.
                    if ("1".equals(companyResult1.getType())) {//直播
                        mqzp_zb_start_time1.setVisibility(View.VISIBLE);
                        mqzp_zb_start_time1.setText("直播时间: " + companyResult1.getLiveTimeStr());
                        iv_mqzp_toplay1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent zbIntent = new Intent(hostActivity, ZSHDPlayerActivity.class);
                                zbIntent.putExtra("liveNumber", companyResult1.getLiveCourseNumber());
                                zbIntent.putExtra("liveToken", companyResult1.getAttendeeToken());
                                zbIntent.putExtra("courseCover",companyResult1.getCompanyPhoto());//添加直播封面
                                startActivity(zbIntent);
                            }
                        });
                    } else {
                        // For other types the play button is shown only when the video status is
                        // "PUBLISHED", and a tap opens the video dialog with the company video id;
                        // otherwise the button is hidden.
                        if ("PUBLISHED".equals(companyResult1.getCompanyVedioStatus())) {//发布状态说明存在视频
                            iv_mqzp_toplay1.setVisibility(View.VISIBLE);
                            iv_mqzp_toplay1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showVideoDialog(companyResult1.getCompanyVedioId(), companyResult1.getCompanyPhoto(), companyResult1.getCompanyName());
                                }
                            });
                        } else {
                            iv_mqzp_toplay1.setVisibility(View.GONE);
                        }
                    }

                    // Hidden up front, so a refresh that now returns a single company removes a
                    // previously shown second card.
                    prl_mqzp_video2_root.setVisibility(View.GONE);
                    if (rows.size() > 1) {
                        final CompanyResult companyResult2 = rows.get(1);
                        prl_mqzp_video2_root.setVisibility(View.VISIBLE);
                        GlideApp.with(((Activity) hostActivity)).asBitmap().load(companyResult2.getCompanyPhoto()).baseConfig().into(iv_mqzp_video2);
                        tv_company_name2.setText(companyResult2.getCompanyName());
                        //初始化岗位标签
                        String jobNameTag2 = companyResult2.getJobNameTag();//岗位标签
                        // Same reset-then-show tag handling as the first card, applied to tags 21
                        // to 24.
                        tv_mqzp_tag21.setVisibility(View.GONE);
                        tv_mqzp_tag22.setVisibility(View.GONE);
                        tv_mqzp_tag23.setVisibility(View.GONE);
                        tv_mqzp_tag24.setVisibility(View.GONE);
                        v_line_mqzp_tag_21.setVisibility(View.GONE);
                        v_line_mqzp_tag_22.setVisibility(View.GONE);
                        v_line_mqzp_tag_23.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(jobNameTag2)) {
                            // Split on the same separator; entries past the fourth fall to the
                            // default branch and are not shown.
                            List<String> tagList2 = Arrays.asList(jobNameTag2.split("、"));
                            for (int i = 0; i < tagList2.size(); i++) {
                                switch (i) {
                                    case 0:
                                        tv_mqzp_tag21.setVisibility(View.VISIBLE);
                                        tv_mqzp_tag21.setText(tagList2.get(0));
                                        break;
                                    case 1:
                                        tv_mqzp_tag22.setVisibility(View.VISIBLE);
                                        v_line_mqzp_tag_21.setVisibility(View.VISIBLE);
                                        tv_mqzp_tag22.setText(tagList2.get(1));
                                        break;
                                    case 2:
                                        tv_mqzp_tag23.setVisibility(View.VISIBLE);
                                        v_line_mqzp_tag_22.setVisibility(View.VISIBLE);
                                        tv_mqzp_tag23.setText(tagList2.get(2));
                                        break;
                                    case 3:
                                        tv_mqzp_tag24.setVisibility(View.VISIBLE);
                                        v_line_mqzp_tag_23.setVisibility(View.VISIBLE);
                                        tv_mqzp_tag24.setText(tagList2.get(3));
                                        break;
                                    default:

                                        break;
                                }
                            }
                        }

                        // Same live-time rule as the first card, for the second company.
                        mqzp_zb_start_time2.setVisibility(View.GONE);
                        // Type "1" sends this row's live number, token and photo to the same
                        // player activity.
                        if ("1".equals(companyResult2.getType())) {//直播
                            mqzp_zb_start_time2.setVisibility(View.VISIBLE);
                            mqzp_zb_start_time2.setText("直播时间: " + companyResult2.getLiveTimeStr());
                            iv_mqzp_toplay2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent zbIntent = new Intent(hostActivity, ZSHDPlayerActivity.class);
                                    zbIntent.putExtra("liveNumber", companyResult2.getLiveCourseNumber());
                                    zbIntent.putExtra("liveToken", companyResult2.getAttendeeToken());
                                    zbIntent.putExtra("courseCover",companyResult2.getCompanyPhoto());//添加直播封面
                                    startActivity(zbIntent);
                                }
                            });
                        } else {
                            // Non-live rows get a play button only when their video is published.
                            if ("PUBLISHED".equals(companyResult2.getCompanyVedioStatus())) {//发布状态说明存在视频
                                iv_mqzp_toplay2.setVisibility(View.VISIBLE);
                                iv_mqzp_toplay2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showVideoDialog(companyResult2.getCompanyVedioId(), companyResult2.getCompanyPhoto(), companyResult2.getCompanyName());
                                    }
                                });
                            } else {
                                iv_mqzp_toplay2.setVisibility(View.GONE);

                            }
                        }
                    }

                } else {
                    // The section disappears when the rows are null or empty.
                    home_mqzp_root.setVisibility(View.GONE);
                }

            }
        }
    };

    private Observer<ModuleResult<ResultEntity>> clickrateObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> ClickRateModuleResult) {

        }
    };

    //课程系列
    private int nowPage;
    /**
     * Stores the page number reported by the response, then chooses the layout by the total, which
     * is a string. "0" hides the section; "1" or "2" hides load-more and shows the rows; anything
     * else shows load-more and the rows. It does not call resetSwipeRefreshState, so it is not
     * among the four callbacks that stop the spinner.
     */
    private Observer<ModuleResult<ReseresCouse>> reseresCouseObserver = new Observer<ModuleResult<ReseresCouse>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ReseresCouse> reseresCouseModuleResult) {
            // This becomes the base for the next load-more tap in clickView.
            nowPage=reseresCouseModuleResult.data.getNowPage();
            List<ReseresCouse.Rows> rows = reseresCouseModuleResult.data.getRows();
            String total = reseresCouseModuleResult.data.getTotal();
            // total is compared with equals, so it must be non-null.
            if (total.equals("0")){
                // The load-more button is left as it was in this branch, but the whole section is
                // hidden anyway.
                course_series_root.setVisibility(View.GONE);
            }else if (total.equals("1")||total.equals("2")){
                load_one_more.setVisibility(View.GONE);
                resetSeriesCourse(rows);
            }else{
                load_one_more.setVisibility(View.VISIBLE);
                resetSeriesCourse(rows);
            }

        }
    };

    /**
     * 订阅广告结果
     */
    private Observer<List<String>> bannerUrlsObserver = new Observer<List<String>>() {
        // Each emission rebuilds the banner and counts as one of the four completions.
        @Override
        public void onChanged(@Nullable List<String> bannerUrls) {
            //设置广告内容

            resetBannerSection(bannerUrls);
            // Called whatever the banner list contains, including null, so an empty banner still
            // counts toward stopping the spinner.
            resetSwipeRefreshState();//成功一次

        }
    };
    /**
     * Passes the result, possibly null, on to resetTodayLivesSection, which handles null itself,
     * then counts one completion.
     */
    private Observer<TodayLiveResult> todayLivesObserver = new Observer<TodayLiveResult>() {
        @Override
        public void onChanged(@Nullable TodayLiveResult todayLiveResult) {
            //设置今日直播课程列表
            resetTodayLivesSection(todayLiveResult);
            resetSwipeRefreshState();//成功一次
        }
    };
    /**
     * Fills the recommended, latest live and latest recorded blocks from one result and counts one
     * completion.
     */
    private Observer<RecommendCourseResult<Course>> recommendCoursesObserver = new Observer<RecommendCourseResult<Course>>() {
        @Override
        public void onChanged(@Nullable RecommendCourseResult<Course> recommendCourseResult) {
            // resetRecommendCourseSection reads the result without a null check, so this emission
            // must carry a value.
            resetRecommendCourseSection(recommendCourseResult);
            resetSwipeRefreshState();//成功一次

        }
    };


    /**
     * Takes the category rows from the response data and counts one completion, even when there
     * are fewer than three categories.
     */
    private Observer<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryObserver = new Observer<ModuleResult<ResultEntity<CourseCategory>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCategory>> courseCategoryResult) {

            // Reads courseCategoryResult.data directly, so both must be non-null.
            List<CourseCategory> courseList = courseCategoryResult.data.getRows();
            resetCourseCategorySection(courseList);
            resetSwipeRefreshState();//成功一次

        }
    };

    /**
     * 刷新下拉箭头收回
     * <p>
     * 成功调用了4条数据
     */
    private void resetSwipeRefreshState() {
        // Counts observer callbacks since the last pull-to-refresh; the spinner is hidden only
        // once four have arrived. Only the banner, today-live, recommend and category observers
        // call this, so one round of those four stops the spinner, and a request that never
        // delivers leaves it spinning.
        successCount++;
        // Uses >= rather than == so callbacks arriving after the fourth, such as a LiveData
        // redelivery on resubscribe, keep the spinner hidden instead of being missed.
        if (successCount >= 4) {
            // The refresh never reports an error here; the spinner stops only through this count
            // reaching four.
            srl_refresh_root.setRefreshing(false);
        }
    }

    /**
     * 相关分类数据
     *
     * @param courseList 课程分类数据
     */
    private void resetCourseCategorySection(List<CourseCategory> courseList) {
        // Needs at least three categories. With fewer, the shortcuts keep their previous names and
        // listeners, and any categories beyond the third are ignored.
        if (courseList != null && courseList.size() >= 3) {
            final CourseCategory courseCategory1 = courseList.get(0);
            tv_category_one.setText(courseCategory1.getCategoryName());
            // Each listener captures its own final category and opens CourseListActivity with the
            // name and the id converted to a string.
            ll_hlwcp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CourseListActivity.class);
                    intent.putExtra("courseCategoryNameStr", courseCategory1.getCategoryName());
                    intent.putExtra("courseCategoryId", "" + courseCategory1.getId());
                    startActivity(intent);
                }
            });
            final CourseCategory courseCategory2 = courseList.get(1);
            tv_category_two.setText(courseCategory2.getCategoryName());
            ll_hlwyx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CourseListActivity.class);
                    intent.putExtra("courseCategoryNameStr", courseCategory2.getCategoryName());
                    intent.putExtra("courseCategoryId", "" + courseCategory2.getId());
                    startActivity(intent);
                }
            });
            final CourseCategory courseCategory3 = courseList.get(2);
            tv_category_three.setText(courseCategory3.getCategoryName());
            ll_hlwyy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CourseListActivity.class);
                    intent.putExtra("courseCategoryNameStr", courseCategory3.getCategoryName());
                    intent.putExtra("courseCategoryId", "" + courseCategory3.getId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置推荐课程、最新直播、最新录播
     *
     * @param recommendCourseResult
     */
    private void resetRecommendCourseSection(RecommendCourseResult<Course> recommendCourseResult) {
        //推荐课程列表
        List<Course> kcList = recommendCourseResult.getKcList();
        // A null or empty list hides the recommended block; otherwise the block is shown and the
        // list is handed to the adapter.
        if (kcList != null && kcList.size() > 0) {
            ll_course_recommand_home_root.setVisibility(View.VISIBLE);
            // One-time setup: vertical layout manager, a divider decoration, nested scrolling
            // turned off, and a click listener. Running it again would stack another divider on
            // each refresh.
            if (recommendCourseAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_recommend_course.setLayoutManager(layoutManager);
                rv_recommend_course.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                rv_recommend_course.setNestedScrollingEnabled(false);
                // Created with null data and the horizontal course item layout; data arrives
                // through setNewData below.
                recommendCourseAdapter = new RecommendCoursesAdapter(R.layout.item_course_horizontal, null);
                rv_recommend_course.setAdapter(recommendCourseAdapter);
                // Reads the tapped course from the adapter's current data, reports a click-rate
                // request with the id as a string, then opens course detail with the id and course
                // type.
                recommendCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Course course = (Course) adapter.getData().get(position);
                        //调用课程点击率接口
                        homeVM.getclickrate(course.getId()+"");
                        //点击跳转到详情
                        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                        intent.putExtra("courseId", "" + course.getId());
                        intent.putExtra("courseType", course.getCourseType());
                        startActivity(intent);
                    }
                });
            }
            // Runs on every non-empty update, so refreshed data reaches the adapter even after
            // setup is skipped.
            recommendCourseAdapter.setNewData(kcList);
        } else {
            ll_course_recommand_home_root.setVisibility(View.GONE);
        }

        //最新直播
        List<Course> zbList = recommendCourseResult.getZbList();
        // The latest-live block uses at most the first two courses; the second card is shown or
        // hidden depending on the list size.
        if (zbList != null && zbList.size() > 0) {
            ll_course_live_home_root.setVisibility(View.VISIBLE);
            final Course course1 = zbList.get(0);
            // "02" is the living status. setCompoundDrawables uses the drawable's own bounds, so
            // they are set to its minimum size first; otherwise the icon would not show.
            if ("02".equals(course1.getLiveStatus())) {//直播
                Drawable leftImg = getResources().getDrawable(R.drawable.ic_living_item);
                leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                tv_course_live_info_item1.setCompoundDrawables(leftImg, null, null, null);
                tv_course_live_info_item1.setText("直播中");
            } else {
                // Clears any icon left from a previous update before showing the time range.
                tv_course_live_info_item1.setCompoundDrawables(null, null, null, null);
                tv_course_live_info_item1.setText(course1.getLiveStartAndEndTimeStr());
            }
            tv_course_live_coursecategory1.setText(course1.getCategoryName2());
            tv_course_live_coursename_item1.setText(course1.getCourseName());
            tv_course_live_enrollcount_item1.setText(course1.getEnrollCount() + "人已报名");
            tv_course_live_price_item1.setText(course1.getCourseNowPriceStr());
            // A price that compares equal to zero as a float gets one colour, and any other price
            // gets the other. getCourseNowPrice must be non-null.
            if (course1.getCourseNowPrice().floatValue() == 0) {//免费
                tv_course_live_price_item1.setTextColor(0xff00cc99);
            } else {
                tv_course_live_price_item1.setTextColor(0xfff23030);
            }
            // Loaded with getContext, unlike the company cards, which use the host activity.
            GlideApp.with(getContext()).asBitmap().load(course1.getCourseCover())
                    .baseConfig().into(iv_course_live_coursecover1);
            // Reports the click rate, then opens detail for the captured course.
            rl_course_live_home_item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用课程点击率接口
                    homeVM.getclickrate(course1.getId()+"");
                    //点击跳转到详情
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("courseId", "" + course1.getId());
                    intent.putExtra("courseType", course1.getCourseType());
                    startActivity(intent);

                }
            });
            // Makes the second card and its text views visible again in case an earlier
            // single-item update hid them.
            if (zbList.size() > 1) {
                ll_course_live_home_root.setVisibility(View.VISIBLE);
                cv_course_live_item2.setVisibility(View.VISIBLE);
                tv_course_live_coursename_item2.setVisibility(View.VISIBLE);
                tv_course_live_enrollcount_item2.setVisibility(View.VISIBLE);
                tv_course_live_price_item2.setVisibility(View.VISIBLE);

                final Course course2 = zbList.get(1);
                // Same living-status handling as the first item.
                if ("02".equals(course2.getLiveStatus())) {//直播
                    Drawable leftImg = getResources().getDrawable(R.drawable.ic_living_item);
                    leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                    tv_course_live_info_item2.setCompoundDrawables(leftImg, null, null, null);
                    tv_course_live_info_item2.setText("直播中");
                } else {
                    tv_course_live_info_item2.setCompoundDrawables(null, null, null, null);
                    tv_course_live_info_item2.setText(course2.getLiveStartAndEndTimeStr());
                }
                tv_course_live_coursecategory2.setText(course2.getCategoryName2());
                tv_course_live_coursename_item2.setText(course2.getCourseName());
                tv_course_live_enrollcount_item2.setText(course2.getEnrollCount() + "人已报名");
                tv_course_live_price_item2.setText(course2.getCourseNowPriceStr());
                if (course2.getCourseNowPrice().floatValue() == 0) {//免费
                    tv_course_live_price_item2.setTextColor(0xff00cc99);
                } else {
                    tv_course_live_price_item2.setTextColor(0xfff23030);
                }
                GlideApp.with(getContext()).asBitmap().load(course2.getCourseCover())
                        .baseConfig().into(iv_course_live_coursecover2);
                rl_course_live_home_item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用课程点击率接口
                        homeVM.getclickrate(course2.getId()+"");
                        //点击跳转到详情
                        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                        intent.putExtra("courseId", "" + course2.getId());
                        intent.putExtra("courseType", course2.getCourseType());
                        startActivity(intent);
                    }
                });
            } else {
                // With one live course, only the second card and its name, enrolment and price
                // views are hidden.
                cv_course_live_item2.setVisibility(View.GONE);
                tv_course_live_coursename_item2.setVisibility(View.GONE);
                tv_course_live_enrollcount_item2.setVisibility(View.GONE);
                tv_course_live_price_item2.setVisibility(View.GONE);
            }

        } else {
            // An empty or null live list hides the whole block.
            ll_course_live_home_root.setVisibility(View.GONE);
        }


        //录播课程
        List<Course> lbList = recommendCourseResult.getLbList();
        // The second recorded card's views are made visible up front, and the else branch below
        // hides them again when there is only one course.
        if (lbList != null && lbList.size() > 0) {
            ll_course_record_home_root.setVisibility(View.VISIBLE);
            cv_course_record_item2.setVisibility(View.VISIBLE);
            tv_course_record_coursename_item2.setVisibility(View.VISIBLE);
            tv_course_record_enrollcount_item2.setVisibility(View.VISIBLE);
            tv_course_record_price_item2.setVisibility(View.VISIBLE);

            final Course course1 = lbList.get(0);
            // Recorded courses show a viewing period instead of a live time.
            tv_course_record_info_item1.setText("观看期限:" + course1.getViewingPeriodStr());
            tv_course_record_coursecategory1.setText(course1.getCategoryName2());
            tv_course_record_coursename_item1.setText(course1.getCourseName());
            tv_course_record_enrollcount_item1.setText(course1.getEnrollCount() + "人已报名");
            tv_course_record_price_item1.setText(course1.getCourseNowPriceStr());
            // The same zero-price colour rule as the live cards.
            if (course1.getCourseNowPrice().floatValue() == 0) {//免费
                tv_course_record_price_item1.setTextColor(0xff00cc99);
            } else {
                tv_course_record_price_item1.setTextColor(0xfff23030);
            }
            GlideApp.with(getContext()).asBitmap().load(course1.getCourseCover())
                    .baseConfig().into(iv_course_record_coursecover1);
            // Tapping reports the click rate, then opens detail.
            rl_course_record_home_item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用课程点击率接口
                    homeVM.getclickrate(course1.getId()+"");
                    //点击跳转到详情
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("courseId", "" + course1.getId());
                    intent.putExtra("courseType", course1.getCourseType());
                    startActivity(intent);
                }
            });
            // The second recorded item is filled only when a second course exists.
            if (lbList.size() > 1) {
                rl_course_record_home_item2.setVisibility(View.VISIBLE);
                final Course course2 = lbList.get(1);
                tv_course_record_info_item2.setText("观看期限:" + course2.getViewingPeriodStr());
                tv_course_record_coursecategory2.setText(course2.getCategoryName2());
                tv_course_record_coursename_item2.setText(course2.getCourseName());
                tv_course_record_enrollcount_item2.setText(course2.getEnrollCount() + "人已报名");
                tv_course_record_price_item2.setText(course2.getCourseNowPriceStr());
                if (course2.getCourseNowPrice().floatValue() == 0) {//免费
                    tv_course_record_price_item2.setTextColor(0xff00cc99);
                } else {
                    tv_course_record_price_item2.setTextColor(0xfff23030);
                }
                GlideApp.with(getContext()).asBitmap().load(course2.getCourseCover())
                        .baseConfig().into(iv_course_record_coursecover2);
                rl_course_record_home_item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用课程点击率接口
                        homeVM.getclickrate(course2.getId()+"");
                        //点击跳转到详情
                        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                        intent.putExtra("courseId", "" + course2.getId());
                        intent.putExtra("courseType", course2.getCourseType());
                        startActivity(intent);
                    }
                });
            } else {
                // With one recorded course, the second card and its text views are hidden.
                cv_course_record_item2.setVisibility(View.GONE);
                tv_course_record_coursename_item2.setVisibility(View.GONE);
                tv_course_record_enrollcount_item2.setVisibility(View.GONE);
                tv_course_record_price_item2.setVisibility(View.GONE);
            }

        } else {
            // An empty or null recorded list hides the whole block.
            ll_course_record_home_root.setVisibility(View.GONE);
        }
    }
    /**
     * 课程系列的数据
     * @param rows
     */
    private void resetSeriesCourse(List<ReseresCouse.Rows> rows) {
        // Null or empty rows leave the section untouched. Otherwise it is shown and the rows go to
        // the adapter. The first call creates the adapter; later calls install a fresh vertical
        // layout manager and reattach the same adapter and an equivalent click listener.
        if (rows != null && rows.size() > 0) {
            course_series_root.setVisibility(View.VISIBLE);
            if (riseresCourseListAdapter== null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rl_series_list.setLayoutManager(layoutManager);
                // Shares the item layout used by the recommended list.
                riseresCourseListAdapter = new RiseresCourseListAdapter(R.layout.item_course_horizontal, null);
                rl_series_list.setAdapter(riseresCourseListAdapter);
                riseresCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Series rows are cast to ReseresCouse.Rows. The tap reports the click
                        // rate and opens detail with the row's id and course type.
                        ReseresCouse.Rows reseresCouse = (ReseresCouse.Rows)adapter.getData().get(position);
                        //调用课程点击率接口
                        homeVM.getclickrate(reseresCouse.getId()+"");
                        // 点击跳转到详情
                        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                        intent.putExtra("courseId", "" + reseresCouse.getId());
                        intent.putExtra("courseType", reseresCouse.getCourseType());
                        startActivity(intent);
                    }
                });
            }else{
                // This branch runs for every later page or refresh and repeats the layout manager,
                // adapter and listener setup before the data is replaced.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rl_series_list.setLayoutManager(layoutManager);
                rl_series_list.setAdapter(riseresCourseListAdapter);
                riseresCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ReseresCouse.Rows reseresCouse = (ReseresCouse.Rows)adapter.getData().get(position);
                        //调用课程点击率接口
                        homeVM.getclickrate(reseresCouse.getId()+"");
                        // 点击跳转到详情
                        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                        intent.putExtra("courseId", "" + reseresCouse.getId());
                        intent.putExtra("courseType", reseresCouse.getCourseType());
                        startActivity(intent);
                    }
                });
            }

            // Both branches end here, so every non-empty page reaches the adapter.
            riseresCourseListAdapter.setNewData(rows);
        }


    }


    /**
     * 设置今日直播课程列表
     *
     * @param todayLiveResult
     */
    private void resetTodayLivesSection(TodayLiveResult todayLiveResult) {
        // Null or a total of 0 hides the whole section. Otherwise the live-now card and the list
        // are each shown or hidden on their own.
        if (todayLiveResult != null&&todayLiveResult.getTotal()!=0) {
            root_today_live.setVisibility(View.VISIBLE);
            //1处理现在可参与的直播课程数据
            final Course todayCourse = todayLiveResult.getLiveCourse();
            // A missing live-now course hides only its card; the list below can still show.
            if (todayCourse == null) {
                cv_today_now_live.setVisibility(View.GONE);
            } else {
                cv_today_now_live.setVisibility(View.VISIBLE);
                // The course-name view is given the live time, and the view below is given the
                // enrolment count.
                tv_today_live_coursename.setText("直播时间: " + todayCourse.getTodayLiveStartTimeStr2());
                tv_today_live_enroll_starttime.setText("已报名: " + todayCourse.getEnrollCount() + "人");
                GlideApp.with(getContext()).asBitmap().load(todayCourse.getCourseCover()).baseConfig().into(iv_today_now_live);
                // Opens course detail directly, without reporting a click rate.
                cv_today_now_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击事件跳转到课程详情
                        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                        intent.putExtra("courseId", "" + todayCourse.getId());
                        intent.putExtra("courseType", todayCourse.getCourseType());
                        startActivity(intent);
                    }
                });
            }

            //处理今日直播课程列表数据
            List<Course> liveCourses = todayLiveResult.getRows();
            // A null or empty list hides the list view but keeps the section, which may still show
            // the live-now card.
            if (liveCourses == null || liveCourses.size() == 0) {
                rv_today_lives.setVisibility(View.GONE);
            } else {
                rv_today_lives.setVisibility(View.VISIBLE);
                // One-time setup with a horizontal layout manager and the today-live item layout.
                if (todayLivesAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_today_lives.setLayoutManager(layoutManager);
                    todayLivesAdapter = new TodayLivesAdapter(R.layout.item_today_live, null);
                    rv_today_lives.setAdapter(todayLivesAdapter);
                    todayLivesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Today-live taps open detail without a click-rate call, unlike the
                            // recommended and series lists.
                            Course course = (Course) adapter.getData().get(position);
                            //点击跳转到课程详情
                            Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                            intent.putExtra("courseId", "" + course.getId());
                            intent.putExtra("courseType", course.getCourseType());
                            startActivity(intent);
                        }
                    });
                }
                // Updated on every non-empty result, after setup has been done once.
                todayLivesAdapter.setNewData(liveCourses);
            }
        } else { //没数据的话直播课程直接隐藏
            root_today_live.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new BannerPicAdapter from the URL list on each emission, attaches the touch
     * listener that pauses looping during a drag, and enables looping and manual scrolling.
     */
    private void resetBannerSection(List<String> bannerUrls) {
        //设置广告内容
        custom_banner_view.setAdapter(new BannerPicAdapter(hostActivity, bannerUrls));
        custom_banner_view.setOnDispatchTouchEventListener(mDispatchOnTouchListener);
        custom_banner_view.setLooperPic(true);
        custom_banner_view.setScrollable(true);
    }

    /**
     * Final setup: styles the header, configures pull-to-refresh, then fires six requests.
     * successCount starts at its default 0, so the first load also stops the spinner after four
     * callbacks.
     */
    @Override
    protected void lastInit() {
        super.lastInit();
        new LinearLayoutManager(getContext()).setOrientation(LinearLayoutManager.VERTICAL);
        initView();
        // scale is false, and the spinner moves between 20dp and 120dp from the top.
        srl_refresh_root.setProgressViewOffset(false, ScreenUtil.dp2px(20), ScreenUtil.dp2px(120));
        srl_refresh_root.setOnRefreshListener(new CustomSwipeRefreshListener(srl_refresh_root) {
            @Override
            public void onRefresh() {
                // The base CustomSwipeRefreshListener runs first, then the spinner is forced on
                // before the requests go out.
                super.onRefresh();
                srl_refresh_root.setRefreshing(true);
                // The counter is cleared before any request is sent, so only this round's
                // callbacks count toward the four needed.
                successCount = 0;
                homeVM.getBannerList();
                homeVM.getTodayLives();
                homeVM.getRecommendCourses();
                homeVM.getCourseCategroylevel1();
                // Passing null rather than nowPage asks again for the default page, so a refresh
                // restarts the series paging instead of reloading the page last viewed.
                homeVM.getReseresCouse(null);
                // This request and the series request are not counted, so the spinner can stop
                // before they return.
                homeVM.getHotRecruitList();//刷新热门招聘


            }
        });
        // Initial load. The order of these calls does not matter to the fragment, because each
        // result updates its own section independently.
        homeVM.getReseresCouse(null);
        homeVM.getCourseCategroylevel1();
        homeVM.getBannerList();
        homeVM.getTodayLives();
        homeVM.getRecommendCourses();
        homeVM.getHotRecruitList();//获取热门招聘数据

    }

    /**
     * 初始化view，一起动态处理
     */
    private void initView() {
        // Stroke and fill use the same colour, so the outline blends into the background; stroke
        // width is 2 and corner radius is 16.
        ll_search_root.setBackground(SelectorFactory.newShapeSelector()
                .setDefaultStrokeColor(0xffeff5fa)
                .setDefaultBgColor(0xffeff5fa)
                .setStrokeWidth(2)
                .setCornerRadius(16)
                .create());
        // The cast assumes the search bar's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_search_root.getLayoutParams();
        // Horizontal margins are 16dp; the top margin is 8dp plus the status bar height, so the
        // bar sits below the status bar.
        layoutParams.setMargins(ScreenUtil.dp2px(16), ScreenUtil.dp2px(8) + ScreenUtil.getStatusBarHeight(), ScreenUtil.dp2px(16), 0);
        ll_search_root.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = v_status_mask_home.getLayoutParams();
        // The mask covers exactly the status bar area.
        layoutParams1.height = ScreenUtil.getStatusBarHeight();
        v_status_mask_home.setLayoutParams(layoutParams1);
        //状态栏遮罩随滑动距离渐显
        custom_scroll_root_home.setOnScrollChangeListener(new ListenerScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(ListenerScrollView scrollView, int l, int t, int oldl, int oldt) {

                // Alpha is the offset divided by 800. For example, t = 200 gives 0.25 and t = 800
                // gives 1. Offsets above 800 skip the update, so the mask keeps the alpha from the
                // last offset at or below 800. The lower clamp handles negative offsets, which the
                // t <= 800 test lets through.
                if (t <= 800) {
                    float alpha = t / 800f;
                    if (alpha > 1) alpha = 1;
                    if (alpha < 0) alpha = 0;
                    v_status_mask_home.setAlpha(alpha);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * viewpager滑动的时候停止轮播
     */
    private LoopViewPager.OnDispatchTouchEventListener mDispatchOnTouchListener = new LoopViewPager.OnDispatchTouchEventListener() {
        // ACTION_DOWN turns looping off, and ACTION_UP or ACTION_CANCEL turns it back on, so the
        // banner pauses only while a finger is down. CANCEL is included so looping resumes when a
        // parent takes over the gesture.
        @Override
        public void onDispatchKeyEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                custom_banner_view.setLooperPic(false);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                //开始计时轮播
                custom_banner_view.setLooperPic(true);
            }
        }
    };
}
