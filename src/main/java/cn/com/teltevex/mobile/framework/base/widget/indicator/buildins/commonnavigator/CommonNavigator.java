/*
 * Lays out one title view per adapter entry in a row, with the adapter's indicator behind them,
 * and keeps both in step with page scrolling. init rebuilds every view, and it runs only once
 * attached or when the adapter reports a change. onLayout then measures every title into a shared
 * PositionData list; the indicator draws from that list and row centering uses it too. Scroll
 * callbacks are split between the indicator, per-title enter/leave progress and centering the row.
 * Selection callbacks mark exactly one title as selected.
 */
package cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.com.teltevex.mobile.framework.base.widget.indicator.ScrollState;
import cn.com.teltevex.mobile.framework.base.widget.indicator.abs.IPagerNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.model.PositionData;

/**
 * 通用的ViewPager指示器：标题横向排列（非自适应模式下可横向滚动），指示器画在标题下面
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;   // 自适应模式，标题平分宽度，不可滚动
    private boolean mAttached;
    /**
     * False until the first layout after a rebuild. Scrolling waits for it because title positions
     * are unknown before then.
     */
    private boolean mPositionsReady;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Kept even when no views exist, so a rebuild returns to the same page.
     */
    private int mCurrentIndex;
    private int mScrollState = ScrollState.SCROLL_STATE_IDLE;
    /**
     * Last position plus offset seen, used to tell scroll direction. The direction stays unchanged
     * while this value repeats.
     */
    private float mLastPosition;
    private boolean mLeftToRight = true;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Before attachment the adapter is only stored and observed; onAttachToMagicIndicator
        // builds the views.
        if (mAttached) {
            init();
        }
    }

    /** 重新创建标题与指示器 */
    private void init() {
        // Everything derived from the old adapter is dropped first, so a null adapter leaves this
        // navigator empty.
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        mPositionsReady = false;
        mPositionDataList.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            // Zero width with weight 1 splits the row evenly, while wrap-content lets the row grow
            // past the screen and scroll.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The cast requires every title from the adapter to be a View.
            mTitleContainer.addView((View) titleView, lp);
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            // The indicator is added before the titles, so FrameLayout draws the titles over it.
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // Fill-viewport stretches the content to the visible width when the titles are
            // narrower than it.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the remembered page into the new range. With zero titles, min gives -1 and max
        // turns it into 0.
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, count - 1));
        mLastPosition = mCurrentIndex;
        // Selection and a zero-offset scroll are replayed so new titles and the indicator start at
        // the current page. The row centering inside does nothing until the first layout.
        dispatchSelected();
        onPageScrolled(mCurrentIndex, 0f, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        // Bounds are relative to the title row. Content bounds come from IMeasurablePagerTitleView
        // when a title implements it; otherwise they equal the whole title.
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView t = (IMeasurablePagerTitleView) v;
                data.mContentLeft = t.getContentLeft();
                data.mContentTop = t.getContentTop();
                data.mContentRight = t.getContentRight();
                data.mContentBottom = t.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            // The indicator gets this same list object, which is cleared and refilled on every
            // layout rather than replaced.
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Only the first layout after init scrolls, catching up on the centering that init could
        // not do.
        if (!mPositionsReady) {
            mPositionsReady = true;
            scrollTo(mCurrentIndex, 0f);
        }
    }

    /** 非自适应模式下，让当前位置的标题尽量居中 */
    private void scrollTo(int position, float offset) {
        if (mScrollView == null || !mPositionsReady || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // position and position+1 are clamped, so the last page pairs with itself.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        // Example: title centers 100 and 300 with offset 0.25 give 150, and in a 200 px wide
        // scroll view that scrolls to 50. HorizontalScrollView clamps the value to its range, so
        // titles at either end cannot be fully centered.
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }

    /**
     * Every title gets exactly one call: onSelected for mCurrentIndex and onDeselected for the
     * rest.
     */
    private void dispatchSelected() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mCurrentIndex) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
    }

    /** 把滚动进度分给离开的标题和进入的标题，其余标题完全离开 */
    private void dispatchScrolled(int position, float offset) {
        float now = position + offset;
        if (now != mLastPosition) {
            // Example: going from 1.0 to 1.3 is left to right, so title 1 leaves with 0.3 and
            // title 2 enters with 0.3. Going from 1.5 down to 1.2, title 1 enters with 0.8 and
            // title 2 leaves with 0.8.
            mLeftToRight = now > mLastPosition;
            mLastPosition = now;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                if (mLeftToRight) {
                    titleView.onLeave(i, count, offset, true);
                } else {
                    titleView.onEnter(i, count, 1f - offset, false);
                }
            } else if (i == position + 1) {
                if (mLeftToRight) {
                    titleView.onEnter(i, count, offset, true);
                } else {
                    titleView.onLeave(i, count, 1f - offset, false);
                }
            } else {
                titleView.onLeave(i, count, 1f, mLeftToRight);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Ignored until init has built a title row.
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        dispatchScrolled(position, positionOffset);
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the guard, so a selection made before the views exist is used by the next
        // init.
        mCurrentIndex = position;
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        dispatchSelected();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollState == ScrollState.SCROLL_STATE_IDLE) {
            // 没有滚动时直接切换（如绑定时同步当前页），标题和指示器立即到位
            onPageScrolled(position, 0f, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Saved for onPageSelected, which replays a scroll only while the pager is idle.
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Every data change is a full rebuild, with the current page clamped to the new count.
        init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // Only the flag changes; the views and the adapter observer stay in place.
        mAttached = false;
    }
}
