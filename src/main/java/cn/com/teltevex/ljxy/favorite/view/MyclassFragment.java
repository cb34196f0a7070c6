/*
 * Shows the user's favorited courses as up to four tabbed pages, each a MyFavoriteFragment.
 * lastInit asks ClassCollectTotalVM for the current user's collect totals. The observer registered
 * in initViewModule appends each returned row's name and id to two parallel lists, then calls
 * initIndicator, which builds the pager and the tab strip from those lists and binds them
 * together. The page fragments are kept in four fields so that refreshFragment, called from
 * MyfavoriteActivity, can refresh one page by its index.
 */
package cn.com.teltevex.ljxy.favorite.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.favorite.model.bean.CollectTotal;
import cn.com.teltevex.ljxy.favorite.viewmodel.ClassCollectTotalVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;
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

import java.util.ArrayList;
import java.util.List;

public class MyclassFragment extends LJXYBaseFragment {

    @BindView(R.id.tabselect)
    MagicIndicator tabselect;
    @BindView(R.id.vpmyclass_select)
    ViewPager vpmyclass_select;


    /**
     * Parallel lists filled only by the observer loop. Entry i of classnamesList is the tab title
     * and entry i of classidList is the id from the same row, so the two lists always grow
     * together and keep the same size.
     */
    List<String> classnamesList = new ArrayList<>();
    List<String> classidList = new ArrayList<>();


    /**
     * Each is assigned only inside the pager adapter's getItem, so it stays null until the pager
     * has created that page; refreshFragment relies on that having happened.
     */
    private MyFavoriteFragment fragment0;
    private MyFavoriteFragment fragment1;
    private MyFavoriteFragment fragment2;
    private MyFavoriteFragment fragment3;


    //获取课程名称
    private ClassCollectTotalVM classCollectTotalVM;
    /**
     * 角标适配器
     */
    private CommonNavigatorAdapter orderNumAdapter;

    /**
     * Needs a logged-in user in LJXYGlobalVariables, because getId is called on the result without
     * a null check; it runs after initViewModule has created the view model used below.
     */
    @Override
    protected void lastInit() {
        super.lastInit();
        User user = LJXYGlobalVariables.getInstance().getUser();
        String userid = user.getId();
        classCollectTotalVM.getCollectTotal(userid);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.myclass_fragment;
    }

    @Override
    protected void initViewModule() {
        //获取课程名称
        classCollectTotalVM = ViewModelProviders.of(this).get(ClassCollectTotalVM.class);
        // With this fragment as lifecycle owner, results arrive only while the fragment is active,
        // and each delivered result rebuilds the indicator and pager.
        classCollectTotalVM.CollectTotalResult.observe(this, classCollectTotalObserver);
    }

    //课程名称
    private Observer<ModuleResult<ResultEntity<CollectTotal>>> classCollectTotalObserver = new Observer<ModuleResult<ResultEntity<CollectTotal>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CollectTotal>> userCanBuyResult) {
            // A null rows list only skips the loop, and initIndicator still runs on whatever the
            // lists already hold. For example, three rows A, B and C give three titles and three
            // pages, while seven rows still give only four.
            List<CollectTotal> CollectTotalli = userCanBuyResult.data.getRows();
            if (CollectTotalli != null) {
                for (int i = 0; i < CollectTotalli.size(); i++) {
                    String name = CollectTotalli.get(i).getName();
                    String id = CollectTotalli.get(i).getId();
                    classnamesList.add(name);
                    classidList.add(id);
                }
            }
            initIndicator();
        }
    };


    //默认添加”全部“，然后最多三个
    //一定小于等于4个
    private void initIndicator() {

        // Five is more than the largest possible page count of four, so the pager keeps every
        // created page instead of destroying distant ones, and the fragment fields keep pointing
        // at live pages.
        vpmyclass_select.setOffscreenPageLimit(5);
        vpmyclass_select.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // At most 4, and never more than the entries held in classidList.
                return Math.min(4, classidList.size());
            }

            @Override
            public Fragment getItem(int position) {
                // Page 0 is built with a null argument rather than classidList.get(0), so it is
                // not tied to one course id; pages 1 to 3 take the id at their own index. Other
                // positions cannot occur because getCount is capped at 4.
                Fragment fm = null;
                if (position == 0) {
                    fragment0 = MyFavoriteFragment.newInstance(null);
                    fragment0.setIndex(0);
                    fm = fragment0;
                } else if (position == 1) {
                    fragment1 = MyFavoriteFragment.newInstance(classidList.get(1));
                    fragment1.setIndex(1);
                    fm = fragment1;
                } else if (position == 2) {
                    fragment2 = MyFavoriteFragment.newInstance(classidList.get(2));
                    fragment2.setIndex(2);
                    fm = fragment2;
                } else if (position == 3) {
                    fragment3 = MyFavoriteFragment.newInstance(classidList.get(3));
                    fragment3.setIndex(3);
                    fm = fragment3;
                }
                return fm;
            }
        });


        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        orderNumAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match the pager's count so each tab maps to one page.
                return Math.min(4, classnamesList.size());
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each branch reads the title at the tab's own index. That index is below
                // getCount, which is bounded by classnamesList.size(), so get stays in range.
                if (classnamesList != null) {
                    if (index == 0) {
                        simplePagerTitleView.setText(classnamesList.get(0));
                    }
                    if (index == 1) {
                        simplePagerTitleView.setText(classnamesList.get(1));
                    }
                    if (index == 2) {
                        simplePagerTitleView.setText(classnamesList.get(2));
                    }
                    if (index == 3) {
                        simplePagerTitleView.setText(classnamesList.get(3));
                    }

                }

                // Colors are given as ARGB hex; the title view shifts between the normal and
                // selected color as the pager scrolls toward or away from its page.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3A9AFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换到对应页面
                        vpmyclass_select.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 4dp line with a 2dp corner radius gives a bar with rounded ends under the
                // selected tab; dp2px converts both values to pixels for the current screen.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                indicator.setRoundRadius(ScreenUtil.dp2px(2f));
                indicator.setMode(1);
                indicator.setLineHeight(ScreenUtil.dp2px(4f));
                return indicator;
            }
        };
        // Once the navigator has its adapter, bind makes page scrolls move the indicator; tab
        // clicks drive the pager the other way through the listener set in getTitleView.
        commonNavigator.setAdapter(orderNumAdapter);
        tabselect.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabselect, vpmyclass_select);

    }

    //重新刷新该Fragment下的内部Fragment
    public void refreshFragment(int index) {
        // Indexes other than 0 to 3 fall through and do nothing. A valid index whose page the
        // pager has not created yet leaves its field null, so the refresh call would throw.
        switch (index) {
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
        }

    }


}
