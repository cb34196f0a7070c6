/*
 * Wraps a caller's PagerAdapter in LoopPagerAdapter. That wrapper reports the real page count
 * times LOOP_MULTIPLE and maps every wrapped position to position modulo the real count, so paging
 * seems endless both ways. setAdapter starts in the middle of that range. When scrolling goes idle
 * near either end, recenter jumps back to the middle, without animation, onto the same real page.
 * Auto-play is a self-rescheduling runnable on a main-thread handler, active only while
 * setLooperPic(true) is in effect and the view is attached; finger paging can be switched off, and
 * a listener sees every dispatched touch event.
 */
package cn.com.teltevex.mobile.framework.base.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环轮播的ViewPager：把传入的适配器包装成首尾相接的页面，可自动轮播，可禁止手动滑动
 */
public class LoopViewPager extends ViewPager {

    /**
     * 自动轮播的间隔
     */
    private static final long LOOP_INTERVAL = 3000;

    /**
     * 包装后的页数为真实页数的倍数，左右都可以滑很远；滑到两端附近时静止后跳回中间
     */
    private static final int LOOP_MULTIPLE = 300;

    /**
     * Bound to the main looper, so the loop runnable always runs on the UI thread, where the pager
     * may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mScrollable = true;
    private boolean mLooperPic;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; scheduleLoop posts nothing
     * while it is false, so a detached pager keeps no pending runnable.
     */
    private boolean mAttached;
    private OnDispatchTouchEventListener mOnDispatchTouchEventListener;
    private LoopPagerAdapter mLoopAdapter;

    /**
     * Each run advances one page with animation, then queues itself again, so one post keeps the
     * loop going until removeCallbacks runs or a false flag makes scheduleLoop post nothing. With
     * zero or one real page it only reschedules.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoopAdapter != null && mLoopAdapter.getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            scheduleLoop();
        }
    };

    public LoopViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Recentering only when idle avoids a jump in the middle of a drag or of the
                // smooth scroll started by the loop runnable.
                if (state == SCROLL_STATE_IDLE) {
                    recenter();
                }
            }
        });
    }

    /**
     * 设置适配器：适配器给出真实的页面，这里包装成循环的页面，从第一页开始显示
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Unregistering stops the old real adapter from notifying a wrapper that is no longer
        // shown.
        if (mLoopAdapter != null) {
            mLoopAdapter.release();
        }
        if (adapter == null) {
            mLoopAdapter = null;
            super.setAdapter(null);
            return;
        }
        mLoopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(mLoopAdapter);
        // Jumps without animation to the middle position for real page 0, for example 600 with
        // four real pages.
        super.setCurrentItem(mLoopAdapter.getStartPosition(), false);
    }

    /**
     * 是否自动轮播
     */
    public void setLooperPic(boolean looperPic) {
        mLooperPic = looperPic;
        mHandler.removeCallbacks(mLoopRunnable);
        if (looperPic) {
            scheduleLoop();
        }
    }

    /**
     * 是否允许手指滑动
     */
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        mOnDispatchTouchEventListener = listener;
    }

    private void scheduleLoop() {
        // Removing first keeps at most one post pending, so calls from setLooperPic, attach and
        // the runnable itself never shorten the interval.
        mHandler.removeCallbacks(mLoopRunnable);
        if (mLooperPic && mAttached) {
            mHandler.postDelayed(mLoopRunnable, LOOP_INTERVAL);
        }
    }

    /**
     * 静止在包装页数的两端附近时，无动画地跳到中间对应的同一真实页
     */
    private void recenter() {
        if (mLoopAdapter == null) {
            return;
        }
        int realCount = mLoopAdapter.getRealCount();
        if (realCount <= 1) {
            return;
        }
        int current = getCurrentItem();
        // True within one real-count of either end. Example with 4 real pages (count 1200, start
        // 600): idle at 1197, which is at least 1196, maps to 600 + 1197 % 4 = 601, still real
        // page 1.
        if (current < realCount || current >= mLoopAdapter.getCount() - realCount) {
            super.setCurrentItem(mLoopAdapter.getStartPosition() + current % realCount, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnDispatchTouchEventListener != null) {
            // Called for every event before normal dispatch, even when finger paging is off, so
            // the caller can pause and resume auto-play around a touch.
            mOnDispatchTouchEventListener.onDispatchKeyEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager neither intercepts nor handles touches, so children still
        // receive them but swipes never change pages.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        scheduleLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // Stops auto-play; onAttachedToWindow restarts it if setLooperPic(true) is still in
        // effect.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * 分发触摸事件时回调，用于按下时停止轮播、抬起时恢复
     */
    public interface OnDispatchTouchEventListener {
        void onDispatchKeyEvent(MotionEvent event);
    }

    /**
     * 把真实适配器的第 position % 真实页数 页当作循环中的第 position 页
     */
    private static class LoopPagerAdapter extends PagerAdapter {

        private final PagerAdapter mRealAdapter;

        /**
         * Forwards the real adapter's changes to this wrapper, so the pager re-reads getCount and
         * rebuilds its pages.
         */
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopPagerAdapter(PagerAdapter realAdapter) {
            mRealAdapter = realAdapter;
            // The registration lasts until release, which setAdapter calls before replacing this
            // wrapper.
            mRealAdapter.registerDataSetObserver(mObserver);
        }

        void release() {
            mRealAdapter.unregisterDataSetObserver(mObserver);
        }

        int getRealCount() {
            return mRealAdapter.getCount();
        }

        int getStartPosition() {
            int realCount = getRealCount();
            if (realCount <= 1) {
                return 0;
            }
            // A multiple of the real count, so it maps to real page 0; for example, 4 real pages
            // give 4 * 150 = 600.
            return realCount * (LOOP_MULTIPLE / 2);
        }

        private int toRealPosition(int position) {
            int realCount = getRealCount();
            // The zero check avoids a division by zero when the real adapter is empty.
            return realCount == 0 ? 0 : position % realCount;
        }

        @Override
        public int getCount() {
            int realCount = getRealCount();
            // Zero or one page is not multiplied, so a single page cannot be swiped around, and
            // both recenter and the loop runnable skip it.
            return realCount <= 1 ? realCount : realCount * LOOP_MULTIPLE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mRealAdapter.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mRealAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mRealAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mRealAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mRealAdapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mRealAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The page count changes with the real one, so pages are rebuilt on a data change.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mRealAdapter.getPageTitle(toRealPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mRealAdapter.getPageWidth(toRealPosition(position));
        }

        @Override
        public Parcelable saveState() {
            return mRealAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mRealAdapter.restoreState(state, loader);
        }
    }
}
