/*
 * Shows one teacher's courses of one type as a paged list with pull-to-refresh. lastInit reads the
 * teacher id and course type that newInstance stored, then sets up the list, the refresh layout
 * and the adapter, and calls refresh for page one. refresh and loadMore both ask TeacherFirstVM
 * for a page, and one observer handles every reply. The shared fields isLoadMore and currentPage
 * tell that observer whether to replace the rows or append to them. Because refresh uses the
 * adapter and the refresh layout, the three init calls must run before the first refresh.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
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
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.teacherinfo.adapter.TeacherCourseListAdapter;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.NewCourseList;
import cn.com.teltevex.ljxy.teacherinfo.viewmodel.TeacherFirstVM;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.TempDividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.List;

public class TeacherCourseListFragment extends LJXYBaseFragment {

    /**
     * Set from the arguments in lastInit and passed unchanged in every page request; both stay
     * null when no arguments were set.
     */
    private String teacherId;
    private String coursetype;

    @BindView(R.id.swipeLayout_teacher_course_list)
    SwipeRefreshLayout swipeLayout_teacher_course_list;

    @BindView(R.id.rv_teacher_course_list)
    RecyclerView rv_teacher_course_list;

    private TeacherFirstVM teacherFirstVM;

    private TeacherCourseListAdapter teacherCourseListAdapter;

    private View layout_empty;

    /**
     * The arguments are read first so that the first refresh already carries the teacher id and
     * course type.
     */
    @Override
    protected void lastInit() {
        super.lastInit();
        Bundle bundle = getArguments();
        if (bundle != null){
            teacherId = bundle.getString("teacherId");
            coursetype = bundle.getString("coursetype");
        }
        initView();
        initRefreshLayout();
        initCourseListAdapter();
        refresh();
    }

    /**
     * The null check keeps a call that comes before the views are bound, or after unbind has
     * cleared them, from failing.
     */
    public void toTop() {
        if (rv_teacher_course_list != null) {
            rv_teacher_course_list.smoothScrollToPosition(0);
        }
    }

    /**
     * Stores both values under the same keys that lastInit reads back, so they come back when the
     * system recreates the fragment.
     */
    public static TeacherCourseListFragment newInstance(String teacherId, String coursetype){
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        bundle.putString("coursetype", coursetype);
        TeacherCourseListFragment teacherCourseListFragment = new TeacherCourseListFragment();
        teacherCourseListFragment.setArguments(bundle);
        return teacherCourseListFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_teacher_course_list;
    }

    @Override
    protected void initViewModule() {
        // The view model is scoped to this fragment, so replies to other fragments' requests do
        // not reach this observer.
        teacherFirstVM = ViewModelProviders.of(this).get(TeacherFirstVM.class);
        teacherFirstVM.newcourselistResult.observe(this, NewCourseListObserver);
    }

    /**
     * Handles refresh and load-more replies alike. isLoadMore, set by whichever request went out
     * last, picks the branch.
     */
    private Observer<ModuleResult<ResultEntity<NewCourseList>>> NewCourseListObserver = new Observer<ModuleResult<ResultEntity<NewCourseList>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<NewCourseList>> courseCategoryResult) {
            boolean isSuccess = courseCategoryResult.data.getSuccess();
            if (!isSuccess) {
                // refresh turned load-more off, so a failed refresh turns it back on and stops the
                // spinner, leaving the old rows on screen.
                if (!isLoadMore) { // 下拉刷新
                    teacherCourseListAdapter.setEnableLoadMore(true);
                    swipeLayout_teacher_course_list.setRefreshing(false);
                } else {  // 加载更多
                    // A failed load-more steps currentPage back. The adapter's retry calls
                    // loadMore again, which asks for the same page.
                    currentPage -= 1;
                    teacherCourseListAdapter.loadMoreFail();
                }
            } else {
                List<NewCourseList> newCourseList = courseCategoryResult.data.getRows();
                if (isLoadMore) { // 加载更多
                    if (newCourseList != null && newCourseList.size() > 0) {
                        teacherCourseListAdapter.addData(newCourseList);
                    }
                    // The page is full when it has as many rows as the "10" sent with each
                    // request. With 7 rows, loadMoreEnd stops further requests; with exactly 10
                    // rows, load-more stays open. A null page counts as 0 rows.
                    if ((newCourseList == null ? 0 : newCourseList.size()) < Integer.parseInt("10")) {
                        teacherCourseListAdapter.loadMoreEnd(false);
                    } else {
                        teacherCourseListAdapter.loadMoreComplete();
                    }
                } else {  // 下拉刷新
                    // A null rows list counts as 0 rows.
                    int count = newCourseList == null ? 0 : newCourseList.size();
                    teacherCourseListAdapter.setNewData(newCourseList);
                    teacherCourseListAdapter.setEnableLoadMore(true);
                    swipeLayout_teacher_course_list.setRefreshing(false);
                    // The first page gets the same check. With 0 rows, the empty view inflated in
                    // initView is attached, and only if the adapter has none yet.
                    if (count < Integer.parseInt("10")) {
                        teacherCourseListAdapter.loadMoreEnd(true);
                        if (count == 0 && teacherCourseListAdapter.getEmptyView() == null) {
                            teacherCourseListAdapter.setEmptyView(layout_empty);
                        }
                    } else {
                        teacherCourseListAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };

    private void initRefreshLayout() {
        // CustomSwipeRefreshListener's own onRefresh runs first, then page one is fetched again.
        swipeLayout_teacher_course_list.setOnRefreshListener(new CustomSwipeRefreshListener(swipeLayout_teacher_course_list) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }
        });
    }

    /**
     * Both fields are shared by the two request methods and the observer: isLoadMore says which
     * kind of request is in flight, and currentPage is the last page asked for, starting at 1.
     */
    private boolean isLoadMore;
    private int currentPage = 1;

    /**
     * Load-more is turned off while the refresh is pending, so reaching the end of the list cannot
     * start a second request; the observer turns it back on. The "10" is the same count the
     * observer compares each page against.
     */
    private void refresh() { // 刷新时数据处理
        currentPage = 1;
        isLoadMore = false;
        teacherCourseListAdapter.setEnableLoadMore(false);
        teacherFirstVM.getNewCourseList(currentPage+"", "10",  "", coursetype,  null,  null,  null,  teacherId, null);
    }

    /**
     * The adapter calls this when the list reaches its end; after page 1 it asks for page 2.
     */
    private void loadMore() { // 加载更多时数据处理
        // The page number moves forward before the reply arrives. A failed reply steps it back,
        // so a failed page is asked for again at the same index.
        currentPage += 1;
        isLoadMore = true;
        teacherFirstVM.getNewCourseList(currentPage+"", "10",  "", coursetype,  null,  null,  null,  teacherId, null);

    }

    /**
     * 新课
     */
    private void initCourseListAdapter() {
        // The adapter is built only once. It starts with no rows, which arrive through the
        // observer.
        if (teacherCourseListAdapter == null) {
            teacherCourseListAdapter = new TeacherCourseListAdapter(R.layout.item_course_horizontal, null);
            // Passing the RecyclerView lets the adapter call loadMore when the end of the list
            // comes into view.
            teacherCourseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, rv_teacher_course_list);
            teacherCourseListAdapter.openLoadAnimation(new ScaleAnimation());
            rv_teacher_course_list.setAdapter(teacherCourseListAdapter);

            teacherCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(hostActivity, CourseDetailActivity.class);
                    // The id becomes a string by concatenation. It and the course type are read
                    // from the adapter's current data at the clicked position.
                    intent.putExtra("courseId", (((NewCourseList) adapter.getData().get(position)).getId())+"");
                    intent.putExtra("courseType", ((NewCourseList) adapter.getData().get(position)).getCourseType());
                    startActivity(intent);
                }
            });
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_teacher_course_list.setLayoutManager(linearLayoutManager);
        rv_teacher_course_list.addItemDecoration(new TempDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rv_teacher_course_list.setNestedScrollingEnabled(false);
        // The view is inflated against the list's parent without being attached. It is shown only
        // when the observer hands it to the adapter for an empty first page.
        layout_empty = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_teacher_course_list.getParent(), false);
        ((ImageView) layout_empty.findViewById(R.id.iv_empty_tip)).setImageResource(R.drawable.ic_no_course);

    }

}
