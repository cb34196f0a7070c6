/*
 * Draws a rounded rectangle behind the selected title that slides between titles as pages scroll,
 * spanning each title's full left-to-right bounds. Position data comes from onPositionDataProvide,
 * and the page and fraction come from onPageScrolled. onDraw interpolates between the current and
 * next titles, with both indexes clamped to the list. The shape's top is mYOffset from the view's
 * top, and its height is mLineHeight, 26 dp by default.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.UIUtil;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.model.PositionData;

/**
 * 两端为半圆的胶囊形指示器，铺满选中标题的宽度，从顶部下移yOffset
 */
public class UShapePagerIndicator extends View implements IPagerIndicator {
    private float mLineHeight;
    /**
     * Starts at 0, which gives square corners; a radius of half mLineHeight gives fully round
     * ends.
     */
    private float mRoundRadius;
    private float mYOffset;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public UShapePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 26);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Clamping makes current and next the same title at the end of the list, so the shape
        // rests on the last title.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(mPosition, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(mPosition + 1, last)));
        // With current.mLeft 40, next.mLeft 140 and mOffset 0.5, left is 90; right moves the same
        // way, so the width changes smoothly between titles of different widths.
        float left = current.mLeft + (next.mLeft - current.mLeft) * mOffset;
        float right = current.mRight + (next.mRight - current.mRight) * mOffset;
        // Skipped for a null or empty list, which also keeps the modulo from dividing by zero;
        // entries are chosen by position modulo the list size.
        if (mColors != null && !mColors.isEmpty()) {
            int size = mColors.size();
            mPaint.setColor(UIUtil.blendColor(mOffset, mColors.get(Math.abs(mPosition) % size),
                    mColors.get(Math.abs(mPosition + 1) % size)));
        }
        // Measured from the top, not the bottom, so the placement does not depend on getHeight.
        mRect.set(left, mYOffset, right, mYOffset + mLineHeight);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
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
        mPositionDataList = dataList;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }
}
