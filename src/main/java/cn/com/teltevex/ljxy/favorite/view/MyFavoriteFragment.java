/*
 * Shows one of the host's inner fragments of favourites: a paged list of collected courses, ten
 * rows per request, with swipe-to-refresh, load-more, removal and opening of a course. lastInit
 * builds the list and sends the first page request through a ClassCollectTotalVM scoped to this
 * fragment. teacherCollectObserver then replaces or appends rows according to isLoadMore and
 * currentPage, which refresh and loadMore set just before each request. deleteCorTObserver
 * confirms a removal and asks the host MyfavoriteActivity to refresh sibling fragments. Each list
 * request also sends strArgument, a type string inherited from the base class.
 */
package cn.com.teltevex.ljxy.favorite.view;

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
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.favorite.adapter.MyclassFragmentAdapter;
import cn.com.teltevex.ljxy.favorite.model.bean.CourseCollectList;
import cn.com.teltevex.ljxy.favorite.viewmodel.ClassCollectTotalVM;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.DividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.List;

//我的收藏中收藏课程的子fragment
public class MyFavoriteFragment extends LJXYBaseFragment {
    /**
     * 课堂RecyclerView
     */
    @BindView(R.id.rv_myfavorite_class)
    RecyclerView rv_myfavorite_class;
    @BindView(R.id.sr_favoritelist)
    SwipeRefreshLayout sr_favoritelist;

    private View layout_empty;
    private ClassCollectTotalVM classCollectTotalVM;
    private MyclassFragmentAdapter myclassFragmentAdapter;
    /**
     * True while the pending list request is a load-more, so teacherCollectObserver appends rather
     * than replaces; refresh and loadMore set it right before they request.
     */
    private boolean isLoadMore;
    /**
     * Position of this fragment among the host's inner fragments, set by setIndex;
     * deleteCorTObserver uses it to choose which siblings to refresh.
     */
    private int myIndex;
    private String coursetype;
    private String courseId;

    /**
     * Stores the given type string in the arguments bundle under the key ARGUMENT_STR_TYPE.
     */
    public static MyFavoriteFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGUMENT_STR_TYPE", argument);
        MyFavoriteFragment fragment = new MyFavoriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIndex(int index) {
        myIndex = index;
    }

    //删除收藏的相关数据
    private Observer<ModuleResult<ResultEntity>> deleteCorTObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            Boolean success = resultEntityModuleResult.data.getSuccess();

            // Only a successful removal shows the toast and triggers refreshes; on failure nothing
            // happens here, and the row already taken out of the adapter stays out until the next
            // refresh.
            if (success) {
                IconToast.getToast().ToastShow(getContext(), "取消收藏", R.drawable.ic_success, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                // Index 0 asks the host to refresh inner fragments 1, 2 and 3, and any other index
                // refreshes only fragment 0; the cast requires the host activity to be a
                // MyfavoriteActivity.
                if (myIndex == 0) {
                    ((MyfavoriteActivity) hostActivity).refreshInnerFragment(1);
                    ((MyfavoriteActivity) hostActivity).refreshInnerFragment(2);
                    ((MyfavoriteActivity) hostActivity).refreshInnerFragment(3);

                } else {
                    ((MyfavoriteActivity) hostActivity).refreshInnerFragment(0);
                }
            }
        }
    };


    //当前页码
    private int currentPage = 1;
    /**
     * Handles every list result, reading the request kind from isLoadMore rather than from the
     * result, so it relies on refresh disabling load-more to keep two requests from overlapping.
     */
    private Observer<ModuleResult<ResultEntity<CourseCollectList>>> teacherCollectObserver = new Observer<ModuleResult<ResultEntity<CourseCollectList>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCollectList>> userCanBuyResult) {
            boolean isSuccess = userCanBuyResult.data.getSuccess();
            // On failure, a refresh keeps the old rows, re-enables load-more and stops the
            // spinner. A failed load-more undoes the page increment: if page 3 fails, currentPage
            // drops back to 2, and the retry asks for page 3 again.
            if (!isSuccess) {
                if (!isLoadMore) {
                    myclassFragmentAdapter.setEnableLoadMore(true);
                    sr_favoritelist.setRefreshing(false);
                } else {
                    // 加载失败，页码回退以便重试同一页
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    myclassFragmentAdapter.loadMoreFail();
                }
                return;
            }
            List<CourseCollectList> CourseCollectlist = userCanBuyResult.data.getRows();
            int size;
            if (isLoadMore) {
                if (CourseCollectlist != null && CourseCollectlist.size() > 0)
                    myclassFragmentAdapter.addData(CourseCollectlist);
                // A page with fewer than ten rows is treated as the last one. For example, page 2
                // with 7 rows gives 7 < 10 and ends loading, while exactly 10 rows keeps load-more
                // open even if the next page turns out empty.
                size = CourseCollectlist == null ? 0 : CourseCollectlist.size();
                if (size < Integer.parseInt("10"))
                    myclassFragmentAdapter.loadMoreEnd(false);
                else
                    myclassFragmentAdapter.loadMoreComplete();
            } else {
                size = CourseCollectlist == null ? 0 : CourseCollectlist.size();
                // A refresh replaces all rows with page 1 and turns load-more back on, since
                // refresh switched it off while page 1 was being fetched.
                myclassFragmentAdapter.setNewData(CourseCollectlist);
                myclassFragmentAdapter.setEnableLoadMore(true);
                sr_favoritelist.setRefreshing(false);
                if (size < Integer.parseInt("10")) {
                    myclassFragmentAdapter.loadMoreEnd(true);
                    // The empty view is attached only on the first empty result and then stays on
                    // the adapter, so later empty refreshes reuse it.
                    if (size == 0 && myclassFragmentAdapter.getEmptyView() == null) {
                        myclassFragmentAdapter.setEmptyView(layout_empty);
                    }
                } else {
                    myclassFragmentAdapter.loadMoreComplete();
                }
            }
        }
    };


    @Override
    protected int getRootViewId() {
        return R.layout.favorite_item_layout;
    }

    @Override
    protected void initViewModule() {
        classCollectTotalVM = ViewModelProviders.of(this).get(ClassCollectTotalVM.class);
        // Both observers follow this fragment's lifecycle, and because the ViewModel is scoped to
        // this fragment, the delete results seen here come from its own requests.
        classCollectTotalVM.CourseCollectListResult.observe(this, teacherCollectObserver);
        //取消收藏
        classCollectTotalVM.DeleteCorTResult.observe(this, deleteCorTObserver);
    }

    @Override
    protected void lastInit() {
        // classCollectTotalVM must already be set by initViewModule. initView creates the layout
        // manager and layout_empty, and the adapter must exist before the page 1 request, because
        // the observer writes that result into it.
        super.lastInit();
        // 初始化view
        initView();
        //初始化刷新框架
        initRefreshLayout();

        //初始化课堂View
        initCourseListAdapter();
        classCollectTotalVM.getClassCollect("1", "10", strArgument, LJXYGlobalVariables.getInstance().getUser().getId());
    }


    private void initCourseListAdapter() {
        if (myclassFragmentAdapter == null) {
            // The null guard creates the adapter and registers its listeners only once, even if
            // this method runs again.
            myclassFragmentAdapter = new MyclassFragmentAdapter(R.layout.likeclass_itemlayout, null);
            myclassFragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, rv_myfavorite_class);
            //加载监听动画
            myclassFragmentAdapter.openLoadAnimation(new ScaleAnimation());
            rv_myfavorite_class.setAdapter(myclassFragmentAdapter);
            myclassFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击删除按钮时取消收藏该课堂
                    CourseCollectList courseCollectList = (CourseCollectList) adapter.getData().get(position);
                    // The tapped row's id and type are copied into fields before the view id is
                    // checked, so any child click overwrites them.
                    courseId = courseCollectList.getCourseId();
                    coursetype = courseCollectList.getCourseType();
                    switch (view.getId()) {
                        case R.id.favorite_deletecollect:
                            // The delete request sends the course id with a null teacher id. The
                            // row is then removed from the adapter at once, without waiting for
                            // deleteCorTObserver.
                            classCollectTotalVM.getDeleteCorT(courseId, null, LJXYGlobalVariables.getInstance().getUser().getId());
                            myclassFragmentAdapter.remove(position);
                            break;
                        default:
                            break;
                    }
                }
            });
            myclassFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent goclassinfo = new Intent(getContext(), CourseDetailActivity.class);
                    // Opens the course detail screen, passing the row's id and type as the
                    // courseId and courseType extras.
                    String courseId = ((CourseCollectList) adapter.getData().get(position)).getCourseId();
                    String coursetype = ((CourseCollectList) adapter.getData().get(position)).getCourseType();
                    goclassinfo.putExtra("courseId", courseId);
                    goclassinfo.putExtra("courseType", coursetype);
                    startActivity(goclassinfo);
                }
            });
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 课程列表布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_myfavorite_class.setLayoutManager(layoutManager);
        rv_myfavorite_class.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rv_myfavorite_class.setNestedScrollingEnabled(false);
        // Inflated against the list's parent without attaching it, so it gets fitting layout
        // params but appears only once the observer sets it as the empty view.
        layout_empty = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rv_myfavorite_class.getParent(), false);
        ImageView iv_empty = layout_empty.findViewById(R.id.iv_empty_tip);
        iv_empty.setImageResource(R.drawable.no_favoriteinfo);
    }

    private void initRefreshLayout() {
        sr_favoritelist.setOnRefreshListener(new CustomSwipeRefreshListener(sr_favoritelist) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }
        });
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Public so the host can reload this list. It needs the adapter built in lastInit, and it
        // keeps load-more disabled until the page 1 result arrives.
        currentPage = 1;
        isLoadMore = false;
        myclassFragmentAdapter.setEnableLoadMore(false);
        classCollectTotalVM.getClassCollect(currentPage + "", "10", strArgument, LJXYGlobalVariables.getInstance().getUser().getId());
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // currentPage is raised before the request, so the request sends the next page number; a
        // failed result lowers it again.
        currentPage++;
        isLoadMore = true;
        classCollectTotalVM.getClassCollect(currentPage + "", "10", strArgument, LJXYGlobalVariables.getInstance().getUser().getId());
    }


}
