/*
 * Extends ScrollView to pass every scroll position change, with the new and old horizontal and
 * vertical offsets, to one optional listener after ScrollView's own handling.
 */
package cn.com.teltevex.ljxy.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滑动距离的ScrollView
 */
public class ListenerScrollView extends ScrollView {

    /**
     * While this is null, scroll changes are not reported.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops the callbacks.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 滑动回调：当前与之前的横向、纵向滑动距离
     */
    public interface OnScrollChangeListener {
        void onScrollChanged(ListenerScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
