/*
 * Narrows the base decoration's hasDivider so that every item except the adapter's last gets a
 * divider, both in reserved space and in drawing.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The plain divider of {@link DividerItemDecoration}, between items only: none follows the last item.
 */
public class TempDividerItemDecoration extends DividerItemDecoration {

    public TempDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    protected boolean hasDivider(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // NO_POSITION covers views with no adapter position, such as a removed item. With 5 items,
        // positions 0 to 3 pass and position 4 does not.
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }
}
