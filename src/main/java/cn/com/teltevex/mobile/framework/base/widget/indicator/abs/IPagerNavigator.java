/*
 * Callbacks a navigator receives: the pager's selection, scroll-state and scroll-offset events, a
 * notice to refresh its own data, and being attached to or detached from the MagicIndicator.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.abs;

/**
 * 通用的ViewPager帮助类，各种交互封装实现
 */
public interface IPagerNavigator {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void notifyDataSetChanged();//用于指示器自行适配内部数据

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
