/*
 * Integer constants naming the idle, dragging and settling scroll states.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator;

public interface ScrollState {
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;
}
