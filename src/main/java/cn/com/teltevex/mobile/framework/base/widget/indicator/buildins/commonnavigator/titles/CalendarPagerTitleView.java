/*
 * Extends the clipped date title with an optional small text and a short bar under the date, all
 * centred horizontally. It adds the bottom area to the measured height and moves the date's centre
 * up into the space left above that area, so the three pieces stack without overlapping.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.UIUtil;

/**
 * 日历条中的一天：日期数字（同ClipPagerTitleView），下方可有一行小字（如“今天”）和一条短横线（如有直播）
 */
public class CalendarPagerTitleView extends ClipPagerTitleView {
    private String mBottomText;
    private boolean mHasBottomLine;
    private final Paint mBottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineWidth;
    private final float mLineHeight;

    public CalendarPagerTitleView(Context context) {
        super(context);
        mLineWidth = UIUtil.dip2px(context, 12);
        mLineHeight = UIUtil.dip2px(context, 2);
        // Read after super has set the base text size, so the small text starts at half of it.
        mBottomPaint.setTextSize(mPaint.getTextSize() / 2);
    }

    /** 底部小字为日期字号的一半 */
    @Override
    public void setTextSize(float textSize) {
        // Set before calling super, because super's requestLayout leads to a measure that reads
        // bottomAreaHeight.
        mBottomPaint.setTextSize(textSize / 2);
        super.setTextSize(textSize);
    }

    /** 每天同宽：至少容纳两位数字 */
    @Override
    protected float contentWidth() {
        return Math.max(super.contentWidth(), mPaint.measureText("00"));
    }

    /** 小字与横线所占的底部高度 */
    private float bottomAreaHeight() {
        Paint.FontMetrics metrics = mBottomPaint.getFontMetrics();
        // Three line heights: one for the bar, one below it, and one gap between the bar and the
        // small text, matching the offsets used in onDraw.
        return (metrics.descent - metrics.ascent) + mLineHeight * 3;
    }

    @Override
    protected float contentHeight() {
        return super.contentHeight() + bottomAreaHeight();
    }

    @Override
    protected float textCenterY() {
        // Centres the date in the part above the bottom area: a height of 80 with a bottom area 20
        // high puts the centre at 30.
        return (getHeight() - bottomAreaHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Leaves one line height below the bar; the small text's baseline sits one more line
        // height above the bar, lifted by the descent so that its lowest glyphs end there.
        float lineTop = getHeight() - mLineHeight * 2;
        if (mBottomText != null) {
            float x = (getWidth() - mBottomPaint.measureText(mBottomText)) / 2;
            canvas.drawText(mBottomText, x, lineTop - mLineHeight - mBottomPaint.getFontMetrics().descent, mBottomPaint);
        }
        if (mHasBottomLine) {
            float left = (getWidth() - mLineWidth) / 2;
            canvas.drawRect(left, lineTop, left + mLineWidth, lineTop + mLineHeight, mLinePaint);
        }
    }

    public void setBottomText(String bottomText) {
        mBottomText = bottomText;
        invalidate();
    }

    public void setBottomTextColor(int bottomTextColor) {
        mBottomPaint.setColor(bottomTextColor);
        invalidate();
    }

    public void setHasBottomLine(boolean hasBottomLine) {
        mHasBottomLine = hasBottomLine;
        invalidate();
    }

    public void setBottomLineColor(int bottomLineColor) {
        mLinePaint.setColor(bottomLineColor);
        invalidate();
    }
}
