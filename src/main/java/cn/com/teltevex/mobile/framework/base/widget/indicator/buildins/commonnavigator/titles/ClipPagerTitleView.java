/*
 * Draws a single line of text twice: first whole in the text colour, then, clipped to part of the
 * view's width, in the clip colour. This makes the second colour appear to sweep across as the
 * indicator moves. The selection callbacks set how much of the text is clipped and from which
 * side. The measured size follows the content width and height plus padding, and the content edges
 * it reports are in the parent's coordinates for indicators to use. Subclasses change the layout
 * through contentWidth, contentHeight and textCenterY.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.UIUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 文字被指示器覆盖的部分用clipColor绘制（按滚动进度裁剪），其余部分用textColor绘制
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    private boolean mLeftToRight;   // 裁剪区域是否靠左
    /**
     * Share of the width drawn in the clip colour, from 0 to 1; at 0 the second pass is skipped.
     */
    private float mClipPercent;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    /** 内容宽度，决定标题宽度 */
    protected float contentWidth() {
        return mPaint.measureText(mText);
    }

    /** 内容高度，决定标题的自然高度 */
    protected float contentHeight() {
        return textHeight();
    }

    /** 文字中心的纵坐标 */
    protected float textCenterY() {
        return getHeight() / 2f;
    }

    private float textHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounded up so truncation never cuts the text; resolveSize then applies the parent's
        // limits.
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(contentHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - mPaint.measureText(mText)) / 2;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative, so this moves the baseline down by half the glyph box: a centre of
        // 20, ascent -15 and descent 5 give a baseline of 25.
        float baseline = textCenterY() - (metrics.ascent + metrics.descent) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, baseline, mPaint);
        if (mClipPercent <= 0) {
            return;
        }
        // save and restore keep the clip from reaching anything drawn later on this canvas.
        canvas.save();
        // A width of 100 and a percent of 0.3 clip to 0..30 from the left or to 70..100 from the
        // right.
        float clipWidth = getWidth() * mClipPercent;
        if (mLeftToRight) {
            canvas.clipRect(0, 0, clipWidth, getHeight());
        } else {
            canvas.clipRect(getWidth() - clipWidth, 0, getWidth(), getHeight());
        }
        mPaint.setColor(mClipColor);
        canvas.drawText(mText, x, baseline, mPaint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mClipPercent = 1f;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mClipPercent = 0f;
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // 指示器向右离开时，仍被覆盖的是右边部分
        mLeftToRight = !leftToRight;
        // Leaving 25% means 75% is still covered.
        mClipPercent = 1f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mLeftToRight = leftToRight;
        mClipPercent = enterPercent;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        // getLeft turns the view-relative text start into the parent's coordinates: left 200,
        // width 100 and a text width of 60 give 220.
        return getLeft() + (int) ((getWidth() - mPaint.measureText(mText)) / 2);
    }

    @Override
    public int getContentTop() {
        return getTop() + (int) (textCenterY() - textHeight() / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (int) ((getWidth() + mPaint.measureText(mText)) / 2);
    }

    @Override
    public int getContentBottom() {
        return getTop() + (int) (textCenterY() + textHeight() / 2);
    }

    public void setText(String text) {
        // Null becomes an empty string, so measureText and drawText always get a string;
        // requestLayout is called because the width follows the text.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }
}
