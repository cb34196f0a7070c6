/*
 * Callbacks for a swiped RecyclerView item: one when the swipe starts, with the item's position;
 * one on each move, with the canvas, the x and y offsets and whether the item is still active; one
 * when the item has been swiped away; and clearView.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * when item is Swipe, the listener will be trigger;
 */
public interface OnItemSwipeListener {
    /**
     * This method will be called when the swiping is started.
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * This method will be called while the item is being swiped.
     * @param canvas
     * @param viewHolder
     * @param dX X-axis offset
     * @param dY    Y-axis offset
     * @param isCurrentlyActive     whether viewHolder is active now,s true when Swipe happened
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
    /**
     * This method will be called when the swiping is ended.  override onItemSwipeStart to get real position
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Like the start and swiped callbacks, clearView gets the view holder and a position; when it
     * is called is left to the code that drives this interface.
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);
}
