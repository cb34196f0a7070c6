/*
 * Shows a paged list of the current user's courses, with a three-part dropdown filter for
 * category, type and live status. lastInit sets up the list, swipe refresh and adapter, then asks
 * for categories. The category result fills the left dropdown and requests page 1. Picking a
 * filter and pulling to refresh both restart at page 1, while scrolling to the end requests the
 * next page. All of these share currentPage, isLoadMore, categoryMap and the current type and
 * status codes. courseListObserver uses isLoadMore to decide whether a response replaces the rows
 * or appends to them. Pages hold 10 rows, and a shorter page ends paging.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.view.MineCourseDetailActivity;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.ljxy.mine.viewmodel.MineVM;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.DividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程列表，可按分类、类型和直播状态筛选
 */

public class MineCourseListFragment extends LJXYBaseFragment {


    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.custom_drop_select)
    DropdownListSelectView custom_drop_select;

    /**
     * Inflated in initView. It is handed to the adapter only after a refresh returns zero rows.
     */
    private View layout_empty;

    private CourseVM courseVM;

    private MineVM mineVM;

    private MineCourseListAdapter courseListAdapter;

    /**
     * Rows from the latest category result. getLeftList turns them into dropdown labels.
     */
    private List<CourseCategory> courseCategoryList;

    /**
     * null means all types. The dropdown listener sets it to "03" for 直播 or "00" for 录播.
     */
    private String currentCourseType;

    /**
     * Stays null unless the type is 直播 and a specific status is chosen: "01" not started, "02" in
     * progress, "03" ended.
     */
    private String currentLiveStatus;

    private Observer<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryObserver = new Observer<ModuleResult<ResultEntity<CourseCategory>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCategory>> courseCategoryResult) {
            courseCategoryList = courseCategoryResult.data.getRows();
            // With no categories, neither the dropdown nor the first course request is set up, so
            // the list stays empty.
            if (courseCategoryList != null && courseCategoryList.size() > 0) {
                initSpinner(getLeftList());

                // categoryMap turns the selected left label into a category id string. It gives
                // null for 全部, or for any label not in the map, which sends no category filter.
                mineVM.getMineCourseList("" + currentPage, "10", Long.parseLong(LJXYGlobalVariables.getInstance().getUser().getId()), categoryMap.get(custom_drop_select.getLeftSelected()), currentCourseType, currentLiveStatus);
            }
        }
    };

    private List<Course> currentCourseList = new ArrayList<>();

    private Observer<ModuleResult<ResultEntity<Course>>> courseListObserver = new Observer<ModuleResult<ResultEntity<Course>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Course>> courseListResult) {
            boolean isSuccess = courseListResult.data.getSuccess();
            // On failure, a refresh turns load-more back on and stops the spinner. A load-more
            // instead undoes its page increment and shows the retry footer.
            if (!isSuccess) {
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
                    int listSize = courseList == null ? 0 : courseList.size();
                    // A page shorter than the requested 10 rows is the last one. For example, 7
                    // rows ends paging, while exactly 10 allows one more request, which may come
                    // back empty.
                    boolean isLoadFinish = listSize < Integer.parseInt("10");
                    if (isLoadFinish) {
                        // false keeps the end-of-list footer visible after paging. A short first
                        // page (below) passes true, which hides it.
                        courseListAdapter.loadMoreEnd(false);
                    } else {
                        courseListAdapter.loadMoreComplete();
                    }
                } else {
                    int listSize = courseList == null ? 0 : courseList.size();
                    // A refresh replaces the rows instead of appending, and re-enables the
                    // load-more that refresh() turned off.
                    courseListAdapter.setNewData(courseList);
                    courseListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                    boolean isLoadFinish = listSize < Integer.parseInt("10");
                    if (isLoadFinish) {
                        courseListAdapter.loadMoreEnd(true);
                        if (listSize == 0) {
                            // The empty view is attached once and kept. The adapter shows it
                            // whenever the data is empty.
                            if (courseListAdapter.getEmptyView() == null) {
                                courseListAdapter.setEmptyView(layout_empty);
                            }
                        }
                    } else {
                        courseListAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };
    @Override
    protected int getRootViewId() {
        return R.layout.fragment_mine_courselist;
    }

    @Override
    protected void initViewModule() {
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        mineVM = ViewModelProviders.of(this).get(MineVM.class);
        mineVM.courseResult.observe(this, courseListObserver);
        courseVM.courseCategoryResult.observe(this, courseCategoryObserver);
    }

    /**
     * Puts 全部 first, mapped to null, then each category name mapped to its id. For example, [{id
     * 5, 数学}] gives ["全部","数学"] and {"全部":null,"数学":"5"}. Two categories with the same name share
     * one entry, and the last id wins. The map is never cleared, so names from earlier results
     * stay mapped.
     */
    private List<String> getLeftList() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        categoryMap.put("全部", null);
        for (CourseCategory courseCategory : courseCategoryList) {
            list.add(courseCategory.getCategoryName());
            categoryMap.put(courseCategory.getCategoryName(), "" + courseCategory.getId());
        }

        return list;
    }


    private void initCourseListAdapter() {
        // The guard builds the adapter only once per fragment instance.
        if (courseListAdapter == null) {
            courseListAdapter = new MineCourseListAdapter(R.layout.item_course_mine, null);
            // Passing the RecyclerView lets the adapter watch scrolling and call loadMore when the
            // end is reached.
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
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getContext(), MineCourseDetailActivity.class);
                    // position indexes the adapter's current data, so the tapped course's id is
                    // sent as a string and its type code alongside it.
                    intent.putExtra("courseId", "" + ((Course) adapter.getData().get(position)).getId());
                    intent.putExtra("courseType",((Course) adapter.getData().get(position)).getCourseType());//用于区分直播和录播
                    startActivity(intent);
                }
            });
        }
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new CustomSwipeRefreshListener(swipeLayout) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }
        });
    }

    private void refresh() {
        // A refresh always restarts at page 1 and marks the coming response as a replacement.
        currentPage = 1;
        isLoadMore = false;

        // Load-more stays off until the response arrives. Otherwise a load-more could set
        // isLoadMore and make the page-1 response get appended.
        courseListAdapter.setEnableLoadMore(false);
        mineVM.getMineCourseList("" + currentPage, "10", Long.parseLong(LJXYGlobalVariables.getInstance().getUser().getId()), categoryMap.get(custom_drop_select.getLeftSelected()), currentCourseType, currentLiveStatus);
    }

    private void loadMore() {

        // The page is advanced before the request. A failed load-more rolls it back, so a
        // retry asks for the same page again.
        currentPage++;
        isLoadMore = true;

        // Sends the same filters as refresh, so every page matches the current selection.
        mineVM.getMineCourseList("" + currentPage, "10", Long.parseLong(LJXYGlobalVariables.getInstance().getUser().getId()), categoryMap.get(custom_drop_select.getLeftSelected()), currentCourseType, currentLiveStatus);
    }


    /**
     * Only one request's kind is tracked. The observer assumes each response belongs to the latest
     * request.
     */
    private boolean isLoadMore;
    private int currentPage = 1;
    /**
     * Category name → id string. It is filled by getLeftList and read on every request.
     */
    private Map<String, String> categoryMap = new HashMap<>();

    private void initView() {
        LinearLayoutManager courseListLayoutManager = new LinearLayoutManager(getContext());
        courseListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_course_list.setLayoutManager(courseListLayoutManager);
        rv_course_list.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rv_course_list.setNestedScrollingEnabled(false);

        // The parent is passed only for layout params. With attachToRoot false, the adapter
        // decides where the view goes.
        layout_empty = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_course_list.getParent(), false);
        ((ImageView) layout_empty.findViewById(R.id.iv_empty_tip)).setImageResource(R.drawable.ic_no_course);

        //下拉动画及遮罩的顶部偏移
        float maskTopMargin = getResources().getDimension(R.dimen.root_select_buttons_height) + ScreenUtil.dp2px(1.0F) + 2.0F;
        // The offset is the select-button row height + 1dp + 2px, so the animation and the
        // darkening mask start below the buttons.
        custom_drop_select.initAnimators(maskTopMargin);
        custom_drop_select.setMaskDarkenBgViewMarginTop((int) (maskTopMargin));

    }

    private void initSpinner(final List<String> list) {


        custom_drop_select.setMode(1);
        custom_drop_select.setTitleMode(4);
        // The initial labels are the first entries of the three lists below, so the shown state
        // matches the all-items query.
        MineCourseListSelectState selectState = new MineCourseListSelectState();
        selectState.setLeftCacheStr("全部");
        selectState.setCenterCacheStr("全部类型");
        selectState.setRightCacheStr("全部状态");
        custom_drop_select.setSelectState(selectState);

        final List<String> centerList = new ArrayList<>();
        centerList.add("全部类型");centerList.add("直播");centerList.add("录播");
        final List<String> rightList = new ArrayList<>();
        rightList.add("全部状态");rightList.add("未开始");rightList.add("进行中");rightList.add("已结束");

        custom_drop_select.setAdapter(new DropdownListSelectView.ListStrAdapter() {
            @Override
            public List<String> getLeftSelectList() {
                return list;
            }
            @Override
            public List<String> getCenterSelectList() {
                return centerList;
            }
            @Override
            public List<String> getRightSelectList() {
                return rightList;
            }
        });

        custom_drop_select.setBelowMaskView(rv_course_list);//下拉的内容大小 自动 计算遮罩高度

        custom_drop_select.setOnClickListItemListener(new DropdownListSelectView.OnClickListItemListener() {
            @Override
            public void onClickItem(int selectListState, String selectedStr, int selectedIndex) {

                // Both codes are reset before each selection, so a status cannot outlive the 直播
                // type. For example, 直播 + 已结束 gives type "03" and status "03". Switching to 录播
                // then gives "00" and null. Mode is 2 only while 直播 is selected.
                currentLiveStatus = null;
                currentCourseType = null;

                if ("直播".equals(custom_drop_select.getCenterSelected())) {
                    custom_drop_select.setMode(2);
                    currentCourseType = "03";
                    if ("未开始".equals(custom_drop_select.getRightSelected())) {
                        currentLiveStatus = "01";
                    }
                    if ("进行中".equals(custom_drop_select.getRightSelected())) {
                        currentLiveStatus = "02";
                    }
                    if ("已结束".equals(custom_drop_select.getRightSelected())) {
                        currentLiveStatus = "03";
                    }
                } else if ("录播".equals(custom_drop_select.getCenterSelected())) {
                    custom_drop_select.setMode(1);
                    currentCourseType = "00";
                } else if ("全部类型".equals(custom_drop_select.getCenterSelected())) {
                    custom_drop_select.setMode(1);
                    currentCourseType = null;
                }

                // Every selection reloads from page 1 with the new codes.
                refresh();
            }
        });



    }


    @Override
    protected void lastInit() {
        super.lastInit();
        // Views and the adapter must exist before the category request below. Its observer fills
        // the dropdown and fires the first list request, and the list observer uses the adapter.
        initView();

        initRefreshLayout();
        initCourseListAdapter();

        courseVM.getCourseCategroyList("0");
    }

}
