/*
 * Reserves DIVIDER_SIZE pixels after each item through getItemOffsets, then paints a rectangle of
 * DIVIDER_COLOR into that gap in onDraw: below the items of a vertical list, to the right of those
 * of a horizontal one. Both steps ask hasDivider for each item, so a subclass that overrides it
 * changes the reserved space and the painted line together and keeps them matched. The orientation
 * is fixed in the constructor and decides which edge both steps use.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain divider between the items of a list: a 1px light grey line after each item, below it in a vertical
 * list, to its right in a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These equal LinearLayoutManager's own values, so a layout manager's orientation can be
     * passed straight in.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    /*** 分割线颜色 **/
    private static final int DIVIDER_COLOR = 0xFFEEEEEE;
    /*** 分割线宽度，单位 px **/
    private static final int DIVIDER_SIZE = 1;

    private final Paint mPaint;
    private final int mOrientation;
    /**
     * One rectangle is reused for every child in every draw pass; each
     * getDecoratedBoundsWithMargins call overwrites it, so no Rect is allocated per frame.
     */
    private final Rect mBounds = new Rect();

    /**
     * @param context     the context of the list
     * @param orientation the list's orientation, {@link LinearLayoutManager#VERTICAL} or
     *                    {@link LinearLayoutManager#HORIZONTAL}
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than the two constants is refused here, so the else branches in
        // getItemOffsets and onDraw are always the horizontal case.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(DIVIDER_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @return whether a divider follows this item; every item has one here
     */
    protected boolean hasDivider(RecyclerView parent, View child, RecyclerView.State state) {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, view, state)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(canvas, parent, state);
        } else {
            drawHorizontal(canvas, parent, state);
        }
    }

    /**
     * Lines below the items of a vertical list.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (!hasDivider(parent, child, state)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The decorated bounds already include the DIVIDER_SIZE offset, so their bottom edge
            // is the bottom of the gap, and adding the rounded translation keeps the line with an
            // item that is moving. For example, a bounds bottom of 200 and a translationY of 10.4
            // give bottom 210 and top 209, a 1px band.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - DIVIDER_SIZE;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * Lines to the right of the items of a horizontal list.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (!hasDivider(parent, child, state)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // This mirrors the vertical case on the x axis: the band is the last DIVIDER_SIZE
            // pixels before the decorated right edge, shifted by the rounded translationX.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - DIVIDER_SIZE;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
