/*
 * Shows the user's coupons as a checkable list and returns the checked ones to the order screen.
 * lastInit reads the ids of coupons already chosen, then asks OrderVM for the coupon list. When
 * the list arrives, the observer rebuilds an id-to-coupon map, checks the passed-in coupons and
 * fills or refreshes the RecyclerView. Tapping a row flips its checked flag. The back button and
 * the confirm button both finish the screen, returning the checked coupons under "couponlist" with
 * result code 1.
 */
package cn.com.teltevex.ljxy.course.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.view.AffirmorderActivity;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListActivity extends LJXYBaseActivity{
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.rv_coupon_list)
    RecyclerView rv_coupon_list;

    private CouponListAdapter couponListAdapter;
    private OrderVM orderVM;

    /**
     * Observes OrderVM.couponListResult, so it runs on every coupon result delivered while this
     * activity is active.
     */
    private Observer<ModuleResult<ResultEntity<Coupon>>> couponCountListObserver = new Observer<ModuleResult<ResultEntity<Coupon>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Coupon>> couponResult) {
            // The list contents are replaced on every result, keeping the list the adapter holds.
            // The map is rebuilt from it, and the ids passed in are marked checked, before the list
            // is shown, so the checks appear on first display.
            List<Coupon> rows = couponResult.data.getRows();
            if (couponList == null) {
                couponList = rows;
            } else if (couponList != rows) {
                couponList.clear();
                couponList.addAll(rows);
            }
            genCouponIdCouponMap();
            changeCouponsStaus();
            resetCouponList();
        }
    };
    /**
     * Ids of coupons already chosen, passed in by the caller; may be null.
     */
    private ArrayList<String> couponIdList;


    /**
     * Going back is treated like confirming: the checked coupons are still returned.
     */
    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        List<Coupon> list=getCheckedCouponList();
        Intent couponintent = new Intent(CouponListActivity.this, AffirmorderActivity.class);
        // The cast works because getCheckedCouponList always builds an ArrayList, which is
        // Serializable.
        couponintent.putExtra("couponlist", (Serializable) list);
        setResult(1, couponintent);
        finish();
    }
    @OnClick(R.id.tv_coupon_confirm)
    public void onConfirmClicked(){
        List<Coupon> list=getCheckedCouponList();
        Intent couponintent = new Intent(CouponListActivity.this, AffirmorderActivity.class);
        couponintent.putExtra("couponlist", (Serializable) list);
        setResult(1, couponintent);
        finish();
    }

    /**
     * Collects the checked coupons in list order. This returns an empty list if no coupon result
     * has arrived yet.
     */
    private List<Coupon> getCheckedCouponList(){
        List<Coupon> list = new ArrayList<Coupon>();
        if (couponList == null) {
            return list;
        }
        for (Coupon item : couponList) {
            if (item.isChecked()) {
                list.add(item);
            }
        }
        return list;
    }

    private String canUseCountStr = "";// 可使用优惠卷数
    private String unCanUseCountStr = "";// 不可使用优惠券数
    private List<Coupon> couponList;
    /**
     * Rebuilt on every result; if two coupons share an id, the later one in the list replaces the
     * earlier.
     */
    private Map<String , Coupon> couponMap;

    @Override
    protected int getRootView() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initViewModule() {
        orderVM = ViewModelProviders.of(this).get(OrderVM.class);
        orderVM.couponListResult.observe(this, couponCountListObserver);
    }

    private void resetCouponList(){
        // The adapter is built on the first result and wraps couponList itself. Later results
        // refill that same list in place, so notifyDataSetChanged is enough to redraw.
        if(couponListAdapter ==null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_coupon_list.setLayoutManager(layoutManager);
            couponListAdapter = new CouponListAdapter(R.layout.item_order_coupon, couponList);
            rv_coupon_list.setAdapter(couponListAdapter);
            couponListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageView iv_order_coupon_checkbox = view.findViewById(R.id.iv_order_coupon_checkbox);
                    // The position indexes couponList directly, because it is the list the adapter
                    // shows.
                    Coupon coupon = couponList.get(position);
                    // Toggles the flag on the shared Coupon object, so getCheckedCouponList sees
                    // the change when the screen closes.
                    coupon.setChecked(!coupon.isChecked());
                    couponListAdapter.setData(position,coupon);
                }
            });
        }else {
            couponListAdapter.notifyDataSetChanged();
        }
    }

    private void genCouponIdCouponMap(){
        couponMap = new HashMap<>();
        for(Coupon coupon : couponList){
            couponMap.put(coupon.getId(),coupon);
        }
    }
    /**
     * Passed-in ids that are not present in the fetched list are skipped.
     */
    private void changeCouponsStaus(){
        // With no ids passed in, nothing is pre-checked.
        if(couponIdList==null||couponIdList.size()==0){
            return ;
        }
        for(String id :couponIdList){
            Coupon coupon = couponMap.get(id);
            if (coupon != null) {
                coupon.setChecked(true);
            }
        }
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // Read before the request on the next line, so changeCouponsStaus can use the ids when the
        // result arrives.
        couponIdList = getIntent().getStringArrayListExtra("couponIdList");
        User user = LJXYGlobalVariables.getInstance().getUser();
        // Needs a logged-in user, because getUser() is dereferenced with no null check.
        orderVM.getCouponList(user.getId(), "0");
    }

    private void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers; rv_coupon_list must be bound before
        // the first result reaches resetCouponList.
        ButterKnife.bind(this);
    }
}
