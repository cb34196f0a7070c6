/*
 * Wraps one list item's root view, finds its child views by id only once, and keeps them in a
 * cache that belongs to this holder. getView is the one path that every setter takes to a view,
 * and each setter returns the holder so calls can chain. Click wiring reaches back to the adapter
 * given through setAdapter, so child clicks are forwarded only once that adapter is set.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder of {@link BaseQuickAdapter}: caches the views of an item and offers chained helpers to fill them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views of this item, by id, found once.
     */
    private final SparseArray<View> views;

    /**
     * The adapter this holder belongs to, whose child click listener gets the clicks.
     */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(final View view) {
        super(view);
        this.views = new SparseArray<>();
    }

    /**
     * Sets the text of a TextView.
     *
     * @param viewId the id of the TextView
     * @param value  the text to show
     * @return this holder, for chaining
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // The cast is unchecked: an id that names a view of another type fails here with a
        // ClassCastException, and an unknown id gives null, so setText then throws a
        // NullPointerException.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Sets the image of an ImageView from a drawable resource.
     *
     * @param viewId     the id of the ImageView
     * @param imageResId the drawable
     * @return this holder, for chaining
     */
    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Makes a child view of the item report its clicks to the adapter's
     * {@link BaseQuickAdapter.OnItemChildClickListener}.
     *
     * @param viewId the id of the child view
     * @return this holder, for chaining
     */
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        final View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // The listener reads adapter and its listener on every click, not when it is wired. A
            // holder wired before setAdapter still works, and so does a listener set later on the
            // adapter; if either is null, the click is dropped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        // getLayoutPosition gives the item's position in the current layout at the
                        // moment of the click, not the position it had when the listener was set.
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getLayoutPosition());
                    }
                }
            });
        }
        return this;
    }

    /**
     * Finds a view of the item by id, from the cache when it was looked up before.
     *
     * @param viewId the id of the view
     * @return the view, or null when the item has none with this id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A miss also stores the findViewById result, which is null for an unknown id. A stored
        // null still reads as a miss, so such ids are searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Called by the adapter when it creates this holder.
     */
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
