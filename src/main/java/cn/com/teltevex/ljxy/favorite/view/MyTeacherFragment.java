/*
 * Shows the user's collected teachers as a paged list, ten per request, with swipe-to-refresh,
 * load-more, removal, and opening of a teacher's page. lastInit builds the list and requests page
 * 1 through a ClassCollectTotalVM scoped to this fragment. teacherCollectObserver then replaces or
 * appends rows according to isLoadMore and currentPage, which refresh and loadMore set before each
 * request. After a successful removal, deleteCorTObserver reloads this list from page 1 itself
 * instead of refreshing sibling fragments through the host.
 */
package cn.com.teltevex.ljxy.favorite.view;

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
import cn.com.teltevex.ljxy.favorite.adapter.FavoriteteacherAdapter;
import cn.com.teltevex.ljxy.favorite.model.bean.TeacherCollect;
import cn.com.teltevex.ljxy.favorite.viewmodel.ClassCollectTotalVM;
import cn.com.teltevex.ljxy.teacherinfo.view.TeacherinfoActivity;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.DividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.List;

/**
 * 已收藏教师子界面
 */
public class MyTeacherFragment extends LJXYBaseFragment {
    //已收藏教师列表
    @BindView(R.id.rv_favoriteteacher)
    RecyclerView rv_favoriteteacher;
    @BindView(R.id.sr_favoriteteacher)
    SwipeRefreshLayout sr_favoriteteacher;

    private View layout_empty;
    private ClassCollectTotalVM classCollectTotalVM;
    private FavoriteteacherAdapter favoriteteacherAdapter;
    /**
     * Tells teacherCollectObserver whether the pending request appends a page or replaces the
     * list; refresh clears it and loadMore sets it.
     */
    private boolean isLoadMore;

    private int myIndex;

    public void setIndex(int index) {
        myIndex = index;
    }

    //删除收藏的相关数据
    private Observer<ModuleResult<ResultEntity>> deleteCorTObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            Boolean success = resultEntityModuleResult.data.getSuccess();
            // A successful removal reloads page 1, so the list is fetched again after the row was
            // already removed locally; a failed one leaves the list as it is.
            if (success) {
                IconToast.getToast().ToastShow(getContext(), "取消收藏", R.drawable.ic_success, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                refresh();
            }
        }
    };


    //当前页码
    private int currentPage = 1;
    /**
     * Receives every teacher list result. The append or replace choice comes from isLoadMore, so a
     * refresh turns load-more off until its result arrives.
     */
    private Observer<ModuleResult<ResultEntity<TeacherCollect>>> teacherCollectObserver = new Observer<ModuleResult<ResultEntity<TeacherCollect>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<TeacherCollect>> userCanBuyResult) {
            boolean isSuccess = userCanBuyResult.data.getSuccess();
            // A failed refresh keeps the current rows, re-enables load-more and hides the spinner.
            // A failed load-more steps currentPage back, for example from 4 to 3, so the next
            // attempt asks for page 4 again.
            if (!isSuccess) {
                if (!isLoadMore) {
                    favoriteteacherAdapter.setEnableLoadMore(true);
                    sr_favoriteteacher.setRefreshing(false);
                } else {
                    // 加载失败，页码回退以便重试同一页
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    favoriteteacherAdapter.loadMoreFail();
                }
                return;
            }
            List<TeacherCollect> teacherList = userCanBuyResult.data.getRows();
            int size;
            if (isLoadMore) {
                if (teacherList != null && teacherList.size() > 0)
                    favoriteteacherAdapter.addData(teacherList);
                // Ten rows is the page size: fewer, such as 4 on page 3, is taken as the end,
                // while a full page of 10 leaves load-more open.
                size = teacherList == null ? 0 : teacherList.size();
                if (size < Integer.parseInt("10"))
                    favoriteteacherAdapter.loadMoreEnd(false);
                else
                    favoriteteacherAdapter.loadMoreComplete();
            } else {
                size = teacherList == null ? 0 : teacherList.size();
                // Page 1 replaces all earlier rows, and load-more is re-enabled now that the
                // refresh is done.
                favoriteteacherAdapter.setNewData(teacherList);
                favoriteteacherAdapter.setEnableLoadMore(true);
                sr_favoriteteacher.setRefreshing(false);
                if (size < Integer.parseInt("10")) {
                    favoriteteacherAdapter.loadMoreEnd(true);
                    // layout_empty is set as the empty view only the first time a refresh returns
                    // 0 rows, and it is kept afterwards.
                    if (size == 0 && favoriteteacherAdapter.getEmptyView() == null) {
                        favoriteteacherAdapter.setEmptyView(layout_empty);
                    }
                } else {
                    favoriteteacherAdapter.loadMoreComplete();
                }
            }
        }
    };


    @Override
    protected void lastInit() {
        super.lastInit();

        // 初始化view
        initView();
        //初始化刷新框架
        initRefreshLayout();

        //初始化教师列表View
        initCourseListAdapter();
        // Runs after the view setup and adapter creation, because the first result is written into
        // the adapter; classCollectTotalVM must already be set by initViewModule.
        classCollectTotalVM.getTeacherCollect("1", "10", LJXYGlobalVariables.getInstance().getUser().getId());
    }


    @Override
    protected int getRootViewId() {
        return R.layout.myteacher_fragment;
    }

    @Override
    protected void initViewModule() {
        // The ViewModel belongs to this fragment, so its delete results reflect only removals
        // started here.
        classCollectTotalVM = ViewModelProviders.of(this).get(ClassCollectTotalVM.class);
        //获取已收藏教师列表的相关数据
        classCollectTotalVM.TeacherCollectResult.observe(this, teacherCollectObserver);
        //删除收藏
        classCollectTotalVM.DeleteCorTResult.observe(this, deleteCorTObserver);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 教师列表布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_favoriteteacher.setLayoutManager(layoutManager);
        rv_favoriteteacher.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rv_favoriteteacher.setNestedScrollingEnabled(false);
        // Inflated with the list's parent for layout params but not attached; the observer hands
        // it to the adapter when the list is empty.
        layout_empty = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_favoriteteacher.getParent(), false);
        ImageView iv_empty = layout_empty.findViewById(R.id.iv_empty_tip);
        iv_empty.setImageResource(R.drawable.no_favoriteinfo);
    }

    private void initRefreshLayout() {
        sr_favoriteteacher.setOnRefreshListener(new CustomSwipeRefreshListener(sr_favoriteteacher) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }
        });
    }

    private void initCourseListAdapter() {
        if (favoriteteacherAdapter == null) {
            // Built only once, so later calls do not stack duplicate listeners.
            favoriteteacherAdapter = new FavoriteteacherAdapter(R.layout.liketeacher_item, null);
            favoriteteacherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, rv_favoriteteacher);
            //加载监听动画
            favoriteteacherAdapter.openLoadAnimation(new ScaleAnimation());
            rv_favoriteteacher.setAdapter(favoriteteacherAdapter);
            favoriteteacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击删除按钮时取消收藏该教师
                    String teacherId = ((TeacherCollect) adapter.getData().get(position)).getTeacherId();
                    switch (view.getId()) {
                        case R.id.delete_teahcerfavorite:
                            // The delete request sends the teacher id with a null course id. The
                            // row is removed locally at once, and deleteCorTObserver later reloads
                            // the list.
                            classCollectTotalVM.getDeleteCorT(null, teacherId, LJXYGlobalVariables.getInstance().getUser().getId());
                            favoriteteacherAdapter.remove(position);
                            break;
                        default:
                            break;
                    }
                }
            });
            favoriteteacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the teacher's info screen, passing the row's id as the teacherId
                    // extra.
                    String teacherId = ((TeacherCollect) adapter.getData().get(position)).getTeacherId();
                    Intent teacherintent = new Intent(getContext(), TeacherinfoActivity.class);
                    teacherintent.putExtra("teacherId", teacherId);
                    startActivity(teacherintent);
                }
            });
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Resets to page 1 and blocks load-more so no page 2 request can run while the list is
        // being replaced; it needs the adapter built in lastInit.
        currentPage = 1;
        isLoadMore = false;
        favoriteteacherAdapter.setEnableLoadMore(false);
        classCollectTotalVM.getTeacherCollect(currentPage + "", "10", LJXYGlobalVariables.getInstance().getUser().getId());
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page number is raised before it is sent, so the request asks for the next page; a
        // failure lowers it back.
        currentPage++;
        isLoadMore = true;
        classCollectTotalVM.getTeacherCollect(currentPage + "", "10", LJXYGlobalVariables.getInstance().getUser().getId());
    }

}
