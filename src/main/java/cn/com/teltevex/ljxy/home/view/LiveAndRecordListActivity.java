/*
 * Shows a paged course list with a three-column dropdown filter. lastInit reads the course type
 * and title from the launching intent and builds the lists, the list view, pull-to-refresh and the
 * adapter. It then asks CourseVM for the category tree and for the first page. Both answers arrive
 * through LiveData observers. The category observer fills dataMap and leftData, then sets up the
 * dropdown's state, adapter and click listener. The list observer replaces the rows after a
 * refresh or a filter change, or appends them after a load-more, depending on isLoadMore. Every
 * request sends the shared filter fields with a page size of "10", so a page with fewer than ten
 * rows is treated as the last one.
 */
package cn.com.teltevex.ljxy.home.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.CourseListAdapter;
import cn.com.teltevex.ljxy.course.view.CourseSearchActivity;
import cn.com.teltevex.ljxy.course.view.LiveAndRecordListSelectState;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.DividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveAndRecordListActivity extends LJXYBaseActivity {


    @BindView(R.id.custom_drop_select)
    DropdownListSelectView custom_drop_select;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * 1-based page index; reset to 1 by refresh and by every filter change, incremented by
     * loadMore and rolled back when that page fails.
     */
    private int currentPage = 1;
    /**
     * Created once in initCourseListAdapter, before any request is sent, because the list observer
     * calls into it on every response.
     */
    private CourseListAdapter courseListAdapter;
    private CourseVM courseVM;
    /**
     * loadMore sets this true, and refresh or a filter change sets it false. The list observer
     * reads it to choose between appending and replacing rows, and, on failure, between undoing
     * the page step and just stopping the spinner.
     */
    private boolean isLoadMore;
    /**
     * Inflated once in initView. It is attached as the adapter's empty view only when a first page
     * comes back with no rows and no empty view has been set yet.
     */
    private View layout_empty;
    private List<String> courseTypeData;
    /**
     * Null means no category filter. Otherwise it holds a category or child id as a string, set
     * from the dropdown's left and center selections.
     */
    private String currentCategoryId;
    /**
     * Taken from the "COURSE_TYPE" intent extra and passed unchanged with every request.
     */
    private String currentCourseType;
    /**
     * Keyed by left-column category name, with the remembered center selection index. initSpinner
     * seeds every key with 0.
     */
    private Map<String, Integer> cacheIndexMap;
    /**
     * Keyed by left-column category name, with the remembered center selection text. initSpinner
     * seeds every key with "全部课程".
     */
    private Map<String, String> cacheStrMap;
    /**
     * Maps a category name to its CourseCategory. The "全部课程" key holds an empty CourseCategory, so
     * the left column's catch-all entry still resolves when looked up.
     */
    private Map<String, CourseCategory> dataMap;
    //左边数据源
    private List<String> leftData;
    //右边数据源
    private List<String> rightData;
    /**
     * Taken from the "TITLE_NAME" intent extra and shown as the dropdown's title.
     */
    private String titleName;

    @Override
    protected int getRootView() {
        return R.layout.activity_live_record_list;
    }

    @Override
    protected void initViewModule() {
        // Both observers use this activity as the lifecycle owner, so LiveData delivers results
        // only while it is active and drops the observers when it is destroyed.
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        courseVM.courseListResult.observe(this, courseListObserver);
        courseVM.courseAllCategoryResult.observe(this, courseCategoryObserver);
    }

    /**
     * Appends each returned category after the "全部课程" entry that initInnerData put first. If the
     * rows are null, only that entry remains. initSpinner must run after the loop, because it
     * seeds the selection caches from dataMap.
     */
    private Observer<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryObserver = new Observer<ModuleResult<ResultEntity<CourseCategory>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCategory>> courseCategoryResult) {
            List<CourseCategory> courseCategoryList = courseCategoryResult.data.getRows();
            for (int i =0;courseCategoryList != null && i<courseCategoryList.size();i++){
                CourseCategory item = courseCategoryList.get(i);
                dataMap.put(item.getCategoryName(),item);
                leftData.add(item.getCategoryName());
            }

            initSpinner();

            // The left column is leftData and the right column is the fixed rightData. The center
            // column is rebuilt on every call from the selected left category's children, with
            // "全部课程" first. For example, left "A" with children "x" and "y" gives ["全部课程", "x",
            // "y"].
            custom_drop_select.setAdapter(new DropdownListSelectView.ListStrAdapter() {
                @Override
                public List<String> getLeftSelectList() {
                    return leftData;
                }

                @Override
                public List<String> getCenterSelectList() {
                    // For the left entry "全部课程", this lookup returns the empty placeholder
                    // category from initInnerData.
                    List<CourseCategory> childs = dataMap.get(custom_drop_select.getLeftSelected()).getChild();
                    List<String> list = new ArrayList<>();
                    list.add("全部课程");
                    // If there is no remembered center choice for this category yet, it defaults
                    // to "全部课程" at index 0.
                    if (TextUtils.isEmpty(cacheStrMap.get(custom_drop_select.getLeftSelected()))) {
                        cacheStrMap.put(custom_drop_select.getLeftSelected(), "全部课程");
                        cacheIndexMap.put(custom_drop_select.getLeftSelected(), 0);
                    }
                    if(childs != null && childs.size() > 0){
                        for(int i = 0; i < childs.size(); i++){
                            list.add(childs.get(i).getCategoryName());
                        }
                    }
                    return list;
                }

                @Override
                public List<String> getRightSelectList() {
                    return rightData;
                }
            });

            custom_drop_select.setOnClickListItemListener(new DropdownListSelectView.OnClickListItemListener() {
                @Override
                public void onClickItem(int selectListState, String selectedStr, int selectedIndex) {
                    // All three filter values are recomputed from the current selections,
                    // whichever column was clicked.
                    CourseCategory courseCategory = dataMap.get(custom_drop_select.getLeftSelected());
                    // Center "全部课程" filters by the left category itself, or by nothing when the
                    // left is also "全部课程". For example, left "A" with id 5 and center "全部课程" gives
                    // "5", while center "x" gives the id of child "x".
                    if("全部课程".equals(custom_drop_select.getCenterSelected())){
                        if(!"全部课程".equals(custom_drop_select.getLeftSelected())){
                            currentCategoryId = courseCategory.getId()+"";
                        }else {
                            currentCategoryId = null;
                        }
                    }else {
                        currentCategoryId = getCategoryId(courseCategory,custom_drop_select.getCenterSelected());
                    }

                    // The right column "最热" sends "1"; any other right selection sends null.
                    if("最热".equals(custom_drop_select.getRightSelected())){
                        currentIsHot = "1";
                    }else {
                        currentIsHot = null;
                    }
                    // a new filter starts again from the first page
                    currentPage = 1;
                    isLoadMore = false;
                    courseVM.getCourseList(currentPage + "", "10", currentCategoryId, currentCourseType, currentIsHot, null,null);

                }
            });
        }
    };

    /**
     * Searches the category's children for a name equal to the center selection and returns that
     * child's id as a string, or null if none matches. The category must have a child list,
     * because it is iterated directly.
     */
    private String getCategoryId(CourseCategory courseCategory, String centerSelected) {
        List<CourseCategory> childList = courseCategory.getChild();
        for(CourseCategory child : childList){
            if(centerSelected.equals(child.getCategoryName())){
                return child.getId()+"";
            }
        }
        return null;
    }

    /**
     * Starts as "0", so the first request from lastInit sends "0". After any dropdown click it is
     * either "1" or null.
     */
    private String currentIsHot = "0";
    private Observer<ModuleResult<ResultEntity<Course>>> courseListObserver = new Observer<ModuleResult<ResultEntity<Course>>>() {


        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Course>> courseListResult) {

            // A failed first page leaves the current rows in place and only re-enables load-more
            // and stops the spinner. A failed later page undoes the page step and marks the footer
            // as failed.
            if (!courseListResult.data.getSuccess()) {
                if (!isLoadMore) {
                    courseListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    currentPage = currentPage - 1;
                    courseListAdapter.loadMoreFail();
                }
            } else {
                List<Course> courseList = courseListResult.data.getRows();
                // Appends only a non-empty page. Seven rows end paging with loadMoreEnd(false),
                // while a full ten rows calls loadMoreComplete so the next page can be requested.
                if (isLoadMore) {
                    if (courseList != null && courseList.size() > 0) {
                        courseListAdapter.addData(courseList);
                    }
                    int size = 0;
                    if (courseList == null) {
                        size = 0;
                    } else {
                        size = courseList.size();
                    }
                    if (size < Integer.parseInt("10")) {
                        courseListAdapter.loadMoreEnd(false);
                    } else {
                        courseListAdapter.loadMoreComplete();
                    }
                } else {
                    int size = 0;
                    if (courseList == null) {
                        size = 0;
                    } else {
                        size = courseList.size();
                    }
                    // Replaces the whole list. The first page ends paging with loadMoreEnd(true)
                    // rather than false when it has fewer than ten rows.
                    courseListAdapter.setNewData(courseList);
                    courseListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                    if (size < Integer.parseInt("10")) {
                        courseListAdapter.loadMoreEnd(true);
                        // The empty view is attached only once; later empty results reuse it.
                        if (size == 0 && (courseListAdapter.getEmptyView() == null)) {
                            courseListAdapter.setEmptyView(layout_empty);
                        }
                    } else {
                        courseListAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };


    @Override
    protected void lastInit() {
        // Order matters here. The lists and maps must exist before the category observer writes
        // into them, and the views and adapter must exist before either response arrives.
        super.lastInit();
        initInnerData();
        initView();
        initRefreshLayout();
        initCourseListAdapter();
        // The category request and the first-page request are sent together, and neither waits for
        // the other.
        courseVM.getAllCourseCategory();
        courseVM.getCourseList(currentPage + "", "10", currentCategoryId, currentCourseType, currentIsHot,null,null);

    }



    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_course_list.setLayoutManager(linearLayoutManager);
        rv_course_list.addItemDecoration(new DividerItemDecoration(this, 1));
        rv_course_list.setNestedScrollingEnabled(false);
        layout_empty = getLayoutInflater()
                .inflate(R.layout.layout_empty, (ViewGroup) rv_course_list.getParent(), false);
        ImageView iv_empty_tip = layout_empty.findViewById(R.id.iv_empty_tip);
        iv_empty_tip.setImageResource(R.drawable.ic_no_course);


        // Sums the select-button row height, the title bar height, 1dp in pixels and 2 more
        // pixels. For example, at 3px per dp the fixed part adds 3 + 2 = 5px. The same value
        // serves as the animator offset and as the mask's top margin.
        float addHeight = getResources().getDimension(R.dimen.root_select_buttons_height) + getResources().getDimension(R.dimen.title_activity_height) + ScreenUtil.dp2px(1.0f)+2.0f;
        custom_drop_select.initAnimators(addHeight);
        custom_drop_select.setMaskDarkenBgViewMarginTop((int) addHeight);
    }

    /**
     * Called only from the category observer. Each call replaces cacheStrMap and cacheIndexMap
     * with fresh maps and resets the dropdown to "全部课程" / "全部课程" / "最新".
     */
    private void initSpinner() {
        custom_drop_select.setTitle(titleName);
        custom_drop_select.setTitleMode(5);
        custom_drop_select.setMode(2);

        custom_drop_select.setTitleRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveAndRecordListActivity.this, CourseSearchActivity.class);
                // Opens the search screen with the "searchTypeStr" extra.
                intent.putExtra("searchTypeStr", "课程");
                startActivity(intent);
            }
        });


        LiveAndRecordListSelectState selectState = new LiveAndRecordListSelectState();
        cacheStrMap = new HashMap<>();
        cacheStrMap.put("全部课程", "全部课程");
        cacheIndexMap = new HashMap<>();
        cacheIndexMap.put("全部课程", 0);
        // Gives every loaded category a remembered center choice of "全部课程" at index 0.
        Iterator<Map.Entry<String, CourseCategory>> it  = dataMap.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String, CourseCategory> entry = it.next();
            cacheStrMap.put(entry.getKey(), "全部课程");
            cacheIndexMap.put(entry.getKey(), 0);
        }
        selectState.setCacheStrMap(cacheStrMap);
        selectState.setCacheIndexMap(cacheIndexMap);
        selectState.setLeftCacheStr("全部课程");
        selectState.setCenterCacheStr("全部课程");
        selectState.setRightCacheStr("最新");
        custom_drop_select.setSelectState(selectState);
        //设置被阴影遮挡的列表
        custom_drop_select.setBelowMaskView(rv_course_list);
    }

    @Override
    public void onBackPressed() {
        //当 筛选布局已经收起 时按下返回
        if (custom_drop_select.getLastSelectListState() == 0) {
            super.onBackPressed();
        } else {
            //筛选布局展开态 ，按下返回时收起
            custom_drop_select.contractSelectList();
        }
    }

    private void initInnerData() {
        currentCourseType = getIntent().getStringExtra("COURSE_TYPE");
        titleName = getIntent().getStringExtra("TITLE_NAME");
        // The right column is fixed to "最新" and "最热"; it is copied into a LinkedList so the list
        // can change size.
        rightData = new LinkedList<>(Arrays.asList(new String[]{"最新", "最热"}));
        dataMap = new HashMap<>();
        // The placeholder entry keeps the left column's first item resolvable before any
        // categories arrive.
        dataMap.put("全部课程",new CourseCategory());
        leftData = new ArrayList<>();
        leftData.add("全部课程");

    }


    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new CustomSwipeRefreshListener(swipeLayout) {
            @Override
            public void onRefresh() {
                // The base listener's onRefresh runs first, then the first page is reloaded.
                super.onRefresh();
                refresh();
            }
        });
    }

    private void refresh() {
        currentPage = 1;
        isLoadMore = false;
        // Load-more is switched off while page 1 reloads. The list observer switches it back on in
        // both its success and failure paths.
        courseListAdapter.setEnableLoadMore(false);
        courseVM.getCourseList(currentPage + "", "10", currentCategoryId, currentCourseType, currentIsHot,null,null);

    }


    /**
     * currentPage is rolled back when a page fails, so a retry asks for the same page again.
     */
    private void loadMore() {
        // Keeps the filters already in effect and asks only for the next page number.
        currentPage = currentPage + 1;
        isLoadMore = true;
        courseVM.getCourseList(currentPage + "", "10", currentCategoryId, currentCourseType, currentIsHot,null,null);

    }

    private void initCourseListAdapter() {
        // The null guard makes repeated calls do nothing. The adapter starts with no data until
        // the first page arrives.
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_course_horizontal, null);
            // The adapter calls back here when rv_course_list scrolls to its loading footer.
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
                    Intent intent = new Intent(LiveAndRecordListActivity.this, CourseDetailActivity.class);
                    // Passes the clicked course's id as a string together with its course type.
                    intent.putExtra("courseId", "" + ((Course) adapter.getData().get(position)).getId());
                    intent.putExtra("courseType",((Course)adapter.getData().get(position)).getCourseType());
                    startActivity(intent);
                }
            });
        }
    }

}
