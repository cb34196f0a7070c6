/*
 * Shows a paged, filterable course list with a left drawer of category sections. The filters live
 * in activity fields: category id, course type and hot flag. The drawer, the dropdown selector and
 * pull-to-refresh each change these fields and call refresh, which reloads page 1, while the
 * adapter's load-more trigger calls loadMore for the next page. Both requests report to one
 * observer, which reads isLoadMore and currentPage to decide whether to replace or append rows and
 * how to set the adapter's load-more state. A second observer fills the drawer's three fixed
 * category sections from the category request.
 */
package cn.com.teltevex.ljxy.course.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.FlowLayout;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.DividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class CourseListActivity extends LJXYBaseActivity {

    @BindView(R.id.dl_course_list)
    DrawerLayout dl_course_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.custom_drop_select)
    DropdownListSelectView custom_drop_select;

    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    private CourseListAdapter courseListAdapter;

    /**
     * Empty-state view for the adapter, inflated once in initView and attached only when a first
     * page comes back empty.
     */
    private View layout_empty;

    /**
     * Options for the selector's left list; index 0 maps to a null hot flag, any other choice maps
     * to "1".
     */
    private List<String> sortData;

    /**
     * Options for the selector's center list, mapped to currentCourseType in onClickItem.
     */
    private List<String> courseTypeData;

    /**
     * Category filter passed with every list request; null is passed through as is. It is set from
     * the intent, a drawer section or label, or the all-categories entry.
     */
    private String currentCategoryId;
    private String currentCategoryName;

    /**
     * Course type filter: null for the first center option, "03" and "00" for the other two.
     */
    private String currentCourseType;
    /**
     * Hot flag: null for the first sort option, "1" otherwise.
     */
    private String currentIsHot;
    /**
     * Kept in a field so onDestroy can remove the same listener instance it added.
     */
    private DrawerLayout.DrawerListener drawerListener;

    private String fromPage;

    private CourseVM courseVM;
    private String fromPage1;

    @OnClick(R.id.tv_course_category_all)
    public void allCategoryClicked(View v){
        // The filter is cleared before refresh, because refresh reads currentCategoryId when it
        // builds the request.
        currentCategoryId = null;
        refresh();
        if (dl_course_list.isDrawerOpen(Gravity.LEFT)) {
            dl_course_list.closeDrawer(Gravity.LEFT);
        }
        currentCategoryName = "全部课程";
        custom_drop_select.setLeftTextViewText(currentCategoryName);
    }

    @OnClick({R.id.rl_left_layout_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_layout_root:
                // A tap on the selector's left area opens the category drawer if it is not already
                // open.
                if (!dl_course_list.isDrawerOpen(Gravity.LEFT)) {
                    dl_course_list.openDrawer(Gravity.LEFT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With the selector in state 0 back uses the default handling; in any other state the
        // press only collapses the selector's list.
        if (custom_drop_select.getLastSelectListState() == 0) {
            super.onBackPressed();
        } else {
            custom_drop_select.contractSelectList();
        }
    }

    private Observer<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryObserver = new Observer<ModuleResult<ResultEntity<CourseCategory>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCategory>> courseCategoryResult) {
            List<CourseCategory> courseCategoryList = courseCategoryResult.data.getRows();
            // Fewer than three rows leaves the drawer as laid out. With more rows, e.g. five, only
            // rows 0 to 2 are shown, one per fixed section.
            if (courseCategoryList == null || courseCategoryList.size() < 3) {
                return;
            }
            CourseCategory courseCategoryOne = courseCategoryList.get(0);
            resetSection(R.id.ll_coursecategory_item_hlwcp, R.drawable.ic_coursecategory_hlwcp, courseCategoryOne);
            CourseCategory courseCategoryTwo = courseCategoryList.get(1);
            resetSection(R.id.ll_coursecategory_item_hlwyy, R.drawable.ic_coursecategory_hlwyy, courseCategoryTwo);
            CourseCategory courseCategoryThree = courseCategoryList.get(2);
            resetSection(R.id.ll_coursecategory_item_hlwyx, R.drawable.ic_coursecategory_hlwyx, courseCategoryThree);
        }
    };

    @Override
    protected int getRootView() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initViewModule() {
        // Both LiveData streams use this activity as lifecycle owner, so results are delivered
        // only while it is active and observation ends when it is destroyed.
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        courseVM.courseAllCategoryResult.observe(this, courseCategoryObserver);
        courseVM.courseListResult.observe(this,courseListObserver);
    }

    /**
     * Fills one fixed drawer section. The parent title gets the icon given by id and an arrow, and
     * clicking it selects the parent category. One label per child goes into the FlowLayout, and
     * each label selects its own category.
     */
    private void resetSection(int viewId, int id, CourseCategory courseCategory) {
        ViewGroup item_root = (ViewGroup) findView(viewId);
        TextView tv_coursecategory_title = item_root.findViewById(R.id.tv_coursecategory_title);
        tv_coursecategory_title.setText(courseCategory.getCategoryName());
        Drawable leftImg = getResources().getDrawable(id);
        Drawable rightImg = getResources().getDrawable(R.drawable.ic_coursecategory_arrow);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each one is sized
        // to its minimum width and height first.
        leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
        rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
        tv_coursecategory_title.setCompoundDrawables(leftImg, null, rightImg, null);
        tv_coursecategory_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCategoryName = courseCategory.getCategoryName();
                custom_drop_select.setLeftTextViewText(currentCategoryName);
                if (dl_course_list.isDrawerOpen(Gravity.LEFT)) {
                    dl_course_list.closeDrawer(Gravity.LEFT);
                }
                // Concatenation turns the id into text, e.g. 12 becomes "12", since
                // currentCategoryId is a String; it is set before refresh reads it.
                currentCategoryId = courseCategory.getId() + "";
                refresh();
            }
        });
        FlowLayout fl_coursecategory_child = item_root.findViewById(R.id.fl_coursecategory_child);
        // Old labels are removed first so a repeated category result does not add duplicates.
        fl_coursecategory_child.removeAllViews();
        List<CourseCategory> childCourseCategoryList = courseCategory.getChild();
        // A category without children keeps its clickable title but gets no labels.
        if (childCourseCategoryList == null) {
            return;
        }
        for (int i = 0; i < childCourseCategoryList.size(); i++) {
            final CourseCategory itemCourseCategory = childCourseCategoryList.get(i);
            View labelRoot = View.inflate(CourseListActivity.this, R.layout.item_coursecategory_label, null);
            TextView labelView = labelRoot.findViewById(R.id.tv_coursecategory_label);
            labelView.setText(itemCourseCategory.getCategoryName());
            labelRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentCategoryId = itemCourseCategory.getId() + "";
                    refresh();
                    currentCategoryName = itemCourseCategory.getCategoryName();
                    custom_drop_select.setLeftTextViewText(currentCategoryName);
                    if (dl_course_list.isDrawerOpen(Gravity.LEFT)) {
                        dl_course_list.closeDrawer(Gravity.LEFT);
                    }
                }
            });
            fl_coursecategory_child.addView(labelRoot);
        }
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        fromPage = getIntent().getStringExtra("fromPage");
        // Order matters. initInnerData must run before initSpinner, whose adapter returns sortData
        // and courseTypeData and which shows currentCategoryName. The adapter must exist before
        // refresh, which calls setEnableLoadMore on it. courseVM from initViewModule must already
        // be set for the two requests at the end.
        initView();
        initInnerData();
        initSpinner();
        initDrawLayout();
        initRefreshLayout();
        initCourseListAdapter();
        courseVM.getAllCourseCategory();
        refresh();
    }

    private void initDrawLayout() {
        drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Making the opened drawer clickable lets it consume taps on its empty areas
                // instead of passing them to the list beneath.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };

        dl_course_list.addDrawerListener(drawerListener);
    }

    private void initSpinner() {
        custom_drop_select.setTitle("课程列表");
        custom_drop_select.setTitleMode(5);
        custom_drop_select.setMode(4);
        // The selector pulls its left and center option lists through this adapter, so both lists
        // must be filled beforehand.
        custom_drop_select.setAdapter(new DropdownListSelectView.ListStrAdapter() {
            @Override
            public List<String> getLeftSelectList() {
                return sortData;
            }

            @Override
            public List<String> getCenterSelectList() {
                return courseTypeData;
            }
        });
        custom_drop_select.setTitleRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen is told to search courses through the searchTypeStr extra.
                Intent intent = new Intent(CourseListActivity.this, CourseSearchActivity.class);
                intent.putExtra("searchTypeStr", "课程");
                startActivity(intent);
            }
        });
        // Presetting the cached selections to the first options makes the selector show the
        // defaults that the initial null filters mean.
        DropdownListSelectView.SelectState selectState = new CourseListSelectState();
        selectState.setLeftCacheStr("最新");
        selectState.setCenterCacheStr("公开课");
        custom_drop_select.setSelectState(selectState);
        // Shows the category name from the intent, which is null when the extra is absent.
        custom_drop_select.setLeftTextViewText(currentCategoryName);
        custom_drop_select.setBelowMaskView(rv_course_list);
        custom_drop_select.setOnClickListItemListener(new DropdownListSelectView.OnClickListItemListener() {
            @Override
            public void onClickItem(int selectListState, String selectedStr, int selectedIndex) {
                // Both filters are recomputed from the selector's current selections rather than
                // from the clicked item, so a click in one list keeps the other list's choice. A
                // center value matching none of the three options leaves currentCourseType
                // unchanged.
                if ("公开课".equals(custom_drop_select.getCenterSelected())) {
                    currentCourseType = null;
                }
                if ("直播".equals(custom_drop_select.getCenterSelected())) {
                    currentCourseType = "03";
                }
                if ("录播".equals(custom_drop_select.getCenterSelected())) {
                    currentCourseType = "00";
                }
                if ("最新".equals(custom_drop_select.getLeftSelected())) {
                    currentIsHot = null;
                } else {
                    currentIsHot = "1";
                }
                refresh();
            }
        });
    }

    private void initInnerData() {
        // getStringExtra returns null for a missing extra, so without these extras the first list
        // request carries no category.
        currentCategoryName = getIntent().getStringExtra("courseCategoryNameStr");
        currentCategoryId = getIntent().getStringExtra("courseCategoryId");
        // Copied into LinkedLists because Arrays.asList alone returns a fixed-size list.
        sortData = new LinkedList<>(Arrays.asList("最新", "最热"));
        courseTypeData = new LinkedList<>(Arrays.asList("公开课", "直播", "录播"));
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_course_list.setLayoutManager(layoutManager);
        rv_course_list.addItemDecoration(new DividerItemDecoration(this, 1));
        rv_course_list.setNestedScrollingEnabled(false);
        // Inflated against the list's parent only to get layout params, and not attached here; the
        // adapter attaches it through setEmptyView.
        layout_empty = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_course_list.getParent(), false);
        ImageView iv_empty_tip = layout_empty.findViewById(R.id.iv_empty_tip);
        iv_empty_tip.setImageResource(R.drawable.ic_no_course);
        // Offset of the selector's drop-down area: button row height plus title height plus 1dp
        // plus 2 pixels. For example 120 px + 132 px + 3 px + 2 = 257 px, used for the animators
        // and, truncated to int, as the mask's top margin.
        float height = getResources().getDimension(R.dimen.root_select_buttons_height) + getResources().getDimension(R.dimen.title_activity_height) + ScreenUtil.dp2px(1.0F) + 2;
        custom_drop_select.initAnimators(height);
        custom_drop_select.setMaskDarkenBgViewMarginTop((int) height);
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new CustomSwipeRefreshListener(swipeLayout) {
            @Override
            public void onRefresh() {
                // The base listener's onRefresh runs first, then the list reloads from page 1.
                super.onRefresh();
                refresh();
            }
        });
    }

    /**
     * Number of the last requested page; refresh resets it to 1 and loadMore advances it.
     */
    private int currentPage = 1;

    private void refresh() {
        // Load-more is switched off so a scroll to the end cannot run loadMore, and bump
        // currentPage, before the first page arrives; the observer turns it back on. The page size
        // "10" matches the size check in the observer.
        currentPage = 1;
        isLoadMore = false;
        courseListAdapter.setEnableLoadMore(false);
        courseVM.getCourseList(currentPage+"","10",currentCategoryId,currentCourseType,currentIsHot,null,null);
    }

    /**
     * isLoadMore tells the shared observer whether to append or replace rows. A failed page is
     * rolled back by the observer, so a retry requests the same page number.
     */
    private void loadMore() {
        currentPage++;
        isLoadMore = true;
        courseVM.getCourseList(currentPage+"","10",currentCategoryId,currentCourseType,currentIsHot,null,null);
    }

    private boolean isLoadMore;

    /**
     * Single handler for refresh and load-more responses, told apart by isLoadMore as it stands
     * when the response arrives.
     */
    private Observer<ModuleResult<ResultEntity<Course>>> courseListObserver = new Observer<ModuleResult<ResultEntity<Course>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Course>> courseListResult) {
            boolean isSuccess = courseListResult.data.getSuccess();
            if (!isSuccess) {
                // A failed refresh leaves the rows on screen, re-enables load-more and stops the
                // spinner.
                if (!isLoadMore) {
                    courseListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    currentPage--;
                    courseListAdapter.loadMoreFail();
                }
            } else {
                List<Course> courseList = courseListResult.data.getRows();
                if (isLoadMore) {
                    if (courseList != null && courseList.size() > 0) {
                        courseListAdapter.addData(courseList);
                    }
                    // A short page means no further data. For example, 4 rows on page 3 are
                    // appended and load-more ends with false here; exactly 10 rows leave it open
                    // so page 4 can be requested.
                    if (courseList == null || courseList.size() < Integer.parseInt("10")) {
                        courseListAdapter.loadMoreEnd(false);
                    } else {
                        courseListAdapter.loadMoreComplete();
                    }
                } else {
                    // A refresh replaces all rows at once, then re-enables load-more and stops the
                    // spinner.
                    courseListAdapter.setNewData(courseList);
                    courseListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                    // A short first page ends load-more with true, unlike the false used for a
                    // short later page.
                    if (courseList == null || courseList.size() < Integer.parseInt("10")) {
                        courseListAdapter.loadMoreEnd(true);
                        // The empty view is attached only on an empty first page, and only if none
                        // is set yet; later empty refreshes reuse it.
                        if ((courseList == null || courseList.size() == 0) && courseListAdapter.getEmptyView() == null) {
                            courseListAdapter.setEmptyView(layout_empty);
                        }
                    } else {
                        courseListAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };


    private void initCourseListAdapter() {
        // The null check makes a repeated call keep the existing adapter and its listeners.
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_course_horizontal, null);
            // Load-more is tied to rv_course_list; each trigger runs loadMore.
            courseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, rv_course_list);
            courseListAdapter.openLoadAnimation(new ScaleAnimation());
            rv_course_list.setAdapter(courseListAdapter);
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                    // Opening the detail screen is deferred to the callback registered with the
                    // base activity, so a tap alone does not navigate; adapter and position are
                    // final so the callback can use them.
                    setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
                        @Override
                        public void onCheckLoginTokenSuccess() {
                            Intent intent = new Intent(CourseListActivity.this, CourseDetailActivity.class);
                            // The course id is sent as text, e.g. 12 as "12", together with the
                            // course type from the same row.
                            intent.putExtra("courseId",((Course)adapter.getData().get(position)).getId() + "");
                            intent.putExtra("courseType",((Course)adapter.getData().get(position)).getCourseType());
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in initDrawLayout before the base teardown runs.
        dl_course_list.removeDrawerListener(drawerListener);
        super.onDestroy();
    }
}
