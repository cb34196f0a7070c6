/*
 * Shows a paged, pull-to-refresh list of teachers filtered by the fragment's strArgument and by
 * the teacher name that the host search activity currently holds. Setup waits until the host
 * activity reports a successful login-token check. It then builds the empty view, the layout
 * manager and the adapter, and loads the first page. Both refresh and loadMore ask TeacherVM for
 * pages of 10. A single observer handles every result, reading the shared isLoadMore and
 * currentPage to decide whether to replace or append. Tapping a row opens the teacher's info page,
 * and tapping a course label opens that course's detail page.
 */
package cn.com.teltevex.ljxy.course.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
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
import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.teacher.model.entity.Teacher;
import cn.com.teltevex.ljxy.teacher.viewmodel.TeacherVM;
import cn.com.teltevex.ljxy.teacherinfo.view.TeacherinfoActivity;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.List;

public class TeacherListFragment extends LJXYBaseFragment {
    @BindView(R.id.swipeLayout_teacher_list)
    SwipeRefreshLayout swipeLayout_teacher_list;
    @BindView(R.id.rv_teacher_list)
    RecyclerView rv_teacher_list;

    private TeacherListAdapter teacherListAdapter;
    private int currentPage = 1;
    private boolean isLoadMore;
    View view;

    private TeacherVM teacherVM;

    /**
     * The argument goes into the arguments bundle under "ARGUMENT_STR_TYPE" through setArguments
     * rather than a field, so the framework can restore it when it re-creates the fragment.
     */
    public static TeacherListFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGUMENT_STR_TYPE", argument);
        TeacherListFragment courseListFragment = new TeacherListFragment();
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    protected void initViewModule() {
        // Every response requested through getTeacherList reaches the UI only through
        // teacherListObserver, registered here with this fragment as owner.
        teacherVM = ViewModelProviders.of(this).get(TeacherVM.class);
        teacherVM.teacherlistResult.observe(this, teacherListObserver);
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // Resetting to page 1 and clearing isLoadMore makes the observer replace the list instead
        // of appending. Load-more is switched off so scrolling cannot start a page-2 request while
        // page 1 is loading; the observer turns it back on.
        currentPage = 1;
        isLoadMore = false;
        teacherListAdapter.setEnableLoadMore(false);

        // The cast requires the host to be a CourseSearchActivity. The page size "10" sent here
        // must match the threshold the observer compares row counts against.
        String currentTeacherName = ((CourseSearchActivity)hostActivity).getCurrentTeacherName();
        teacherVM.getTeacherList(strArgument, currentTeacherName,  "" + currentPage, "10");
    }

    private void loadMore() {
        // The page is advanced before the request and rolled back by the observer on failure, so a
        // retry after loadMoreFail asks for the same page again.
        currentPage += 1;
        isLoadMore = true;

        String currentTeacherName = ((CourseSearchActivity)hostActivity).getCurrentTeacherName();
        teacherVM.getTeacherList(strArgument, currentTeacherName,  "" + currentPage, "10");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_teacher_list.setLayoutManager(layoutManager);
    }

    private void initView() {
        // The empty view is inflated with the RecyclerView's parent for layout params but not
        // attached. It is handed to the adapter only when a first page comes back with zero rows.
        view = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_teacher_list.getParent(), false);
        ((ImageView) view.findViewById(R.id.iv_empty_tip)).setImageResource(R.drawable.ic_no_data);

        swipeLayout_teacher_list.setOnRefreshListener(new CustomSwipeRefreshListener(swipeLayout_teacher_list) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }
        });
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        ((LJXYBaseActivity) hostActivity).setOnCheckLoginTokenPastDueSuccessListener(new LJXYBaseActivity.CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                initView();
                initRecyclerView();
                initTeacherListAdapter();

                refresh();  //刷新老师列表
            }
        });
    }

    private void initTeacherListAdapter() {
        // The null check keeps a second token-success callback from building another adapter and
        // re-registering its listeners, while initView and initRecyclerView still run again.
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter(R.layout.layout_teacher, null);
            // The adapter calls loadMore when rv_teacher_list is scrolled to the end, but only
            // while load-more is enabled.
            teacherListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, rv_teacher_list);
            teacherListAdapter.openLoadAnimation(new ScaleAnimation());
            rv_teacher_list.setAdapter(teacherListAdapter);

            teacherListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Teacher teacher = ((Teacher) adapter.getData().get(position));

                    toTeacherIndexPage(teacher.getTeacherId());
                }
            });

            teacherListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Teacher teacher = ((Teacher) adapter.getData().get(position));
                    Teacher.TeacherCourse zbCourse = teacher.getZbCourse();
                    Teacher.TeacherCourse lbCourse = teacher.getLbCourse();

                    // A live-course label sends courseType "03" and a recorded-course label sends
                    // "00". If the chosen course is null or has an empty id, a toast is shown and
                    // no activity starts.
                    Intent intent = new Intent(hostActivity, CourseDetailActivity.class);
                    if (view.getId() == R.id.tv_teacher_course_zb) {    //点击直播课
                        if (zbCourse == null || TextUtils.isEmpty(zbCourse.getId())) {
                            IconToast.getToast().ToastShow(getContext(), "暂无直播课",
                                    R.drawable.ic_success,
                                    R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                            return;
                        }

                        intent.putExtra("courseId", zbCourse.getId());
                        intent.putExtra("courseType", "03");
                    }
                    if (view.getId() == R.id.tv_teacher_course_lb) {    //点击录播课
                        if (lbCourse == null || TextUtils.isEmpty(lbCourse.getId())) {
                            IconToast.getToast().ToastShow(getContext(), "暂无录播课",
                                    R.drawable.ic_success,
                                    R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                            return;
                        }

                        intent.putExtra("courseId", lbCourse.getId());
                        intent.putExtra("courseType", "00");
                    }

                    startActivity(intent);
                }
            });
        }
    }

    private void toTeacherIndexPage(String teacherId) {
        Intent intent = new Intent(hostActivity, TeacherinfoActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);
    }

    /**
     * 获取老师列表
     */
    private Observer<ModuleResult<ResultEntity<Teacher>>> teacherListObserver = new Observer<ModuleResult<ResultEntity<Teacher>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Teacher>> resultEntityModuleResult) {
            // On failure the list keeps its old data. For a refresh, the spinner stops and
            // load-more is re-enabled. For load-more, the page is rolled back and the adapter's
            // failed state allows a retry of that same page.
            boolean isSuccess = resultEntityModuleResult.data.getSuccess();

            if (!isSuccess) {
                if (!isLoadMore) {
                    teacherListAdapter.setEnableLoadMore(true);
                    swipeLayout_teacher_list.setRefreshing(false);
                } else {
                    currentPage -= 1;
                    teacherListAdapter.loadMoreFail();
                }

                return;
            }

            List<Teacher> teacherList = resultEntityModuleResult.data.getRows();

            // Example: page 2 returns 7 rows, so they are appended, and 7 < 10 calls
            // loadMoreEnd(false). If it returns 10 rows, loadMoreComplete is called, and the next
            // scroll to the end requests page 3.
            if (isLoadMore) {
                if (teacherList != null && teacherList.size() > 0) {
                    teacherListAdapter.addData(teacherList);
                }

                int size = teacherList == null ? 0 : teacherList.size();
                if (size < Integer.parseInt("10"))
                    teacherListAdapter.loadMoreEnd(false);
                else
                    teacherListAdapter.loadMoreComplete();

            } else {
                // The size is taken before setNewData, and a null list counts as 0. Example: a
                // first page of 4 rows calls loadMoreEnd(true), the variant used for a first page,
                // where a later page uses false. With 0 rows the empty view is also installed. The
                // getEmptyView check sets it only once.
                int size = teacherList == null ? 0 : teacherList.size();
                teacherListAdapter.setNewData(teacherList);

                teacherListAdapter.setEnableLoadMore(true);
                swipeLayout_teacher_list.setRefreshing(false);

                if (size < Integer.parseInt("10")) {
                    teacherListAdapter.loadMoreEnd(true);

                    if (size == 0 && teacherListAdapter.getEmptyView() == null) {      //显示空列表
                        teacherListAdapter.setEmptyView(view);
                    }
                } else {
                    teacherListAdapter.loadMoreComplete();
                }
            }
        }
    };

}
