/*
 * Hosts the favorites screen: a two-page pager with a course page (MyclassFragment) and a teacher
 * page (MyTeacherFragment) under a pill-shaped two-tab indicator. Views are bound in onCreate. The
 * fragments and the pager are created only when the base class reports a successful login-token
 * check through the listener registered in lastInit. refreshInnerFragment forwards a refresh
 * request to the course page, and tapping the back image finishes the activity.
 */
package cn.com.teltevex.ljxy.favorite.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.favorite.adapter.MyFavoriteTabAdapter;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.ViewPagerHelper;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.UIUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.CommonNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators.UShapePagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyfavoriteActivity extends LJXYBaseActivity {


    @BindView(R.id.favorite_back_img)
    ImageView favoriteBackImg;
    @BindView(R.id.vp_myfavorite)
    ViewPager vp_myfavorite;
    @BindView(R.id.custom_indicator_myfavorite)
    MagicIndicator custom_indicator_myfavorite;

    private FragmentManager fragmentManager;

    /**
     * Stays null until the token check succeeds. Position 0 holds the MyclassFragment, which
     * refreshInnerFragment relies on for its cast.
     */
    private List<Fragment> fragmentList;
    private FragmentPagerAdapter myFavoriteTabAdapter;


    @Override
    protected int getRootView() {
        return R.layout.activity_myfavorite;
    }

    @Override
    protected void initViewModule() {


    }

    @Override
    protected void lastInit() {
        super.lastInit();

        // Because the pages are built inside this callback, the pager stays empty and
        // refreshInnerFragment does nothing until the check succeeds.
        setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                fragmentList = new ArrayList<Fragment>();
                MyclassFragment myclassFragment = new MyclassFragment();
                MyTeacherFragment myTeacherFragment = new MyTeacherFragment();


                fragmentList.add(myclassFragment);
                fragmentList.add(myTeacherFragment);
                initView();
            }
        });

    }

    /**
     * 初始化布局
     */
    protected void initView() {

        // The tab adapter receives the list in order, so page 0 is courses and page 1 is teachers,
        // matching the two titles below.
        myFavoriteTabAdapter = new MyFavoriteTabAdapter(getSupportFragmentManager(), fragmentList);
        vp_myfavorite.setAdapter(myFavoriteTabAdapter);

        custom_indicator_myfavorite.setBackgroundResource(R.drawable.bg_ushape_corner_blue);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // One title for each fragment in fragmentList. Adding a fragment there needs a title here
        // too, so that the tab count and page count agree.
        final List<String> mDataList = Arrays.asList("课程", "教师");
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(ScreenUtil.dp2px(18));
                clipPagerTitleView.setTextColor(Color.parseColor("#FF3A9AFF"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                // 设置初始状态
                clipPagerTitleView.onSelected(index, mDataList.size());
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_myfavorite.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                UShapePagerIndicator indicator = new UShapePagerIndicator(context);
                float navigatorHeight = ScreenUtil.dp2px(28);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                return indicator;
            }
        });

        custom_indicator_myfavorite.setNavigator(commonNavigator);
        ViewPagerHelper.bind(custom_indicator_myfavorite, vp_myfavorite);
    }


    //第一层fragment下的fragmentList中的MyclassFragment内部切换Fragment所对应的index
    public void refreshInnerFragment(int index) {
        // Skips the call when the token check has not yet built the list.
        if (fragmentList != null && fragmentList.size() > 0) {
            ((MyclassFragment) fragmentList.get(0)).refreshFragment(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the back-image click handler to this activity's
        // views.
        ButterKnife.bind(MyfavoriteActivity.this);
    }

    @OnClick(R.id.favorite_back_img)
    public void onViewClicked() {
        this.finish();
    }
}
