/*
 * Runs a screen that searches either courses or teachers by a typed name. The text of
 * tv_search_type, "课程" or "教师", is the mode flag, and each search trigger reads it: the search
 * button, a hot-category tile and a history entry. lastInit wires the views and then asks CourseVM
 * for three things: all categories, the latest six search records and the top-level category list.
 * Four LiveData observers use the replies to fill the dropdown filter, the history grid, the hot
 * grid and the teacher pager. Course searches go through refresh and loadMore, which share
 * currentPage, isLoadMore and the filter fields with courseListObserver. Teacher searches instead
 * ask each created TeacherListFragment to refresh.
 */
package cn.com.teltevex.ljxy.course.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomPopWindow;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.ljxy.course.model.SearchDao;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.ViewPagerHelper;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.CommonNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.DividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * All screen state sits in the fields below, and the anonymous listeners and observers read and
 * write it. LiveData delivers observer callbacks on the main thread, so they run in turn with the
 * click handlers.
 */
public class CourseSearchActivity extends LJXYBaseActivity {

    @BindView(R.id.tv_search_type)
    TextView tv_search_type;
    @BindView(R.id.et_course_search)
    EditText et_course_search;
    @BindView(R.id.custom_drop_select)
    DropdownListSelectView custom_drop_select;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    @BindView(R.id.v_sitting_drop_selector)
    View v_sitting_drop_selector;
    @BindView(R.id.sv_search_history_root)
    View sv_search_history_root;
    @BindView(R.id.rl_search_history_root)
    RelativeLayout rl_search_history_root;
    @BindView(R.id.rv_course_search_history)
    RecyclerView rv_course_search_history;
    @BindView(R.id.tv_course_search_clear)
    TextView tv_course_search_clear;
    @BindView(R.id.rv_course_search_hot)
    RecyclerView rv_course_search_hot;
    @BindView(R.id.tv_hot_search_tip)
    TextView tv_hot_search_tip;
    @BindView(R.id.custom_search_teacher_indicator)
    MagicIndicator custom_search_teacher_indicator;
    @BindView(R.id.vp_search_teacher)
    ViewPager vp_search_teacher;
    @BindView(R.id.vp_search_teacher_root)
    ViewGroup vp_search_teacher_root;

    /**
     * Built on the first tap of tv_search_type by showSearchTypeSelectPop and reused after that.
     */
    private CustomPopWindow selectSearchTypePopWindow;// 课程教师搜索切换pop

    /**
     * The trimmed search text. It is sent as the name filter with every course request, it is
     * saved as a search record by the search button, and a tapped history entry overwrites it.
     */
    private String currentCourseName;
    /**
     * The category filter as a decimal string. It is null when "全部课程" is picked at both dropdown
     * levels, and also when no child name matches in getCategoryId.
     */
    private String currentCategoryId;
    /**
     * Set by the dropdown listener: null for "公开课", "03" for "直播" and "00" for "录播". It starts as
     * null, which matches the "公开课" default in initSpinner.
     */
    private String currentCourseType;
    /**
     * Set by the dropdown listener: null for "全部", "0" for "免费" and "1" for "收费".
     */
    private String feeType;

    /**
     * refresh and loadMore set this just before each request. It tells courseListObserver whether
     * the reply should replace the list (first page) or be appended to it (a later page).
     */
    private boolean isLoadMore;
    /**
     * A 1-based page number. Every request asks for pages of 10 rows.
     */
    private int currentPage = 1;
    private CourseVM courseVM;
    /**
     * Keys are the names of the top-level categories. initInnerData also adds the placeholder
     * "全部课程", mapped to an empty CourseCategory. Two categories with the same name keep only the
     * later one.
     */
    private Map<String, CourseCategory> dataMap;// 一级分类
    /**
     * Names for the first dropdown column: "全部课程" comes first, then the categories in the order
     * the server returned them.
     */
    private List<String> firstData;
    /**
     * A fixed fee column. Each label maps to a feeType value in the dropdown listener.
     */
    private List<String> rightData;
    /**
     * A fixed course-type column. Each label maps to a currentCourseType value in the dropdown
     * listener.
     */
    private List<String> thirdData;

    /**
     * For each top-level name, the second-level string chosen last. initSpinner seeds both maps
     * and hands them to the dropdown view through CourseSearchListSelectState.
     */
    private Map<String, String> cacheStrMap;// 单级缓存
    private Map<String, Integer> cacheIndexMap;

    private CourseListAdapter courseListAdapter;
    /**
     * Inflated in initRecyclerView. It is attached to the adapter only when a first page comes
     * back with no rows.
     */
    private View layout_empty;
    private CourseSearchHistoryAdapter courseSearchHistoryAdapter;
    private CourseSearchHotAdapter courseSearchHotAdapter;

    /**
     * Filled from the pager adapter's instantiateItem. It stays null until the first non-empty
     * hot-category reply arrives, which is why refreshTeacherListFragments checks it.
     */
    private List<TeacherListFragment> teacherListFragments;

    /**
     * Both pop-up entries share one listener. It closes the pop-up first, then sets the mode
     * label, the hint and whether the hot-search block shows. The label text set here is what the
     * search paths compare with "教师".
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectSearchTypePopWindow != null)
                    selectSearchTypePopWindow.dissmiss();

                switch (v.getId()) {
                    case R.id.tv_pop_search_type_course:// 课程
                        tv_search_type.setText("课程");
                        et_course_search.setHint("输入课程名称");
                        tv_hot_search_tip.setVisibility(View.VISIBLE);
                        rv_course_search_hot.setVisibility(View.VISIBLE);
                        break;
                    case R.id.tv_pop_search_type_teacher:// 教师
                        tv_search_type.setText("教师");
                        et_course_search.setHint("输入教师名称");
                        tv_hot_search_tip.setVisibility(View.GONE);
                        rv_course_search_hot.setVisibility(View.GONE);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_pop_search_type_course).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_pop_search_type_teacher).setOnClickListener(listener);
    }

    /**
     * The pop-up content is inflated and wired only once. Later taps reuse the same window and
     * drop it below the label with offsets 0 and 20.
     */
    private void showSearchTypeSelectPop() {
        if (selectSearchTypePopWindow == null) {
            View contentView = LayoutInflater.from(CourseSearchActivity.this)
                    .inflate(R.layout.pop_search_type, null);
            handleLogic(contentView);
            selectSearchTypePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(false)// 背景不变暗
                    .setAnimationStyle(R.style.SearchTypePopWindowStyle)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    })
                    .create();
        }
        selectSearchTypePopWindow.showAsDropDown(tv_search_type, 0, 20);
    }

    /**
     * Handles five ids: clear history, clear text, back, switch search type and search.
     */
    @OnClick({R.id.iv_dropdown_title_back, R.id.tv_search_type,
            R.id.bt_course_search, R.id.iv_clear_search, R.id.tv_course_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_search_clear:// 搜索记录-清除搜索记录
                // When the deletion completes, a success toast shows and the latest six records
                // are requested again. courseSearchRecordObserver then gets the now-empty list and
                // hides the history block. Errors are dropped without a message.
                SearchDao.deleteAllCourseSearchRecord()
                        .subscribe(new io.reactivex.Observer<Void>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                IconToast.getToast().ToastShow(CourseSearchActivity.this
                                        , "已清除课程搜索记录"
                                        , R.drawable.ic_success
                                        , R.layout.toast_icon_text
                                        , R.id.iv_toast_alert
                                        , R.id.tv_toast_alert);
                                courseVM.getCourseSearchRecordList(6);
                            }
                        });
                break;
            case R.id.iv_clear_search:// 清除搜索文字
                et_course_search.setText("");
                break;
            case R.id.iv_dropdown_title_back:
                // A state of 0 from the dropdown means no list is open, so the screen closes. Any
                // other state closes the open list instead, the same rule onBackPressed follows.
                if (custom_drop_select.getLastSelectListState() == 0) {
                    finish();
                } else {
                    custom_drop_select.contractSelectList();
                }
                break;
            case R.id.tv_search_type:
                // 展开选择课程或教师
                showSearchTypeSelectPop();
                break;
            case R.id.bt_course_search:
                // 搜索课程
                currentCourseName = et_course_search.getText().toString();
                // Trimming makes "  java " and "java" the same search text and the same history
                // record.
                if (currentCourseName != null) currentCourseName = currentCourseName.trim();

                // Any open filter list is closed before the results change.
                custom_drop_select.contractSelectList();
                if ("教师".equals(tv_search_type.getText().toString())) {
                    // 按教师搜索
                    setTitleSelectButtonsMode(false);
                    vp_search_teacher_root.setVisibility(View.VISIBLE);
                    custom_search_teacher_indicator.setVisibility(View.VISIBLE);
                    refreshTeacherListFragments();
                } else {
                    // 按课程搜索
                    vp_search_teacher_root.setVisibility(View.GONE);
                    custom_search_teacher_indicator.setVisibility(View.GONE);
                    refresh();
                }

                // An empty name still runs the search but is not recorded. Otherwise, the first
                // record among the latest six with the same text is deleted before the insert.
                // Searching the same word twice therefore leaves a single record, not a duplicate.
                if (!TextUtils.isEmpty(currentCourseName)) {
                    List<SearchRecord> queryList = SearchDao.queryCourseSearchRecordList(6);
                    for (SearchRecord courseSearchRecord : queryList) {
                        if (currentCourseName.equals(courseSearchRecord.getSearch_text())) {
                            SearchDao.deleteSearchRecord(courseSearchRecord.getId());
                            break;
                        }
                    }

                    SearchRecord courseSearchRecord = new SearchRecord();
                    courseSearchRecord.setSearch_text(currentCourseName);
                    // A user without an id is stored as user 0. The id string is parsed as a long.
                    String userId = LJXYGlobalVariables.getInstance().getUser().getId();
                    if (userId == null) userId = "0";
                    courseSearchRecord.setUser_id(Long.parseLong(userId));
                    courseSearchRecord.setSearch_type(1);

                    // The insert result is ignored and the history grid is not reloaded here. The
                    // new record appears the next time getCourseSearchRecordList runs.
                    SearchDao.insertSearchRecord(courseSearchRecord)
                            .subscribe(new io.reactivex.Observer<Void>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Void aVoid) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
        }
    }

    /**
     * Asks every teacher fragment created so far to reload. Before the pager has been set up, it
     * does nothing.
     */
    private void refreshTeacherListFragments() {
        if (teacherListFragments != null) {
            for (TeacherListFragment teacherListFragment : teacherListFragments) {
                teacherListFragment.refresh();
            }
        }
    }

    /**
     * Builds a teacher tab for each of the first three categories, or fewer when fewer came;
     * fragments join teacherListFragments in instantiateItem, whether the pager creates or
     * restores them.
     */
    private void initSearchTeacherIndicator(List<CourseCategory> rows) {
        if (teacherListFragments == null) teacherListFragments = new ArrayList<>();
        // The tab count is capped at three. With 5 categories, tabCount is 3. With 2, it is 2 and
        // courseCategory3 stays null; getItem and getTitleView never use it, because they only see
        // indexes below tabCount.
        final int tabCount = Math.min(rows.size(), 3);
        // rows.get(0) needs a non-empty list. The only caller checks size > 0 before calling.
        final CourseCategory courseCategory1 = rows.get(0);
        final CourseCategory courseCategory2 = tabCount > 1 ? rows.get(1) : null;
        final CourseCategory courseCategory3 = tabCount > 2 ? rows.get(2) : null;

        // 加载teacher Fragment
        vp_search_teacher.setOffscreenPageLimit(5);// 设置缓存数量
        vp_search_teacher.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Any position past 2 returns null; getCount is at most 3, so that branch is
                // never used.
                if (position == 0) {
                    TeacherListFragment teacherListFragment1 =
                            TeacherListFragment.newInstance(courseCategory1.getId() + "");
                    fragment = teacherListFragment1;
                } else if (position == 1) {
                    TeacherListFragment teacherListFragment2 =
                            TeacherListFragment.newInstance(courseCategory2.getId() + "");
                    fragment = teacherListFragment2;
                } else if (position == 2) {
                    TeacherListFragment teacherListFragment3 =
                            TeacherListFragment.newInstance(courseCategory3.getId() + "");
                    fragment = teacherListFragment3;
                }
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // The contains check stops the same fragment from being added twice when the pager
                // instantiates a page again.
                if (item instanceof TeacherListFragment && !teacherListFragments.contains(item)) {
                    teacherListFragments.add((TeacherListFragment) item);
                }
                return item;
            }

            @Override
            public int getCount() {
                return tabCount;
            }
        });

        // 初始化指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabCount;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is grey when not selected and blue when selected, at 16 dp. Tapping a
                // title moves the pager to that index.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                if (index == 0) {
                    simplePagerTitleView.setText(courseCategory1.getCategoryName());
                }
                if (index == 1) {
                    simplePagerTitleView.setText(courseCategory2.getCategoryName());
                }
                if (index == 2) {
                    simplePagerTitleView.setText(courseCategory3.getCategoryName());
                }
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3A9AFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_search_teacher.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                indicator.setRoundRadius(ScreenUtil.dp2px(2));
                indicator.setMode(1);
                indicator.setLineHeight(ScreenUtil.dp2px(4));
                return indicator;
            }
        });
        custom_search_teacher_indicator.setNavigator(commonNavigator);
        // Binding links the two, so paging or scrolling the pager moves the indicator.
        ViewPagerHelper.bind(custom_search_teacher_indicator, vp_search_teacher);
    }

    /**
     * In teacher mode, returns the raw, untrimmed field text; in course mode, returns null. Unlike
     * currentCourseName, it reads the live field each time.
     */
    public String getCurrentTeacherName() {
        if ("教师".equals(tv_search_type.getText().toString())) {
            // 按教师搜索
            return et_course_search.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * The branch follows isLoadMore as set by the request that was sent last. On a failed first
     * page, the spinner stops and load-more is enabled again. On a failed later page, currentPage
     * goes back by one and the footer is marked as failed.
     */
    private Observer<ModuleResult<ResultEntity<Course>>> courseListObserver = new Observer<ModuleResult<ResultEntity<Course>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Course>> courseListResult) {
            boolean isSuccess = courseListResult.data.getSuccess();
            if (!isSuccess) {
                if (!isLoadMore) {
                    // 未使用自带的下拉刷新 操作使用自定的下拉刷新
                    courseListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    currentPage--;
                    courseListAdapter.loadMoreFail();
                }
            } else {
                List<Course> courseList = courseListResult.data.getRows();
                if (isLoadMore) {// 加载更多数据
                    if (courseList != null && courseList.size() > 0) {
                        courseListAdapter.addData(courseList);
                    }

                    int courseSize = courseList == null ? 0 : courseList.size();
                    // A page with fewer than 10 rows, the page size sent with every request, ends
                    // loading. For example, a second page of 7 rows appends 7 and then ends. A
                    // full page of 10 keeps load-more open; if the next page has 0 rows, it ends
                    // then.
                    if (courseSize < Integer.parseInt("10")) {
                        // 加载完了
                        courseListAdapter.loadMoreEnd(false);
                    } else {
                        // 可能还有更多
                        courseListAdapter.loadMoreComplete();
                    }
                } else {
                    // 刷新重置
                    int courseSize = courseList == null ? 0 : courseList.size();
                    // The old rows are replaced, not extended, so a new search or filter drops the
                    // earlier results.
                    courseListAdapter.setNewData(courseList);
                    // 未使用自带的下拉刷新 操作使用自定的下拉刷新
                    courseListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                    if (courseSize < Integer.parseInt("10")) {
                        // 加载完了
                        courseListAdapter.loadMoreEnd(true);
                        if (courseSize == 0) {
                            // 第一页就没有数据了
                            if (courseListAdapter.getEmptyView() == null) {
                                courseListAdapter.setEmptyView(layout_empty);
                            }
                        }
                    } else {
                        // 可能还有更多
                        courseListAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };
    /**
     * Hides the history block when the list is null or empty. The list is passed to the adapter
     * either way, so after a clear the grid is emptied too.
     */
    private Observer<ModuleResult<List<SearchRecord>>> courseSearchRecordObserver = new Observer<ModuleResult<List<SearchRecord>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<List<SearchRecord>> courseSearchRecordResult) {
            List<SearchRecord> courseSearchRecords = courseSearchRecordResult.data;
            if (courseSearchRecords == null || courseSearchRecords.size() == 0) {
                rl_search_history_root.setVisibility(View.GONE);
            } else {
                rl_search_history_root.setVisibility(View.VISIBLE);
            }
            courseSearchHistoryAdapter.setNewData(courseSearchRecords);
        }
    };
    /**
     * For a null or empty rows list, nothing happens, so neither the hot grid nor the teacher
     * pager is built. Each non-empty reply builds a new two-column hot adapter and sets up the
     * teacher pager again.
     */
    private Observer<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryObserver = new Observer<ModuleResult<ResultEntity<CourseCategory>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCategory>> courseCategoryResult) {
            final List<CourseCategory> courseCategoryList = courseCategoryResult.data.getRows();
            if (courseCategoryList != null && courseCategoryList.size() > 0) {// 热门搜索列表
                courseSearchHotAdapter = new CourseSearchHotAdapter(R.layout.item_course_search
                        , courseCategoryList);

                GridLayoutManager manager = new GridLayoutManager(CourseSearchActivity.this, 2);
                rv_course_search_hot.setLayoutManager(manager);// 初始化RecyclerView
                rv_course_search_hot.setAdapter(courseSearchHotAdapter);

                courseSearchHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // In teacher mode, the tapped category is not used: the teacher pages
                        // reload with the current field text. In course mode, the category becomes
                        // the filter, the dropdown shows it as selected, and page 1 is loaded.
                        if ("教师".equals(tv_search_type.getText().toString())) {
                            setTitleSelectButtonsMode(false);
                            vp_search_teacher_root.setVisibility(View.VISIBLE);
                            custom_search_teacher_indicator.setVisibility(View.VISIBLE);
                            refreshTeacherListFragments();
                        } else {
                            // 按课程搜索
                            vp_search_teacher_root.setVisibility(View.GONE);
                            custom_search_teacher_indicator.setVisibility(View.GONE);

                            CourseCategory courseCategory = courseCategoryList.get(position);
                            currentCategoryId = courseCategory.getId() + "";
                            custom_drop_select.setFirstSelected(courseCategory.getCategoryName());
                            custom_drop_select.changeSelectButtonsState(4);
                            custom_drop_select.setWheelItem(position + 1, courseCategory.getCategoryName()
                                    , "clickHot");
                            refresh();
                        }
                    }
                });
                // The teacher pager makes a tab for each of rows 0, 1 and 2 that the list holds.
                initSearchTeacherIndicator(courseCategoryList);
            }
        }
    };
    /**
     * Appends each category to dataMap and firstData, then seeds the caches and installs the
     * dropdown adapter and listener. It needs the collections that initInnerData creates; lastInit
     * calls initInnerData before it requests the categories.
     */
    private Observer<ModuleResult<ResultEntity<CourseCategory>>> courseAllCategoryObserver = new Observer<ModuleResult<ResultEntity<CourseCategory>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCategory>> courseCategoryResult) {
            List<CourseCategory> courseCategoryList = courseCategoryResult.data.getRows();
            for (int i = 0; i < courseCategoryList.size(); i++) {
                CourseCategory courseCategory = courseCategoryList.get(i);
                dataMap.put(courseCategory.getCategoryName(), courseCategory);
                firstData.add(courseCategory.getCategoryName());
            }

            // Must run after the loop, so that each category name just added gets a cache entry.
            initSpinner();// 这里初始化缓存值
            // 下拉选择列表的数据装载
            custom_drop_select.setAdapter(new DropdownListSelectView.ListStrAdapter() {
                @Override
                public List<String> getFirstSelectList() {
                    return firstData;
                }

                @Override
                public List<String> getLeftSelectList() {
                    // The second column is rebuilt on every call: "全部课程" first, then the names of
                    // the children of the current top-level pick. If that pick has no cached
                    // choice yet, it is seeded with "全部课程" at index 0.
                    List<CourseCategory> childs = dataMap.get(custom_drop_select.getFirstSelected()).getChild();
                    List<String> data = new ArrayList<>();
                    data.add("全部课程");
                    if (TextUtils.isEmpty(cacheStrMap.get(custom_drop_select.getFirstSelected()))) {// 没有切换记录
                        cacheStrMap.put(custom_drop_select.getFirstSelected(), "全部课程");
                        cacheIndexMap.put(custom_drop_select.getFirstSelected(), 0);
                    }
                    if (childs != null && childs.size() > 0) {
                        for (int j = 0; j < childs.size(); j++) {
                            CourseCategory item = childs.get(j);
                            data.add(item.getCategoryName());
                        }
                    }
                    return data;
                }

                @Override
                public List<String> getCenterSelectList() {
                    return thirdData;
                }

                @Override
                public List<String> getRightSelectList() {
                    return rightData;
                }
            });
            custom_drop_select.setOnClickListItemListener(new DropdownListSelectView.OnClickListItemListener() {
                @Override
                public void onClickItem(int selectListState, String selectedStr, int selectedIndex) {
                    // 根据选择更新筛选条件
                    CourseCategory courseCategory = dataMap.get(custom_drop_select.getFirstSelected());
                    if ("全部课程".equals(custom_drop_select.getLeftSelected())) {
                        if (!"全部课程".equals(custom_drop_select.getFirstSelected())) {
                            currentCategoryId = courseCategory.getId() + "";
                        } else {
                            currentCategoryId = null;
                        }
                    } else {
                        currentCategoryId = getCategoryId(courseCategory, custom_drop_select.getLeftSelected());
                    }

                    // A pick that matches none of the three labels leaves feeType as it was. The
                    // course-type checks below work the same way.
                    if ("全部".equals(custom_drop_select.getRightSelected())) {
                        feeType = null;
                    }
                    if ("免费".equals(custom_drop_select.getRightSelected())) {
                        feeType = "0";
                    }
                    if ("收费".equals(custom_drop_select.getRightSelected())) {
                        feeType = "1";
                    }

                    if ("公开课".equals(custom_drop_select.getCenterSelected())) {
                        currentCourseType = null;
                    }
                    if ("直播".equals(custom_drop_select.getCenterSelected())) {
                        currentCourseType = "03";
                    }
                    if ("录播".equals(custom_drop_select.getCenterSelected())) {
                        currentCourseType = "00";
                    }

                    refresh();
                }
            });
        }
    };

    @Override
    protected int getRootView() {
        return R.layout.activity_course_search;
    }

    @Override
    protected void initViewModule() {
        // ViewModel
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        courseVM.courseSearchRecordResult.observe(this, courseSearchRecordObserver);
        courseVM.courseCategoryResult.observe(this, courseCategoryObserver);
        courseVM.courseAllCategoryResult.observe(this, courseAllCategoryObserver);
        courseVM.courseListResult.observe(this, courseListObserver);
    }

    /**
     * 设置title 是否为选择按钮
     *
     * @param isSelectButtons
     */
    private void setTitleSelectButtonsMode(boolean isSelectButtons) {
        if (isSelectButtons) {
            // 切换为选择按钮样式
            custom_drop_select.setTitleMode(2);
            // 设置相关布局属性
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_sitting_drop_selector.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(108);
            v_sitting_drop_selector.setLayoutParams(layoutParams);
            // 隐藏搜索记录
            sv_search_history_root.setVisibility(View.GONE);
            rv_course_list.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.VISIBLE);
        } else {
            // 切换为非选择按钮样式
            custom_drop_select.setTitleMode(3);
            // 设置相关布局属性
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_sitting_drop_selector.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(62);
            v_sitting_drop_selector.setLayoutParams(layoutParams);

            // 展示搜索记录
            sv_search_history_root.setVisibility(View.VISIBLE);
            rv_course_list.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.GONE);

        }
    }

    private void initRefreshLayout() {
        // 设置下拉刷新监听
        swipeLayout.setOnRefreshListener(new CustomSwipeRefreshListener(swipeLayout) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }
        });
    }


    /**
     * Always starts again at page 1 and turns load-more off until the reply arrives;
     * courseListObserver turns it back on. The fifth argument, null, is a filter this screen never
     * sets.
     */
    private void refresh() {
        rv_course_list.setVisibility(View.VISIBLE);
        sv_search_history_root.setVisibility(View.GONE);
        setTitleSelectButtonsMode(true);

        swipeLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        isLoadMore = false;
        courseListAdapter.setEnableLoadMore(false);
        courseVM.getCourseList(currentPage + "", "10"
                , currentCategoryId
                , currentCourseType
                , null
                , feeType
                , currentCourseName);
    }

    /**
     * The page is counted up before the request and is rolled back if it fails, so a retry asks
     * for the same page.
     */
    private void loadMore() {
        currentPage++;
        isLoadMore = true;
        courseVM.getCourseList(currentPage + "", "10"
                , currentCategoryId, currentCourseType, null, feeType, currentCourseName);
    }

    /**
     * Tapping a record puts its text into the field and into currentCourseName, then searches in
     * the current mode. Unlike the search button, this path does not save a new history record.
     */
    private void initCourseSearchHistoryAdapter() {
        courseSearchHistoryAdapter = new CourseSearchHistoryAdapter(R.layout.item_course_search, null);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv_course_search_history.setLayoutManager(manager);// 初始化RecyclerView
        rv_course_search_history.setAdapter(courseSearchHistoryAdapter);

        courseSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentCourseName = ((SearchRecord) adapter.getData().get(position)).getSearch_text();

                if ("教师".equals(tv_search_type.getText().toString())) {
                    // 按教师搜索
                    setTitleSelectButtonsMode(false);
                    vp_search_teacher_root.setVisibility(View.VISIBLE);
                    custom_search_teacher_indicator.setVisibility(View.VISIBLE);
                    et_course_search.setText(currentCourseName);
                    refreshTeacherListFragments();
                } else {
                    // 按课程搜索
                    et_course_search.setText(currentCourseName);

                    vp_search_teacher_root.setVisibility(View.GONE);
                    custom_search_teacher_indicator.setVisibility(View.GONE);
                    refresh();
                }
            }
        });


        // The clear icon shows only while the field has text. This covers typing, setText from a
        // history tap and the clear button.
        et_course_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    iv_clear_search.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_search.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCourseListAdapter() {
        // Guarded, so calling it again does not replace the adapter or its listeners. Load-more
        // requests from rv_course_list go to loadMore.
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_course_horizontal, null);
            // 设置RecyclerView
            courseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, rv_course_list);
            courseListAdapter.openLoadAnimation(new ScaleAnimation());
            rv_course_list.setAdapter(courseListAdapter);

            // item点击事件-进入课程详情
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The course detail screen gets "courseId" as a string and "courseType" as the
                    // course's own value.
                    Intent intent = new Intent(CourseSearchActivity.this, CourseDetailActivity.class);
                    intent.putExtra("courseId", ((Course) adapter.getData().get(position)).getId() + "");
                    intent.putExtra("courseType", ((Course) adapter.getData().get(position)).getCourseType());
                    startActivity(intent);
                }
            });
        }
    }

    private void initInnerData() {
        // The arrays are copied into LinkedLists, so the column lists can be changed later. A bare
        // Arrays.asList view is fixed-size.
        rightData = new LinkedList<>(Arrays.asList(new String[]{"全部", "收费", "免费"}));
        thirdData = new LinkedList<>(Arrays.asList(new String[]{"公开课", "直播", "录播"}));

        dataMap = new HashMap<>();
        // 加入全部课程
        dataMap.put("全部课程", new CourseCategory());
        // 加入一级的ArrayList
        firstData = new ArrayList<>();
        firstData.add("全部课程");
    }

    /**
     * Compares the names of direct children in order and returns the id of the first match as a
     * string. If no name matches, it returns null, which clears the category filter.
     */
    private String getCategoryId(CourseCategory courseCategory, String selected) {
        List<CourseCategory> childCategoryList = courseCategory.getChild();
        for (CourseCategory categoryItem : childCategoryList) {
            if (selected.equals(categoryItem.getCategoryName())) {
                return categoryItem.getId() + "";
            }
        }

        return null;
    }

    private void initRecyclerView() {
        // 课程下拉选择部分
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置纵向展示
        rv_course_list.setLayoutManager(layoutManager);// 初始化RecyclerView
        rv_course_list.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));// 设置分割线
        // Scrolling is left to the enclosing layout.
        rv_course_list.setNestedScrollingEnabled(false);// 设置RecyclerView不带滑动

        // Inflated against the list's parent to get layout params but not attached to it.
        // courseListObserver attaches it later as the empty view.
        layout_empty = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_course_list.getParent(), false);
        ImageView iv_empty_tip = layout_empty.findViewById(R.id.iv_empty_tip);
        iv_empty_tip.setImageResource(R.drawable.ic_no_data);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }

    @Override
    protected void lastInit() {
        super.lastInit();

        // 初始化Popup弹出框显示参数
        final float heightRoot = getResources().getDimension(R.dimen.root_select_buttons_height);
        // totalHeight is the root select-buttons dimension plus 56 dp plus 2. For example, a
        // dimension of 150 px and dp2px(56) of 168 give 320. The dropdown animators and the mask's
        // top margin both use this value.
        final float totalHeight = heightRoot + ScreenUtil.dp2px(56) + 2;
        custom_drop_select.initAnimators(totalHeight);
        custom_drop_select.setMaskDarkenBgViewMarginTop((int) totalHeight);
        setTitleSelectButtonsMode(false);
        custom_drop_select.setMode(3);
        // Callers must pass "searchTypeStr"; it is compared with equals below. It becomes the
        // label and the hint: "教师" gives "输入教师名称".
        String searchTypeStr = getIntent().getStringExtra("searchTypeStr");
        tv_search_type.setText(searchTypeStr);
        et_course_search.setHint("输入" + searchTypeStr + "名称");

        initRecyclerView();

        initRefreshLayout();

        initCourseListAdapter();

        initCourseSearchHistoryAdapter();

        if (searchTypeStr.equals("教师")) {
            tv_hot_search_tip.setVisibility(View.GONE);
            rv_course_search_hot.setVisibility(View.GONE);
        }

        // initInnerData has to come before getAllCourseCategory, because that reply writes into
        // dataMap and firstData.
        initInnerData();

        courseVM.getAllCourseCategory();

        courseVM.getCourseSearchRecordList(6);

        // Asks for the top-level categories, which fill the hot grid and the teacher tabs.
        courseVM.getCourseCategroyList(0 + "");
    }

    /**
     * Seeds every top-level name, the placeholder included, with "全部课程" at index 0. It also sets
     * the starting picks for all four columns. Those defaults match null currentCategoryId,
     * currentCourseType and feeType.
     */
    private void initSpinner() {
        // 基本参数设置初始化
        CourseSearchListSelectState selectState = new CourseSearchListSelectState();
        cacheStrMap = new HashMap<>();
        cacheStrMap.put("全部课程", "全部课程");
        cacheIndexMap = new HashMap<>();
        cacheIndexMap.put("全部课程", 0);
        for (Map.Entry<String, CourseCategory> entry : dataMap.entrySet()) {
            cacheStrMap.put(entry.getKey(), "全部课程");
            cacheIndexMap.put(entry.getKey(), 0);
        }
        selectState.setCacheStrMap(cacheStrMap);
        selectState.setCacheIndexMap(cacheIndexMap);
        selectState.setFirstCacheStr("全部课程");
        selectState.setLeftCacheStr("全部课程");
        selectState.setCenterCacheStr("公开课");
        selectState.setRightCacheStr("全部");

        custom_drop_select.setSelectState(selectState);
        custom_drop_select.setBelowMaskView(rv_course_list);
    }


    @Override
    public void onBackPressed() {
        if (custom_drop_select.getLastSelectListState() == 0) {
            super.onBackPressed();
        } else {
            custom_drop_select.contractSelectList();
        }
    }
}
