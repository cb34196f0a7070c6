/*
 * Holds, for one title, the edges of the title view and the edges of its content, which indicators
 * read to place themselves.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.model;

/**
 * 保存指示器标题的坐标（标题本身与其内容），坐标相对于标题容器
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    /**
     * Float division keeps the half pixel: mLeft 0 and mRight 5 give 2.5.
     */
    public float horizontalCenter() {
        return (mLeft + mRight) / 2f;
    }

    public float contentCenterX() {
        return (mContentLeft + mContentRight) / 2f;
    }

    public float contentCenterY() {
        return (mContentTop + mContentBottom) / 2f;
    }
}
