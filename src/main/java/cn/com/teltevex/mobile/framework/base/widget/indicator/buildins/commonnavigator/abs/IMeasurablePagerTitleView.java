/*
 * A pager title view that also reports the left, top, right and bottom of its content.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();
    int getContentTop();
    int getContentRight();
    int getContentBottom();
}
