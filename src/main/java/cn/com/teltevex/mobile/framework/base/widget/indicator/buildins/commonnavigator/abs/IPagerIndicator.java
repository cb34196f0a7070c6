/*
 * An indicator receives the pager's scroll-state, scroll-offset and selection events, and is
 * handed a PositionData list through onPositionDataProvide.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs;

import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
