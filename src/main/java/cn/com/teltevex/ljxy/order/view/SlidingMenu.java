/*
 * Horizontal scroll view used as a swipe-to-reveal row. onMeasure sizes the content to the view's
 * width and the menu to a share of the screen width. dispatchTouchEvent works with the list's
 * OrderSlideAdapter so only one row drags or stays open. onTouchEvent replaces the scroll view's
 * fling with a snap to open or closed. mOpen is the settled state, and mTouching stops layout
 * passes from moving a row under a finger.
 */
package cn.com.teltevex.ljxy.order.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * 左滑显示菜单的列表项：唯一的子布局里第一个view是内容（宽度等于本控件），最后一个view是菜单（宽度为屏幕宽度的一定比例）；
 * 左滑超过菜单一半松手时展开，否则收起；所在列表的 OrderSlideAdapter 记录展开的菜单，同一时间只展开一个
 */
public class SlidingMenu extends HorizontalScrollView {

    /**
     * Default 0.2: on a 1080-pixel-wide screen the menu is 216 pixels.
     */
    private float mMenuWidthRatio = 0.2f;
    private int mMenuWidth;
    private boolean mOpen;
    /**
     * Movement past this distance on either axis marks the gesture as a drag rather than a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * Set on ACTION_DOWN when another row owns the gesture; every later event of that gesture is
     * then refused.
     */
    private boolean mIgnoreGesture;
    private boolean mTouching;
    private CustomOnClickListener mCustomOnClickListener;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 菜单的背景色、文字颜色和文字
     */
    public void setMenuTextStyle(int bgColor, int textColor, String text) {
        View menu = getMenuView();
        if (menu == null) {
            return;
        }
        menu.setBackgroundColor(bgColor);
        TextView menuText = findTextView(menu);
        if (menuText != null) {
            menuText.setTextColor(textColor);
            menuText.setText(text);
        }
    }

    /**
     * 菜单宽度占屏幕宽度的比例
     */
    public void resetMenuWith(float ratio) {
        mMenuWidthRatio = ratio;
        requestLayout();
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void closeMenu() {
        mOpen = false;
        // mOpen flips at once while the scroll animates, so a relayout mid-animation targets the
        // closed position.
        smoothScrollTo(0, 0);
    }

    private void openMenu() {
        mOpen = true;
        smoothScrollTo(mMenuWidth, 0);
        OrderSlideAdapter adapter = findAdapter();
        if (adapter != null) {
            // Tells the adapter which row is open, so a touch on another row can close it.
            adapter.holdOpenMenu(this);
        }
    }

    public void setCustomOnClickListener(CustomOnClickListener listener) {
        mCustomOnClickListener = listener;
    }

    private ViewGroup getWrapper() {
        // Expects one ViewGroup child holding content and menu; anything else yields null and
        // turns off sizing and styling.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) getChildAt(0);
    }

    private View getContentView() {
        ViewGroup wrapper = getWrapper();
        // Fewer than two children means there is no separate menu, so both lookups return null
        // together.
        return wrapper == null || wrapper.getChildCount() < 2 ? null : wrapper.getChildAt(0);
    }

    private View getMenuView() {
        ViewGroup wrapper = getWrapper();
        return wrapper == null || wrapper.getChildCount() < 2 ? null : wrapper.getChildAt(wrapper.getChildCount() - 1);
    }

    /**
     * Depth-first search that returns the first TextView found, so the label must come before any
     * other text view in the menu.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private OrderSlideAdapter findAdapter() {
        ViewParent parent = getParent();
        // Stops at the nearest RecyclerView; one with another adapter type ends the search with
        // null rather than looking further up.
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
                return adapter instanceof OrderSlideAdapter ? (OrderSlideAdapter) adapter : null;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        View menu = getMenuView();
        if (content != null && menu != null) {
            // The content fills this view; the menu width follows the screen width.
            content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            mMenuWidth = (int) (getResources().getDisplayMetrics().widthPixels * mMenuWidthRatio);
            menu.getLayoutParams().width = mMenuWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the open or closed position when the width of the menu changes.
        if (!mTouching) {
            // Skipped while a finger is down, so a layout pass cannot pull the row away from the
            // drag.
            scrollTo(mOpen ? mMenuWidth : 0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        OrderSlideAdapter adapter = findAdapter();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIgnoreGesture = false;
                mMoved = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (adapter != null) {
                    SlidingMenu scrolling = adapter.getScrollingMenu();
                    if (scrolling != null && scrolling != this) {
                        // Another row is being dragged: this one takes no part in the gesture.
                        mIgnoreGesture = true;
                        return false;
                    }
                    // Example: row A is open and the user taps closed row B. B closes A and
                    // ignores the rest of the gesture, so the tap is not a click.
                    if (!mOpen && adapter.isMenuOpen()) {
                        // A touch on another row only closes the open menu.
                        adapter.closeOpenMenu();
                        mIgnoreGesture = true;
                        return false;
                    }
                    // Claims the gesture, so other rows refuse touches until this one lifts.
                    adapter.setScrollingMenu(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                break;
            default:
                break;
        }
        if (mIgnoreGesture) {
            return false;
        }
        int action = ev.getActionMasked();
        // Set before super dispatches, so any layout during this event already sees the finger
        // state.
        mTouching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        boolean handled = super.dispatchTouchEvent(ev);
        // The claim is released after super runs, so the snap in onTouchEvent happens while this
        // row still holds it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && adapter != null && adapter.getScrollingMenu() == this) {
            adapter.setScrollingMenu(null);
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Ends the scroll view's drag without its fling, then settles open or closed.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();

            // A tap never opens the menu: it closes an open row, or fires the click, and only on
            // UP, not on CANCEL.
            if (!mMoved) {
                if (action == MotionEvent.ACTION_UP) {
                    if (mOpen) {
                        closeMenu();
                    } else if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                }
            } else if (getScrollX() > mMenuWidth / 2) {
                openMenu();
            } else {
                closeMenu();
            }
            // The end event is consumed here, so the scroll view's default handling never runs on
            // it.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 点击内容区域（菜单收起时）
     */
    public interface CustomOnClickListener {
        void onClick();
    }
}
