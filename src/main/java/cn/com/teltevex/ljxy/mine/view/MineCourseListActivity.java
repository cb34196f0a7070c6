/*
 * Shows the user's courses in two swipeable tabs, recorded courses and live courses, under a
 * rounded pill-shaped tab indicator, and builds them only once the login token has been checked.
 * initViewModule gets the view models and observes the token result, and lastInit then starts the
 * check for the current user. initViewModule must therefore run first, because lastInit uses
 * checkTokenVm. initView runs when the check succeeds or when a re-login succeeds. It gives the
 * pager its adapter, builds the tab titles and indicator, and links the indicator to the pager.
 * The back button closes the page.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.viewmodel.CheckTokenVm;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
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

import java.util.Arrays;
import java.util.List;

/**
 * 我的页面的 直播和课程选项 列表
 */
public class MineCourseListActivity extends LJXYBaseActivity {


    /**
     * Filled in by MineCourseListActivity_ViewBinding. Until initView runs, the pager has no
     * adapter and shows no pages.
     */
    @BindView(R.id.vp_mine_course)
    ViewPager vp_mine_course;
    @BindView(R.id.custom_indicator_mine_course)
    MagicIndicator custom_indicator_mine_course;

    private CourseVM courseVM;

    private CheckTokenVm checkTokenVm;

    private MineCourseListFragment mineCourseListFragment;

    private MineLiveCourseListFragment mineLiveCourseListFragment;

    /**
     * Assigned in initView, which builds a new tab adapter each time it runs.
     */
    private FragmentPagerAdapter mineCourseListAdapter;

    private FragmentManager fragmentManager;

    @Override
    protected int getRootView() {
        return R.layout.activity_mine_course_list;
    }

    @Override
    protected void initViewModule() {
        // ViewModelProviders.of(this) scopes both view models to this activity, so the same
        // instances survive a configuration change.
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        checkTokenVm = ViewModelProviders.of(this).get(CheckTokenVm.class);
        // Because the activity is the lifecycle owner, results are delivered only while it is
        // active, and the observer is removed when it is destroyed.
        checkTokenVm.checkTokenResult.observe(this, tokenResultObserver);
    }


    private Observer<ModuleResult<ResultEntity>> tokenResultObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            // Only the success flag is read. A failed check leaves the pager empty, with no tabs.
            boolean isSuccess = resultEntityModuleResult.data.getSuccess();
            if(isSuccess){
                initView();
            }
        }
    };

    /**
     * 返回按钮，关闭页面
     */
    @OnClick({R.id.rl_title_back})
    public void clickedView(View v) {
        // Only closes this page. The back row is wired up in the view binding.
        finish();
    }

    @Override
    protected void lastInit() {
        super.lastInit();

        // A passing token check reaches initView through the token observer; this listener runs only
        // after the re-login that an expired token leads to.
        onlySetCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                initView();
            }
        });

        // Reads the logged-in user from global state, so a user must already be stored there
        // before this page opens.
        checkTokenVm.checkLoginTokenPastDue(LJXYGlobalVariables.getInstance().getUser().getId());
    }

    protected void initView() {

        // Uses the activity's support fragment manager, so the tab fragments belong to this
        // activity.
        mineCourseListAdapter = new MineCourseTabAdapter(getSupportFragmentManager());
        vp_mine_course.setAdapter(mineCourseListAdapter);

        custom_indicator_mine_course.setBackgroundResource(R.drawable.bg_ushape_corner_blue);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Titles are matched to pages by position: tapping the title at index i selects pager page
        // i, so index 0 is courses and index 1 is live.
        final List<String> mDataList = Arrays.asList("课程","直播");
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(ScreenUtil.dp2px(18.0F));
                clipPagerTitleView.setTextColor(Color.parseColor("#FF3A9AFF"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title always jumps to its
                        // own page.
                        vp_mine_course.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                UShapePagerIndicator indicator1 = new UShapePagerIndicator(context);
                // Pill geometry: the indicator is 28dp tall with a 1dp border. The line is 28 −
                // 2×1 = 26dp high, and the radius is half of that, 13dp, so both ends are fully
                // round. At density 2 this gives 56px, 2px, 52px and 26px.
                float navigatorHeight = ScreenUtil.dp2px(28.0F);//indicator的总高度
                float borderWidth = UIUtil.dip2px(context, 1.0);//边框的宽度
                float lineHeight = navigatorHeight - 2 * borderWidth;
                float roundRadius = (lineHeight / 2);
                indicator1.setLineHeight(lineHeight);
                indicator1.setRoundRadius(roundRadius);
                // Moving the line down by the border width keeps the pill inside the 1dp border
                // drawn by the blue background.
                indicator1.setYOffset(borderWidth);
                indicator1.setColors(Color.parseColor("#FF3A9AFF"));
                return indicator1;
            }
        });

        custom_indicator_mine_course.setNavigator(commonNavigator);
        // Links the indicator to the pager, so the indicator follows swipes as well as taps.
        ViewPagerHelper.bind(custom_indicator_mine_course, vp_mine_course);
    }

}
