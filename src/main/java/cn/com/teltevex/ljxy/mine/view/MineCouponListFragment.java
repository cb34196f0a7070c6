/*
 * One coupon tab: a vertical list of the current user's coupons for a single filter. newInstance
 * stores the filter in the arguments. lastInit builds the adapter, then asks this fragment's own
 * OrderVM for the list, and the observer swaps each result into the adapter. Tapping a coupon
 * whose status is neither "1" nor "2" opens the course list.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.ljxy.course.view.MineCouponListAdapter;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MineCouponListFragment extends LJXYBaseFragment {
    @BindView(R.id.rv_coupon_list)
    RecyclerView rv_coupon_list;
    private OrderVM orderVM;
    private MineCouponListAdapter couponListAdapter;
    /**
     * Bundle key for the filter; MineCouponListActivity passes null, "1" or "0".
     */
    private final static String ARGUMENT_STR_TYPE = "ARGUMENT_STR_TYPE";

    /**
     * Setting the arguments before the fragment is attached lets them survive the framework
     * recreating it; a null argument is stored as null.
     */
    public static MineCouponListFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_STR_TYPE, argument);
        MineCouponListFragment fragment = new MineCouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initViewModule() {
        // of(this) scopes the view model to this fragment, so each tab has its own OrderVM and its
        // own couponListResult, and tabs do not overwrite each other's lists.
        orderVM = ViewModelProviders.of(this).get(OrderVM.class);
        orderVM.couponListResult.observe(this, couponCountListObserver);
    }


    @Override
    protected void lastInit() {
        super.lastInit();
        // The adapter must exist before the request, because the observer writes into it.
        initCouponListAdapter();
        // Sends the global user's id and strArgument. Unlike the activity's count request, there
        // is no fallback to an intent extra.
        orderVM.getCouponList(LJXYGlobalVariables.getInstance().getUser().getId(), strArgument);
    }

    private Observer<ModuleResult<ResultEntity<Coupon>>> couponCountListObserver = new Observer<ModuleResult<ResultEntity<Coupon>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Coupon>> couponResult) {
            List<Coupon> couponList = couponResult.data.getRows();
            // Replaces the adapter's whole list with the latest rows rather than appending to it.
            couponListAdapter.setNewData(couponList);


        }
    };

    private void initCouponListAdapter() {
        // Builds the list only once; a later call keeps the existing adapter and its listener.
        if (couponListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv_coupon_list.setLayoutManager(layoutManager);
            couponListAdapter = new MineCouponListAdapter(R.layout.item_order_coupon, null);
            rv_coupon_list.setAdapter(couponListAdapter);
            couponListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Coupon coupon = (Coupon) adapter.getData().get(position);
                    // A status of "1" or "2" makes the tap do nothing. Any other value, null
                    // included, opens CourseListActivity showing 全部课程.
                    if ("1".equals(coupon.getCouponStatus()) || "2".equals(coupon.getCouponStatus())) {
                    } else {
                        Intent intent = new Intent(getContext(), CourseListActivity.class);
                        intent.putExtra("courseCategoryNameStr", "全部课程");
                        intent.putExtra("fromPage", "cunponListActivity");
                        startActivity(intent);
                    }

                }
            });
        }
    }
}
