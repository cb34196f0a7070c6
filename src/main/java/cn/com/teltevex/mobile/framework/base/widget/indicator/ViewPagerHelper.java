/*
 * Connects a ViewPager to a MagicIndicator by relaying each page-change callback unchanged.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * 简化和ViewPager绑定
 */
public class ViewPagerHelper {

    /** 把ViewPager的翻页事件转发给指示器，并同步当前页 */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The listener reports only later changes, so the current page is pushed once now. Each
        // call adds another listener, so binding the same pair twice relays every event twice.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
