/*
 * Draws a bar along the bottom edge of the view that slides and stretches between two titles while
 * pages scroll. onPositionDataProvide supplies one PositionData per title, and onPageScrolled
 * stores the page and the fraction. onDraw then interpolates the bar's left and right edges
 * between the current and next titles, using either their full bounds or their content bounds
 * depending on the mode. When colours are set, the bar colour is also blended from one list entry
 * to the next. Every setter only stores its value and calls invalidate, so a change shows at the
 * next draw.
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
 * 直线指示器，画在选中标题的底部，随ViewPager滚动移动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;   // 直线宽度与标题同宽
    public static final int MODE_WRAP_CONTENT = 1; // 直线宽度与文字同宽

    /**
     * Any value other than MODE_WRAP_CONTENT makes the bar use the title's full left and right
     * edges.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mRoundRadius;
    private List<Integer> mColors;
    /**
     * Kept as given, not copied; it is indexed by title position and read only in onDraw.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Page position and fraction from the last onPageScrolled; the bar is drawn mOffset of the way
     * from title mPosition to title mPosition + 1.
     */
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Both indexes are clamped to the list, so on the last title current and next are the same
        // title and the bar stops there instead of going out of range.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(mPosition, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(mPosition + 1, last)));
        float left;
        float right;
        if (mMode == MODE_WRAP_CONTENT) {
            // Linear interpolation: with current.mContentLeft 100, next.mContentLeft 200 and
            // mOffset 0.25, left is 125.
            left = current.mContentLeft + (next.mContentLeft - current.mContentLeft) * mOffset;
            right = current.mContentRight + (next.mContentRight - current.mContentRight) * mOffset;
        } else {
            left = current.mLeft + (next.mLeft - current.mLeft) * mOffset;
            right = current.mRight + (next.mRight - current.mRight) * mOffset;
        }
        // The size check keeps the modulo below from dividing by zero; without colours the paint
        // keeps the colour it already has. Colours repeat: with three colours and mPosition 4,
        // entries 1 and 2 are passed to UIUtil.blendColor together with mOffset.
        if (mColors != null && !mColors.isEmpty()) {
            int size = mColors.size();
            mPaint.setColor(UIUtil.blendColor(mOffset, mColors.get(Math.abs(mPosition) % size),
                    mColors.get(Math.abs(mPosition + 1) % size)));
        }
        // The bar's bottom is the view's bottom, and the bar is mLineHeight tall, which is 3 dp
        // unless setLineHeight changed it.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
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

    public void setMode(int mode) {
        mMode = mode;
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

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }
}
