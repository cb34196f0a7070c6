/*
 * Shows the user's coupons in three swipeable tabs: all, used and unused. Each tab is a
 * MineCouponListFragment given its own filter argument. Once the login token check succeeds,
 * lastInit asks OrderVM for coupon counts. The count observer turns those counts into tab titles,
 * stores the invite code and only then builds the pager and indicator, so the tabs appear only
 * after a count result arrives. Leaving by the back icon or the system back key opens MainActivity
 * first.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.CouponCountInfo;
import cn.com.teltevex.ljxy.course.view.GetCouponActivity;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.ViewPagerHelper;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.CommonNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 优惠券列表
 */

public class MineCouponListActivity extends LJXYBaseActivity {

    /**
     * Assigned by MineCouponListActivity_ViewBinding; unbind sets both back to null.
     */
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;
    @BindView(R.id.custom_coupon_indicator)
    MagicIndicator custom_coupon_indicator;

    private OrderVM orderVM;

    /**
     * Null until a count result carries one. The more-coupons button passes whatever this holds at
     * click time, null included.
     */
    private String inviteCode;

    private Observer<ModuleResult<ResultEntity<CouponCountInfo>>> couponCountInfoObserver = new Observer<ModuleResult<ResultEntity<CouponCountInfo>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CouponCountInfo>> couponCountInfoResult) {
            // A failed or empty result still builds the tabs, with blank count titles.
            if (couponCountInfoResult.data.getObj() == null) {
                initIndicator();
                return;
            }
            CouponCountInfo couponCountInfo = couponCountInfoResult.data.getObj();
            // Titles embed the counts; for example, a used count of 3 gives 已使用(3). They must be
            // set before initIndicator runs, because its title views read them.
            usedCountStr = "已使用(" + couponCountInfo.getUsedCouponCount() + ")";
            unUsedCountStr = "未使用(" + couponCountInfo.getNoUsedCouponCount() + ")";
            allCountStr = "全部(" + couponCountInfo.getAllCouponCount() + ")";
            inviteCode = couponCountInfo.getInviteCode();
            initIndicator();
        }
    };

    /**
     * Wired to the back icon and the more-coupons text by MineCouponListActivity_ViewBinding.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_more_coupon})
    public void clickedView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Opens MainActivity before finishing, the same route the system back key takes.
                toMineFragmentPage();
                finish();
                break;
            case R.id.tv_more_coupon:
                Intent intent = new Intent(MineCouponListActivity.this, GetCouponActivity.class);
                intent.putExtra("inviteCode",inviteCode);
                startActivity(intent);
                break;
        }
    }

    /**
     * Written only by the count observer and read by the title views in initIndicator.
     */
    private String usedCountStr = "";
    private String unUsedCountStr = "";
    private String allCountStr = "";


    private void toMineFragmentPage(){
        Intent intent=new Intent(MineCouponListActivity.this, MainActivity.class);
        intent.putExtra("fromPage","SettingPwdActivity");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started before the default handling finishes this activity, so the user
        // lands there rather than on the screen below.
        toMineFragmentPage();
        super.onBackPressed();
    }



    @Override
    protected int getRootView() {
        return R.layout.activity_mine_coupon_list;
    }


    @Override
    protected void initViewModule() {
        // Scoped to this activity by ViewModelProviders.of(this). The tab fragments request their
        // own OrderVM, so this activity uses it only for counts.
        orderVM = ViewModelProviders.of(this).get(OrderVM.class);
        orderVM.couponCountInfoResult.observe(this, couponCountInfoObserver);
    }

    /**
     * Rebuilt on every count result: a new pager adapter and a new navigator replace the previous
     * ones and pick up the current title strings.
     */
    private void initIndicator() {
        // A limit of 5 exceeds the three pages, so all three fragments are created up front and
        // kept alive.
        vp_coupon.setOffscreenPageLimit(5);
        vp_coupon.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page order here must match the title order in getTitleView: all, used, unused.
                MineCouponListFragment fragment = null;
                if (position == 0) fragment = MineCouponListFragment.newInstance(null);//全部
                else if (position == 1) fragment = MineCouponListFragment.newInstance("1");//已使用
                else if (position == 2) fragment = MineCouponListFragment.newInstance("0");//未使用
                return fragment;
            }

            @Override
            public int getCount() {
                // Must stay equal to the navigator's count and to the branches in getItem, which
                // return null for any other position.
                return 3;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                if (index == 0)
                    simplePagerTitleView.setText(allCountStr);
                if (index == 1)
                    simplePagerTitleView.setText(usedCountStr);
                if (index == 2)
                    simplePagerTitleView.setText(unUsedCountStr);

                simplePagerTitleView.setNormalColor(Color.parseColor("#ff333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3A9AFF"));
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the titles are 16dp.
                simplePagerTitleView.setTextSize(1, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to its page; ViewPagerHelper.bind below
                        // keeps the indicator following swipes.
                        vp_coupon.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                indicator.setRoundRadius(ScreenUtil.dp2px(2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);//设置指示器宽度与文字宽度一致
                indicator.setLineHeight(ScreenUtil.dp2px(4));
                return indicator;
            }
        });
        custom_coupon_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(custom_coupon_indicator, vp_coupon);
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // The count request waits until the login token check succeeds, so no tabs are built if it
        // never does.
        setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                String userId = LJXYGlobalVariables.getInstance().getUser().getId();
                // Falls back to the userId intent extra when the global user has no id. The
                // request is sent with that value even if it is also empty.
                if (TextUtils.isEmpty(userId)) {
                    userId=getIntent().getStringExtra("userId");
                }
                orderVM.getCouponCountInfo(userId);
            }
        });
    }

}
