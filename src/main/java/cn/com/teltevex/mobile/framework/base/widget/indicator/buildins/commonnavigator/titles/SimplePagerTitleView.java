/*
 * Shows a centred, single-line title whose text colour switches between two stored colours on
 * selection. It reports the edges of the drawn text, in the parent's coordinates, for indicators
 * that fit their width to the content.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.UIUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 带文本的指示器标题，选中时显示选中颜色，否则显示普通颜色；
 * 内容坐标为文字所占区域，相对于标题所在的容器
 */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        // A single line with an end ellipsis, so a long title keeps one text height and stays
        // within the view's width.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private float textWidth() {
        // Capped at the view width, since an ellipsized text is never drawn wider than the view.
        return Math.min(getPaint().measureText(getText().toString()), getWidth());
    }

    private float textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    public int getContentLeft() {
        // The centred text span is shifted by getLeft into parent coordinates: left 200, width 100
        // and a text width of 60 give 220 here and 280 on the right.
        return getLeft() + (int) ((getWidth() - textWidth()) / 2);
    }

    @Override
    public int getContentTop() {
        return getTop() + (int) ((getHeight() - textHeight()) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (int) ((getWidth() + textWidth()) / 2);
    }

    @Override
    public int getContentBottom() {
        return getTop() + (int) ((getHeight() + textHeight()) / 2);
    }

    public void setSelectedColor(int selectedColor) {
        // Only stored; the colour shows at the next onSelected or onDeselected.
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
