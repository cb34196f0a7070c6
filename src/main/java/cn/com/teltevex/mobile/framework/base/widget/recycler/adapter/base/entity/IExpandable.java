/*
 * An item that has a level, an expanded flag that can be set, and a list of sub items of type T.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity;

import java.util.List;

/**
 * Common abstraction for items with sub items
 *
 */

public interface IExpandable<T> {
    int getLevel();
    boolean isExpanded();
    List<T> getSubItems();
    void setExpanded(boolean expanded);
}
