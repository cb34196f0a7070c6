/*
 * Picks each row's layout by the item's own type. getDefItemViewType asks the item for its type,
 * and onCreateDefViewHolder inflates the layout registered for that type with addItemType.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter of items of several kinds: each {@link MultiItemEntity} names its item type, and each type has its
 * own layout, registered with {@link #addItemType(int, int)}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * layouts indexed with their types
     */
    private SparseIntArray layouts;

    /**
     * The type reported for a null item.
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;

    /**
     * @param data the items; the list itself is kept and changed by the adapter, null means empty
     */
    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Data positions equal adapter positions here, since the base adapter calls this only for
        // positions below the data size.
        T item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        // A type with no registered layout gives TYPE_NOT_FOUND, which is then used as the layout
        // id.
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    /**
     * Registers the layout of an item type.
     *
     * @param type        the item type, as {@link MultiItemEntity#getItemType()} gives it
     * @param layoutResId its layout
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        // Created on the first registration, so types must be registered before the list creates
        // its first holder; registering a type again replaces its layout.
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }
}
