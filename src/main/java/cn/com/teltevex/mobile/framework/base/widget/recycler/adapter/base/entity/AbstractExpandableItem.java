/*
 * Keeps an expandable entry's state: an expanded flag, held in mExpandable and false by default,
 * and a child list that stays null until addSubItem first creates it. So getSubItems can return
 * null, while hasSubItem reports false for both a null list and an empty one.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper to implement expandable item.
 * if you don't want to extent a class, you can also implement the interface IExpandable
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
