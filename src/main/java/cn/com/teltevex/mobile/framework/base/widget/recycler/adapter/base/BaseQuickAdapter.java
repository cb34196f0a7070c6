/*
 * Turns a list of items into RecyclerView rows and adds extra rows around them. While the data is
 * empty and an empty view is set, the list shows that single row. Otherwise rows 0 to size-1 are
 * the items and, while load more is on, one footer row follows at position size. Binding the
 * footer asks the listener for the next page, and loadMoreComplete, loadMoreEnd and loadMoreFail
 * move the footer between its states. Expanding and collapsing insert or remove sub items directly
 * in mData and notify the matching range, and item animations run as rows attach.
 */
package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.BaseAnimation;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base RecyclerView adapter: one item layout bound by {@link #convert}, with an empty view, a load-more footer,
 * item and item child click listeners, an item appearing animation and expandable ({@link IExpandable}) items.
 *
 * @param <T> the item type
 * @param <K> the ViewHolder type
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View type of the load-more footer.
     */
    public static final int LOADING_VIEW = 0x00000222;
    /**
     * View type of the empty view.
     */
    public static final int EMPTY_VIEW = 0x00000555;

    /*** Load-more footer states. **/
    private static final int LOAD_MORE_STATUS_DEFAULT = 1;
    /**
     * The footer moves from default to loading when it is bound, then back to default, to end or
     * to failed through the three load-more calls; a click on a failed footer returns it to
     * default.
     */
    private static final int LOAD_MORE_STATUS_LOADING = 2;
    private static final int LOAD_MORE_STATUS_FAIL = 3;
    private static final int LOAD_MORE_STATUS_END = 4;

    /*** Height of the load-more footer, in dp. **/
    private static final int LOAD_MORE_VIEW_HEIGHT_DP = 40;

    /**
     * Set from the parent in onCreateViewHolder, so these are null until the first holder is
     * created; createBaseViewHolder with a layout id needs the inflater.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Data positions equal adapter positions, since no header row comes before the items.
     */
    protected List<T> mData;

    //load more
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * Only the first list passed to setOnLoadMoreListener is kept.
     */
    private RecyclerView mRecyclerView;
    /**
     * Cleared by loadMoreEnd; together with mLoadMoreEndGone it removes the footer.
     */
    private boolean mNextLoadEnable = false;
    /**
     * Set by setEnableLoadMore; while it is false the footer is gone.
     */
    private boolean mLoadMoreEnable = false;
    /**
     * True from the moment a page is requested until complete, end or fail is called, so only one
     * request is outstanding at a time.
     */
    private boolean mLoading = false;
    private boolean mLoadMoreEndGone = false;
    private int mLoadMoreStatus = LOAD_MORE_STATUS_DEFAULT;

    //empty
    private FrameLayout mEmptyLayout;

    //animation
    private boolean mOpenAnimationEnable = false;
    private boolean mFirstOnlyEnable = true;
    private BaseAnimation mCustomAnimation;
    private Interpolator mInterpolator = new LinearInterpolator();
    private int mDuration = 300;
    /**
     * The highest position animated so far; it starts at -1 so that position 0 animates.
     */
    private int mLastPosition = -1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * @param layoutResId the layout of an item
     * @param data        the items; the list itself is kept and changed by the adapter, null means empty
     */
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // The caller's list is kept as is, so changes made to it elsewhere reach the list only
        // after a notify.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    /**
     * For adapters that give the layout per view type.
     */
    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /**
     * Binds an item to its holder.
     *
     * @param helper the holder of the item's views
     * @param item   the item
     */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /**
     * @return the adapter's list of items
     */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * @return the item at this data position, or null when out of range
     */
    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        // Negative or too-large positions, such as the footer's, give null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces all items, and opens load more again when it is in use.
     *
     * @param data the new items, null means empty
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // The footer is reset for a new first page only when load more is in use.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = LOAD_MORE_STATUS_DEFAULT;
        }
        // Forgets which rows were animated, so the new items animate again.
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends items at the end of the data.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // The new items start at the old size: 10 items plus 3 new ones inserts rows 10 to 12.
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    /**
     * Removes the item at this data position.
     */
    public void remove(@IntRange(from = 0) int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // If the list has just become empty, the empty view replaces the rows and a full refresh
        // follows. Later rows are then rebound so their positions stay current: removing row 2 of
        // 5 rebinds rows 2 and 3.
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * Replaces the item at this data position.
     */
    public void setData(@IntRange(from = 0) int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    /**
     * When the data has just gone from or to empty, the empty view comes or goes: refresh everything.
     */
    private void compatibilityDataSizeChanged(int size) {
        // A data size equal to the change means the list was empty before an add, or is empty
        // after a remove, which passes 0.
        if (mData.size() == size) {
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- empty view

    /**
     * Sets the view shown in place of the items while the data is empty.
     */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            // The wrapper is built once; it matches the parent unless the given view has layout
            // params, in which case it copies their width and height.
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            final ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        // A view can have only one parent, so it is taken out of any other parent before being
        // added.
        if (emptyView.getParent() instanceof ViewGroup && emptyView.getParent() != mEmptyLayout) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        // Only a newly built wrapper needs a refresh, and only while the data is empty; later
        // calls swap the child inside the wrapper that is already in place.
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /**
     * @return the container of the empty view, or null when no empty view was set
     */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /**
     * @return 1 when the empty view takes the place of the items
     */
    private int getEmptyViewCount() {
        // Counts 1 only when a view was set and there are no items.
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        if (mData.size() != 0) {
            return 0;
        }
        return 1;
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns load more on: a footer follows the items, and the listener is called when it comes into view.
     *
     * @param requestLoadMoreListener called to load the next page
     * @param recyclerView            the list, through which the call is posted
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // Reopens load more; the footer appears only once mData has items, as getLoadMoreViewCount
        // requires.
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /**
     * Shows or hides the load-more footer, e.g. while a refresh runs.
     */
    public void setEnableLoadMore(boolean enable) {
        // The count is taken before and after the change, so only a real appearance or
        // disappearance is notified, at position mData.size().
        int oldLoadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newLoadMoreCount = getLoadMoreViewCount();
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else {
            if (newLoadMoreCount == 1) {
                // A footer that reappears starts idle, so binding it asks for a page.
                mLoadMoreStatus = LOAD_MORE_STATUS_DEFAULT;
                notifyItemInserted(getLoadMoreViewPosition());
            }
        }
    }

    /**
     * The page has been loaded; more may follow.
     */
    public void loadMoreComplete() {
        // These calls change nothing while the footer is not shown.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = LOAD_MORE_STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * There is no more data.
     *
     * @param gone true removes the footer, false shows the "no more data" footer
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        // With gone, mNextLoadEnable false and mLoadMoreEndGone true make the count 0, which
        // matches the removal; setNewData or setOnLoadMoreListener sets mNextLoadEnable again and
        // brings the footer back.
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = LOAD_MORE_STATUS_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * Loading the page failed; a click on the footer tries again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // mNextLoadEnable stays true, so the footer stays and a click can retry.
        mLoadMoreStatus = LOAD_MORE_STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * @return 1 when the load-more footer follows the items
     */
    private int getLoadMoreViewCount() {
        // No listener, load more disabled, ended with gone, or no items: in each case there is no
        // footer.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * The footer always follows the last item.
     */
    private int getLoadMoreViewPosition() {
        return mData.size();
    }

    /**
     * Asks for the next page when the footer is bound and idle.
     */
    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Every bind passes through here, and only the last row, which is the footer when it
        // shows, goes on. With 10 items and a footer, getItemCount is 11 and only position 10
        // passes.
        if (position < getItemCount() - 1) {
            return;
        }
        // Loading, failed and ended footers do not ask again.
        if (mLoadMoreStatus != LOAD_MORE_STATUS_DEFAULT) {
            return;
        }
        // Set before onBindViewHolder converts the footer, so the footer shows the loading text in
        // the same bind.
        mLoadMoreStatus = LOAD_MORE_STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // Posted, because the adapter may not be changed while the list binds.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the listener can change before the posted call
                        // runs.
                        if (mRequestLoadMoreListener != null) {
                            mRequestLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            } else {
                // Without a list, the call happens inside the bind itself.
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    /**
     * A failed footer was clicked: rebind it idle, which asks for the page again.
     */
    private void notifyLoadMoreToLoading() {
        if (mLoadMoreStatus == LOAD_MORE_STATUS_LOADING) {
            return;
        }
        // loadMoreFail cleared mLoading, so the autoLoadMore in the rebind sends a new request.
        mLoadMoreStatus = LOAD_MORE_STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * The footer: one centred text, built in code.
     */
    private K createLoadMoreViewHolder(ViewGroup parent) {
        TextView loadMoreView = new TextView(parent.getContext());
        // Converts dp to px, rounded to the nearest pixel: at density 2.625, 40 dp gives 105.
        int height = (int) (LOAD_MORE_VIEW_HEIGHT_DP * parent.getResources().getDisplayMetrics().density + 0.5f);
        loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setTextSize(14);
        loadMoreView.setTextColor(0xFF999999);
        K holder = createBaseViewHolder(loadMoreView);
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing in other states, so a loading footer cannot send a second
                // request.
                if (mLoadMoreStatus == LOAD_MORE_STATUS_FAIL) {
                    notifyLoadMoreToLoading();
                }
            }
        });
        return holder;
    }

    private void convertLoadMoreView(K holder) {
        TextView loadMoreView = (TextView) holder.itemView;
        switch (mLoadMoreStatus) {
            case LOAD_MORE_STATUS_LOADING:
                loadMoreView.setText("正在加载中...");
                break;
            case LOAD_MORE_STATUS_FAIL:
                loadMoreView.setText("加载失败，请点我重试");
                break;
            case LOAD_MORE_STATUS_END:
                loadMoreView.setText("没有更多数据");
                break;
            default:
                // An idle footer shows no text.
                loadMoreView.setText("");
                break;
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // The empty view is the only row; no footer is added then, because the data is empty.
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        // Positions past the data belong to the footer, the only row that follows it.
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return LOADING_VIEW;
    }

    /**
     * @return the view type of the item at this data position
     */
    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter returns 0 here, so single-layout adapters give every item type 0;
        // types defined by subclasses must differ from LOADING_VIEW and EMPTY_VIEW.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed on every creation, so the inflater always comes from the latest parent's
        // context.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        K baseViewHolder;
        switch (viewType) {
            case LOADING_VIEW:
                baseViewHolder = createLoadMoreViewHolder(parent);
                break;
            case EMPTY_VIEW:
                // The same wrapper view backs every empty-view holder.
                baseViewHolder = createBaseViewHolder(mEmptyLayout);
                break;
            default:
                baseViewHolder = onCreateDefViewHolder(parent, viewType);
                // Only item rows get the whole-row click listener; the footer sets its own.
                bindViewClickListener(baseViewHolder);
                break;
        }
        baseViewHolder.setAdapter(this);
        return baseViewHolder;
    }

    /**
     * Creates the holder of an item of this view type.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * Wraps an item view. The adapters here all use {@link BaseViewHolder} itself; one with its own holder
     * type overrides this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /**
     * Item clicks go to the listener set at the time of the click.
     */
    private void bindViewClickListener(final K baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so rows shifted by later inserts or removals report their
                // current position; a row being removed has NO_POSITION and is ignored.
                int position = baseViewHolder.getLayoutPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Runs first, so the footer's state is already loading when convertLoadMoreView reads it.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LOADING_VIEW:
                convertLoadMoreView(holder);
                break;
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Only item rows animate.
        if (type != EMPTY_VIEW && type != LOADING_VIEW) {
            addAnimation(holder);
        }
    }

    // ---------------------------------------------------------------- animation

    /**
     * Items play this animation when they first come into view.
     */
    public void openLoadAnimation(BaseAnimation animation) {
        this.mOpenAnimationEnable = true;
        this.mCustomAnimation = animation;
    }

    private void addAnimation(RecyclerView.ViewHolder holder) {
        if (mOpenAnimationEnable && mCustomAnimation != null) {
            // With first-only on, a row animates only when its position is beyond the last
            // animated one: after rows 0 to 7 have shown, scrolling back to row 3 plays nothing.
            if (!mFirstOnlyEnable || holder.getLayoutPosition() > mLastPosition) {
                for (Animator anim : mCustomAnimation.getAnimators(holder.itemView)) {
                    anim.setDuration(mDuration);
                    anim.setInterpolator(mInterpolator);
                    anim.start();
                }
                // Records the latest row that animated, which, when scrolling downward, is the
                // highest.
                mLastPosition = holder.getLayoutPosition();
            }
        }
    }

    // ---------------------------------------------------------------- expandable items

    /**
     * Expands the expandable item at this position: its sub items (and those of its expanded sub items) are
     * inserted after it.
     *
     * @return the number of items inserted
     */
    public int expand(@IntRange(from = 0) int position) {
        return expand(position, true, true);
    }

    /**
     * Sub items are inserted only if the item is not already expanded; an item that is already
     * expanded notifies a change and an empty range and returns 0. An item with no sub items is
     * only marked expanded and rebound.
     */
    private int expand(int position, boolean animate, boolean shouldNotify) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        if (!hasSubItems(expandable)) {
            expandable.setExpanded(true);
            notifyItemChanged(position);
            return 0;
        }
        int subItemCount = 0;
        if (!expandable.isExpanded()) {
            List<T> list = subItemsOf(expandable);
            mData.addAll(position + 1, list);
            // Counts the sub items plus the sub items of those already marked expanded, at any
            // depth.
            subItemCount += recursiveExpand(position + 1, list);
            expandable.setExpanded(true);
        }
        // expandAll passes false here and notifies once itself.
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeInserted(position + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    private int recursiveExpand(int position, @NonNull List<T> list) {
        int count = list.size();
        // Works from the last sub item back, so inserting one sub item's children after it never
        // shifts the positions of sub items not yet visited: with [A, B] at 5, B's children go
        // after 6 before A's go after 5.
        int pos = position + list.size() - 1;
        for (int i = list.size() - 1; i >= 0; i--, pos--) {
            if (list.get(i) instanceof IExpandable) {
                IExpandable item = (IExpandable) list.get(i);
                if (item.isExpanded() && hasSubItems(item)) {
                    List<T> subList = subItemsOf(item);
                    mData.addAll(pos + 1, subList);
                    count += recursiveExpand(pos + 1, subList);
                }
            }
        }
        return count;
    }

    /**
     * Expands every expandable item, and the expandable items under them.
     */
    public void expandAll() {
        // Goes from the end back, so inserting after position i leaves the lower positions still
        // to be visited in place.
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandAll(i);
        }
        notifyDataSetChanged();
    }

    private int expandAll(int position) {
        T endItem = null;
        // The item that followed before expanding marks where the inserted block ends; for the
        // last item it is null, and the scan runs to the end of the data.
        if (position + 1 < mData.size()) {
            endItem = getItem(position + 1);
        }
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        if (!hasSubItems(expandable)) {
            expandable.setExpanded(true);
            return 0;
        }
        int count = expand(position, false, false);
        for (int i = position + 1; i < mData.size(); i++) {
            T item = getItem(i);
            if (item != null && item.equals(endItem)) {
                break;
            }
            if (item instanceof IExpandable) {
                // Expandable sub items inside the block are expanded too, and each inserts its own
                // sub items into the block being scanned.
                count += expand(i, false, false);
            }
        }
        return count;
    }

    /**
     * Collapses the expandable item at this position: its shown sub items (and theirs) are removed.
     *
     * @return the number of items removed
     */
    public int collapse(@IntRange(from = 0) int position) {
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        // Called before setExpanded(false), because recursiveCollapse only removes the sub items
        // of an item still marked expanded.
        int subItemCount = recursiveCollapse(position);
        expandable.setExpanded(false);
        notifyItemChanged(position);
        // The removed rows were the ones right after the item.
        notifyItemRangeRemoved(position + 1, subItemCount);
        return subItemCount;
    }

    private int recursiveCollapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        int subItemCount = 0;
        if (expandable.isExpanded()) {
            List<T> subItems = subItemsOf(expandable);
            if (subItems == null) {
                return 0;
            }
            // Works back to front; each sub item is found by indexOf, the first equal item in the
            // data, and skipped if it is absent.
            for (int i = subItems.size() - 1; i >= 0; i--) {
                T subItem = subItems.get(i);
                int pos = subItem == null ? -1 : mData.indexOf(subItem);
                if (pos < 0) {
                    continue;
                }
                if (subItem instanceof IExpandable) {
                    // Nested sub items are removed first; the nested item keeps its expanded flag,
                    // so expanding the parent again puts them back through recursiveExpand.
                    subItemCount += recursiveCollapse(pos);
                }
                mData.remove(pos);
                subItemCount++;
            }
        }
        return subItemCount;
    }

    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        if (item instanceof IExpandable) {
            return (IExpandable) item;
        }
        return null;
    }

    private boolean hasSubItems(IExpandable item) {
        List list = item.getSubItems();
        // Null and empty lists both count as having no sub items.
        return list != null && list.size() > 0;
    }

    /**
     * The sub items of an expandable item are items of this adapter too.
     */
    @SuppressWarnings("unchecked")
    private List<T> subItemsOf(IExpandable expandable) {
        // Unchecked: the sub item lists must hold items of type T, since they are inserted into
        // mData.
        return (List<T>) expandable.getSubItems();
    }

    // ---------------------------------------------------------------- listeners

    /**
     * Sets the listener of clicks on whole items; null removes it.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Sets the listener of clicks on the child views that {@link BaseViewHolder#addOnClickListener} registered.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Called when the next page should be loaded.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Interface definition for a callback to be invoked when an item in this RecyclerView has been clicked.
     */
    public interface OnItemClickListener {
        /**
         * @param adapter  the adapter
         * @param view     the item view that was clicked
         * @param position the position of the item in the data
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Interface definition for a callback to be invoked when a child view of an item has been clicked.
     */
    public interface OnItemChildClickListener {
        /**
         * @param adapter  the adapter
         * @param view     the child view that was clicked
         * @param position the position of the item in the data
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
