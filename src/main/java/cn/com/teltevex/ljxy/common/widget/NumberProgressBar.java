/*
 * Draws a horizontal progress bar whose percentage label travels with the end of the reached
 * segment. setProgress clamps the value into 0..MAX, stores it and invalidates. onMeasure asks for
 * enough height for the text or the thicker bar. onDraw splits the padded width between the
 * reached bar, the label with a gap on each side, and the unreached bar. Paints and dp sizes are
 * fixed in the constructor, so only mProgress changes between draws.
 */
package cn.com.teltevex.ljxy.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带数字的水平进度条：已完成部分（蓝）+ 百分比文字 + 未完成部分（灰），文字随进度移动（下载进度用，进度 0~100）
 */
public class NumberProgressBar extends View {

    /**
     * Upper bound of the scale; onDraw divides by it, so progress maps linearly onto the bar
     * width.
     */
    private static final int MAX = 100;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Bar thicknesses and the gap on each side of the label, converted from dp once at
     * construction (2, 1 and 3 dp).
     */
    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    private final float mTextOffset;

    /**
     * Starts at 0 and stays within 0..MAX, because setProgress is the only writer.
     */
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedBarHeight = dp2px(2f);
        mUnreachedBarHeight = dp2px(1f);
        mTextOffset = dp2px(3f);
        mReachedPaint.setColor(0xFF3A9AFF);
        mUnreachedPaint.setColor(0xFFCCCCCC);
        mTextPaint.setColor(0xFF3A9AFF);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 设置进度，超出 0~100 的值按边界处理
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > MAX) {
            progress = MAX;
        }
        // Redraws only on a real change, so values that clamp alike cost nothing, e.g. 150 and 200
        // both become 100.
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
        }
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Height is the taller of the text line (descent minus ascent) and either bar, rounded up,
        // plus vertical padding. Width defaults to 100 dp plus horizontal padding. resolveSize
        // lets an exact or smaller parent spec win.
        int desiredHeight = (int) Math.ceil(Math.max(textHeight, Math.max(mReachedBarHeight, mUnreachedBarHeight)))
                + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) dp2px(100) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float usable = right - left;
        if (usable <= 0) {
            return;
        }

        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        // The bars share what is left after the label and both gaps. E.g. 200 px usable, 30 px
        // text and 3 px offset leave 164 px, so at 50% the reached bar ends 82 px after left. The
        // value is clamped to 0 when the label alone is wider.
        float barsWidth = usable - textWidth - mTextOffset * 2;
        if (barsWidth < 0) {
            barsWidth = 0;
        }

        float reachedEnd = left + barsWidth * mProgress / MAX;
        // At 0% no reached bar is drawn, and the label starts flush at the left edge instead of
        // after a gap.
        if (mProgress > 0) {
            canvas.drawRect(left, centerY - mReachedBarHeight / 2f, reachedEnd,
                    centerY + mReachedBarHeight / 2f, mReachedPaint);
        }

        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline so the midpoint between ascent and descent lands on centerY, lining
        // the text up with the bars.
        float baseline = centerY - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, textStart, baseline, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        // At 100% unreachedStart works out to left + usable, which is right, so the grey bar is
        // skipped unless the label overflowed.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedBarHeight / 2f, right,
                    centerY + mUnreachedBarHeight / 2f, mUnreachedPaint);
        }
    }
}
