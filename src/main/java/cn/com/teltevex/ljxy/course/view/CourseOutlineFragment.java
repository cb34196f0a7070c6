/*
 * Shows the course outline in a vertical RecyclerView whose adapter is supplied from outside.
 * setRecyclerAdapter stores the adapter and attaches it only if the view is already bound.
 * Otherwise onViewStateRestored attaches the stored adapter once the RecyclerView exists and still
 * has none.
 */
package cn.com.teltevex.ljxy.course.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;

/**
 * 章节页面。
 */

public class CourseOutlineFragment extends LJXYBaseFragment {
    public static final String ARGUMENT_COURSEOUTLINE_ADAPTER = "ARGUMENT_COURSEOUTLINE_ADAPTER";
    @BindView(R.id.rv_course_outline)
    RecyclerView rv_course_outline;
    private BaseQuickAdapter adapter;

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_course_outline;
    }

    @Override
    protected void initViewModule() {

    }

    public static CourseOutlineFragment newInstance(BaseQuickAdapter adapter) {
        Bundle args = new Bundle();
        CourseOutlineFragment fragment = new CourseOutlineFragment();
        return fragment;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This covers setRecyclerAdapter being called before the view was bound, when only the
        // field was set. It also reattaches after the view is recreated.
        if (rv_course_outline.getAdapter() == null) {
            setRecyclerAdapter(adapter);
        }
    }

    @Override
    protected void lastInit() {
        super.lastInit();
    }

    public void setRecyclerAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Before view binding the RecyclerView is null. The adapter is then only kept in the field
        // for onViewStateRestored to attach along with a new layout manager.
        if (rv_course_outline != null) {
            rv_course_outline.setAdapter(adapter);
            rv_course_outline.setLayoutManager(linearLayoutManager);
        }
    }
}
