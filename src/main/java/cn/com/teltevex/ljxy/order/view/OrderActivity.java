/*
 * Shows the user's orders in four swipeable tabs whose titles carry per-category counts fetched
 * through TradeNumVM. initViewModule registers tradeObserver on the view model's result, lastInit
 * stores the user id and the calling page before the first count request, and onResume asks for
 * counts again. The first result builds the pager and tab bar through initIndicator, while later
 * results only renew the title strings through orderNumAdapter. Fragments can call refreshTradeAll
 * to reload the counts together with two of the four list pages.
 */
package cn.com.teltevex.ljxy.order.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.order.model.bean.TradeNumbean;
import cn.com.teltevex.ljxy.order.viewmodel.TradeNumVM;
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

public class OrderActivity extends LJXYBaseActivity {

    @BindView(R.id.tab)
    MagicIndicator tab;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.back_img)
    ImageView backImg;


    /**
     * Each field is assigned only when the pager adapter's getItem creates that page, so it stays
     * null until then.
     */
    private MineOrderListFragment fragment0;
    private MineOrderListFragment fragment1;
    private MineOrderListFragment fragment2;
    private MineOrderListFragment fragment3;
    private TradeNumVM tradeNumVM;
    private String userid;
    /**
     * Tab titles for pages 0 to 3, rebuilt from each count result, e.g. a qb count of 5 gives
     * "全部(5)".
     */
    private String qb, yzf, wzf, dpj;

    /**
     * Intent extra naming the screen that opened this one; "MineEvaluationActivity" makes the
     * pager start on the last tab.
     */
    private String fromPage;


    @Override
    protected int getRootView() {
        return R.layout.activity_order;
    }


    @Override
    protected void initViewModule() {
        // ViewModelProviders scopes the model to this activity, so the same TradeNumVM and its
        // observed result are reused while the activity lives.
        tradeNumVM = ViewModelProviders.of(this).get(TradeNumVM.class);
        tradeNumVM.TradeNumResult.observe(this, tradeObserver);
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // userid must be set before refreshTradeNum, since every count request passes it.
        userid = LJXYGlobalVariables.getInstance().getUser().getId();
        fromPage = getIntent().getStringExtra("fromPage");
        refreshTradeNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests counts again whenever the activity comes back to the foreground, so tab titles
        // follow changes made on other screens.
        refreshTradeNum();
    }

    /**
     * Builds the four title strings from the counts in data.getObj(), which it expects to be
     * present. Only the first result, while orderNumAdapter is still null, creates the pager and
     * navigator; later results just notify the existing adapter so titles built from the new
     * strings can replace the old ones.
     */
    private Observer<ModuleResult<ResultEntity<TradeNumbean>>> tradeObserver = new Observer<ModuleResult<ResultEntity<TradeNumbean>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<TradeNumbean>> resultEntityModuleResult) {
            resultEntityModuleResult.data.getMsgInfo();
            qb = "全部(" + resultEntityModuleResult.data.getObj().getQb() + ")";
            yzf = "已支付" + "(" + resultEntityModuleResult.data.getObj().getYzf() + ")";
            wzf = "未支付" + "(" + resultEntityModuleResult.data.getObj().getWzf() + ")";
            dpj = "待评价" + "(" + resultEntityModuleResult.data.getObj().getDpj() + ")";
            if (orderNumAdapter != null) {
                orderNumAdapter.notifyDataSetChanged();
            } else {
                initIndicator();
            }
        }
    };

    private void refreshTradeNum() {
        tradeNumVM.getTradeNum(userid);
    }


    /**
     * 刷新交易数量，并刷新传入的2个页面
     *
     * @param current 当前页面
     * @param other   另一个页面
     */
    public void refreshTradeAll(int current, int other) {
        // Both switches accept 0 to 3 and ignore other values; a page whose fragment getItem has
        // not yet created must not be passed, and the same index given twice refreshes that page
        // twice.
        tradeNumVM.getTradeNum(userid);

        switch (current) {
            case 0:
                fragment0.refresh();
                break;
            case 1:
                fragment1.refresh();
                break;
            case 2:
                fragment2.refresh();
                break;
            case 3:
                fragment3.refresh();
                break;
            default:
                break;
        }
        switch (other) {
            case 0:
                fragment0.refresh();
                break;
            case 1:
                fragment1.refresh();
                break;
            case 2:
                fragment2.refresh();
                break;
            case 3:
                fragment3.refresh();
                break;
            default:
                break;
        }


    }

    private void initIndicator() {

        // With four pages a limit of three keeps every created page retained whichever tab is
        // selected, so fragment0 to fragment3 keep pointing at live fragments.
        vp_order.setOffscreenPageLimit(3);
        vp_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Fragment fragmentRt = null;
                // getItem runs for pages the fragment manager does not already hold, and it is the
                // only place the fragment fields are assigned; each page's fragment gets a
                // different newInstance argument.
                switch (i) {
                    case 0:
                        fragment0 = MineOrderListFragment.newInstance(null);
                        fragment0.setIndex(0);
                        fragmentRt = fragment0;
                        break;
                    case 1:
                        fragment1 = MineOrderListFragment.newInstance("3");
                        fragment1.setIndex(1);
                        fragmentRt = fragment1;
                        break;
                    case 2:
                        fragment2 = MineOrderListFragment.newInstance("1");
                        fragment2.setIndex(2);
                        fragmentRt = fragment2;
                        break;
                    case 3:
                        fragment3 = MineOrderListFragment.newInstance("4");
                        fragmentRt = fragment3;
                        break;
                    default:
                        break;
                }
                return fragmentRt;
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Kept in a field so tradeObserver can tell whether the tab bar already exists and notify
        // it on later count results.
        orderNumAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles read the current qb, yzf, wzf and dpj fields when created; the index
                // matches the pager page, so title 3 (dpj) sits over fragment3.
                if (index == 0) {
                    simplePagerTitleView.setText(qb);
                }
                if (index == 1) {
                    simplePagerTitleView.setText(yzf);
                }
                if (index == 2) {
                    simplePagerTitleView.setText(wzf);
                }
                if (index == 3) {
                    simplePagerTitleView.setText(dpj);
                }
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3A9AFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // Tapping a title selects the matching page; index is captured per title, which is
                // why it is final.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_order.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                indicator.setRoundRadius(ScreenUtil.dp2px(2));
                indicator.setMode(1);
                indicator.setLineHeight(ScreenUtil.dp2px(4));
                return indicator;
            }
        };

        commonNavigator.setAdapter(orderNumAdapter);
        tab.setNavigator(commonNavigator);
        // Links the tab bar to the pager so swiping moves the indicator just as tapping a title
        // moves the pager.
        ViewPagerHelper.bind(tab, vp_order);
        // Runs only within the first initIndicator call, so fromPage selects the last tab once,
        // not on every count refresh.
        if ("MineEvaluationActivity".equals(fromPage)) {
            vp_order.setCurrentItem(3);
        }
    }

    private CommonNavigatorAdapter orderNumAdapter;


    @OnClick({R.id.bt_search, R.id.back_img})
    public void onViewClicked(View view) {
        // Back closes this activity; search opens SearchActivity on top without closing it.
        switch (view.getId()) {
            case R.id.bt_search:
                Intent searchitent = new Intent(OrderActivity.this, SearchActivity.class);
                startActivity(searchitent);
                break;
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }


}
