/*
 * Draws a round progress ring: a light grey full circle, a blue arc from the top sweeping
 * clockwise in proportion to the progress, and the percentage as centered text. setProgress clamps
 * its input to 0 to 100 and redraws only on change. onDraw sizes the ring and the text from the
 * smaller side of the padded content area.
 */
package cn.com.teltevex.ljxy.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上从顶部顺时针画出进度弧，中间显示百分比（学习进度用，进度 0~100）
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setColor(0xFFE6E6E6);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF3A9AFF);
        mTextPaint.setColor(0xFF3A9AFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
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
        // Equal values skip the redraw. For example, setProgress(150) when the progress is already
        // 100 clamps to 100 and does nothing.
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
        // Asks for 40dp square. resolveSize keeps that unless the spec is exact or its limit is
        // smaller.
        int defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(contentWidth, contentHeight);
        // A zero or negative content area, as when padding exceeds the size, draws nothing.
        if (diameter <= 0) {
            return;
        }
        // The ring is a tenth of the diameter thick, at least 1px.
        float strokeWidth = Math.max(1f, diameter / 10f);
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeWidth(strokeWidth);

        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // Half the stroke is taken off so the stroke, which is centered on the path, stays inside
        // the content area. For example, a 100px diameter gives a stroke of 10 and a radius of 45,
        // reaching 50 from the center.
        float radius = (diameter - strokeWidth) / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        if (mProgress > 0) {
            // The sweep is 3.6 degrees per percent, so 25 gives a 90 degree arc from the top to
            // the right side.
            canvas.drawArc(mArcRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
        }

        mTextPaint.setTextSize(diameter / 4f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centers the glyphs vertically on cy, since
        // ascent is negative and descent is positive.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mProgress + "%", cx, baseline, mTextPaint);
    }
}
