package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * when item is drag, the listener will be trigger;
 */
public interface OnItemDragListener {
    /**
     * This method will be called when the dragging is started.
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * This method will be called while the item is being dragged.
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);
    /**
     * This method will be called when the dragging is ended.  override onItemDragStart to get real position
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);

}
