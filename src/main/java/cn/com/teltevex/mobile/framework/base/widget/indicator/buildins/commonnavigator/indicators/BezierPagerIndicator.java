/*
 * Draws from the navigator's shared PositionData list plus the latest position and offset. Each
 * scroll callback stores those values and invalidates, and onDraw recomputes the circles, the
 * color and the connecting path from scratch. Selection and scroll-state callbacks are ignored.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.UIUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.model.PositionData;

/**
 * 贝塞尔曲线指示器：两个圆以曲线相连，前圆先移到下一个标题并变大，后圆随后跟上并变小；
 * 圆心在标题内容的中心，再下移yOffset
 */
public class BezierPagerIndicator extends View implements IPagerIndicator {
    private float mMaxCircleRadius;
    private float mMinCircleRadius;
    private float mYOffset;
    private List<Integer> mColors;
    /**
     * Replaced by the navigator's own list in onPositionDataProvide, so later layouts update it in
     * place.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public BezierPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // Default radii are 3.5 dp and 2 dp; the setters override them with pixel values.
        mMaxCircleRadius = UIUtil.dip2px(context, 3.5);
        mMinCircleRadius = UIUtil.dip2px(context, 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // The last title pairs with itself, so on the last page both circles sit on it.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(mPosition, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(mPosition + 1, last)));
        float startX = current.contentCenterX();
        float endX = next.contentCenterX();
        float y = current.contentCenterY() + (next.contentCenterY() - current.contentCenterY()) * mOffset + mYOffset;
        // 前半程前圆移动，后半程后圆移动
        float leadX = startX + (endX - startX) * Math.min(1f, mOffset * 2);
        // Example with offset 0.25: the lead circle has covered half the distance and the trail
        // circle none. At 0.75 the lead has arrived and the trail is halfway.
        float trailX = startX + (endX - startX) * Math.max(0f, mOffset * 2 - 1);
        // The lead circle grows from min to max radius while the trail circle shrinks from max to
        // min. At offset 0.5 both equal the average of the two radii.
        float leadRadius = mMinCircleRadius + (mMaxCircleRadius - mMinCircleRadius) * mOffset;
        float trailRadius = mMaxCircleRadius + (mMinCircleRadius - mMaxCircleRadius) * mOffset;
        // Without colors, the paint keeps its current color. Page colors repeat modulo the list
        // size and blend by offset from this page's color to the next page's color.
        if (mColors != null && !mColors.isEmpty()) {
            int size = mColors.size();
            mPaint.setColor(UIUtil.blendColor(mOffset, mColors.get(Math.abs(mPosition) % size),
                    mColors.get(Math.abs(mPosition + 1) % size)));
        }
        canvas.drawCircle(leadX, y, leadRadius, mPaint);
        canvas.drawCircle(trailX, y, trailRadius, mPaint);
        float midX = (leadX + trailX) / 2;
        mPath.reset();
        // The path runs from the trail's top to the lead's top along a curve pulled to the center
        // line at midX, then down the lead's diameter, then back along a mirrored curve. This
        // gives a waist that narrows between the two circles.
        mPath.moveTo(trailX, y - trailRadius);
        mPath.quadTo(midX, y, leadX, y - leadRadius);
        mPath.lineTo(leadX, y + leadRadius);
        mPath.quadTo(midX, y, trailX, y + trailRadius);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the caller's list reference rather than a copy.
        mPositionDataList = dataList;
        invalidate();
    }

    public void setMaxCircleRadius(float maxCircleRadius) {
        mMaxCircleRadius = maxCircleRadius;
        invalidate();
    }

    public void setMinCircleRadius(float minCircleRadius) {
        mMinCircleRadius = minCircleRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array, so the colors are used in argument order.
        mColors = Arrays.asList(colors);
        invalidate();
    }
}
