/*
 * Supplies CommonNavigator with its title count, its title views and an optional indicator, and
 * lets callers trigger a rebuild. Observers register through the DataSetObservable.
 * notifyDataSetChanged calls each observer's onChanged, which in CommonNavigator runs a full init.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * CommonNavigator的数据源：标题个数、每个标题的View以及指示器
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    /**
     * Each returned title must also be a View, because CommonNavigator casts it in order to add it
     * to its row.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** 返回null表示不画指示器 */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /** 数据变化后重建标题 */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
