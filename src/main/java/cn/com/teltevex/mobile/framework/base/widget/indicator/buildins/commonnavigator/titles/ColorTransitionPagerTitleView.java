/*
 * Sets the title's text colour from the scroll progress through UIUtil.blendColor, and leaves the
 * selection callbacks doing nothing.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;

import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.UIUtil;

/**
 * 文字颜色随ViewPager滚动在普通颜色与选中颜色之间渐变的标题
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The colours are passed selected-then-normal here and normal-then-selected in onEnter, so
        // a leaving title and an entering title fade in opposite directions.
        setTextColor(UIUtil.blendColor(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(UIUtil.blendColor(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // 颜色由滚动进度决定
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
