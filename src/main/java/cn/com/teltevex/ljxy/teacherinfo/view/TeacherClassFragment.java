/*
 * Shows a teacher's courses as three swipeable tabs (all, live, recorded) under a row of titles,
 * with a floating button that scrolls the visible tab's list back to the top. lastInit wires these
 * up in order: it resizes the pager, gives the pager its adapter, links the indicator to that
 * pager and hooks up the button. The adapter records each page fragment it instantiates in
 * teacherCourseListFragments by position, and the button reads from that list. The tab count and
 * order appear in both the pager adapter and the indicator adapter, and the two must stay in step.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.ViewPagerHelper;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.CommonNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class TeacherClassFragment extends LJXYBaseFragment {
    @BindView(R.id.custom_teacher_class_indicator)
    MagicIndicator custom_teacher_class_indicator;
    @BindView(R.id.vp_teacher_course)
    ViewPager vp_teacher_course;
    @BindView(R.id.to_top_button_teacher_course)
    FloatingActionButton to_top_button_teacher_course;

    /**
     * Pager height minus 220dp, measured on the first layout of an expanding call; later expanding
     * calls reuse it instead of measuring again.
     */
    private int diffedHeight;

    /**
     * Page fragments indexed by pager position, created lazily by the adapter and possibly holding
     * null gaps until every page exists.
     */
    private List<TeacherCourseListFragment> teacherCourseListFragments;

    @Override
    protected void initViewModule() {

    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // If the pager has not been laid out yet, the resize is deferred to its first layout pass.
        reSetHeight(true);
        initViewPager();
        initIndicator();
        initFloatButton();
    }

    private void initFloatButton() {
        to_top_button_teacher_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current pager index as a list index; the adapter stores each page at
                // its position in instantiateItem.
                teacherCourseListFragments.get(vp_teacher_course.getCurrentItem()).toTop();
            }
        });
    }

    /**
     * Expanding shrinks the pager by 220dp, and collapsing makes it fill its parent in both
     * dimensions. A height of 0 means no layout has happened yet, so the work waits for the next
     * global layout. Otherwise the params are applied at once, and the expand branch reuses
     * diffedHeight.
     */
    public void reSetHeight(final boolean isExpand) {
        int originHeight = vp_teacher_course.getHeight();
        if (originHeight == 0) {
            ViewTreeObserver vto1 = vp_teacher_course.getViewTreeObserver();
            vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (isExpand) {
                        // For example, a 1000px pager at 2x density loses 440px and becomes 560px.
                        diffedHeight = vp_teacher_course.getHeight() - ScreenUtil.dp2px(220);
                        ViewGroup.LayoutParams params = vp_teacher_course.getLayoutParams();
                        params.height = diffedHeight;
                        vp_teacher_course.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = vp_teacher_course.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        vp_teacher_course.setLayoutParams(params);
                    }
                    // The listener must remove itself, because setting params triggers another
                    // layout, and a listener left in place would subtract 220dp again on every
                    // pass.
                    ViewTreeObserver obs = vp_teacher_course.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                }
            });
        } else {
            if (isExpand) {
                ViewGroup.LayoutParams params = vp_teacher_course.getLayoutParams();
                params.height = diffedHeight;
                vp_teacher_course.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = vp_teacher_course.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                vp_teacher_course.setLayoutParams(params);
            }
        }

    }

    private void initViewPager() {
        TeacherCoursePagerAdapter tabAdapter = new TeacherCoursePagerAdapter(getChildFragmentManager());
        // A limit of 5 exceeds the at most two neighbours any of the three pages has, so once
        // created each page stays alive and keeps its slot in teacherCourseListFragments.
        vp_teacher_course.setOffscreenPageLimit(5);
        vp_teacher_course.setAdapter(tabAdapter);
    }

    /**
     * The null check lets callers switch tabs before the views are bound, or after unbind has
     * cleared them, without a crash.
     */
    public void setCurrentItem(int index) {
        if (vp_teacher_course != null) {
            vp_teacher_course.setCurrentItem(index);
        }
    }

    private class TeacherCoursePagerAdapter extends FragmentPagerAdapter {

        public TeacherCoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The list is padded with nulls up to the position, so pages may arrive in any order:
         * position 2 arriving first gives [null, null, page]. The cast requires every page to be a
         * TeacherCourseListFragment.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (teacherCourseListFragments == null) {
                teacherCourseListFragments = new ArrayList<>();
            }
            while (teacherCourseListFragments.size() <= position) {
                teacherCourseListFragments.add(null);
            }
            teacherCourseListFragments.set(position, (TeacherCourseListFragment) item);
            return item;
        }

        /**
         * Position selects the course type filter handed to the new list fragment: 0 passes null
         * for all courses, 1 passes "03" and 2 passes "00", the codes NewCourseList maps to live
         * and recorded. strArgument goes to every page unchanged.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment currentFragment = null;
            // instantiateItem stores each page, new or restored, at its position in the list.
            switch (position) {
                case 0:
                    TeacherCourseListFragment fragment1 = TeacherCourseListFragment.newInstance(strArgument, null);
                    currentFragment = fragment1;
                    break;
                case 1:
                    TeacherCourseListFragment fragment2 = TeacherCourseListFragment.newInstance(strArgument, "03");
                    currentFragment = fragment2;
                    break;
                case 2:
                    TeacherCourseListFragment fragment3 = TeacherCourseListFragment.newInstance(strArgument, "00");
                    currentFragment = fragment3;
                    break;
            }
            return currentFragment;
        }


        @Override
        public int getCount() {
            // Must match the indicator's count and the cases in getItem; any other position would
            // produce a null fragment.
            return 3;

        }
    }

    /**
     * Stores the argument under the "ARGUMENT_STR_TYPE" key in the fragment arguments, which
     * Android keeps when it re-creates the fragment.
     */
    public static TeacherClassFragment newInstance(String argument) {
        Bundle args = new Bundle();
        args.putString("ARGUMENT_STR_TYPE", argument);
        TeacherClassFragment fragment = new TeacherClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.teacherclass_fragment;
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(hostActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                if (index == 0) {
                    simplePagerTitleView.setText("全部课程");
                }
                if (index == 1) {
                    simplePagerTitleView.setText("直播课");
                }
                if (index == 2) {
                    simplePagerTitleView.setText("录播课");
                }
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3A9AFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_teacher_course.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        custom_teacher_class_indicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, which by this point already has its adapter from
        // initViewPager.
        ViewPagerHelper.bind(custom_teacher_class_indicator, vp_teacher_course);
    }
}
