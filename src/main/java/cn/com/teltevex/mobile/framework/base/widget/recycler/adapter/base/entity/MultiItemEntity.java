/*
 * An item that reports an integer type, so item kinds can be told apart.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity;

/**
 * Abstraction for multi-item
 */
public interface MultiItemEntity {
    int getItemType();
}
