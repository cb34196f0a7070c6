/*
 * A ScrollView holding one vertical LinearLayout whose children are mOffset blank rows, one
 * TextView per item, then mOffset blank rows again, all the same height. Every setter that changes
 * items, offset or padding rebuilds that child list through refreshItems. onMeasure fixes the
 * height to the visible rows, the blank rows and the dividers between them. Item index i therefore
 * lives at child i + mOffset, which getItemView and setSeletion rely on. Selection styling is
 * applied by the caller per index and disappears whenever rows are rebuilt.
 */
package cn.com.teltevex.ljxy.common.widget.droplistselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择用的滚动列表：显示固定行数，点击某行回调；可标出已选中的行，可在行间画分割线
 */
public class WheelView extends ScrollView {

    private static final int TEXT_COLOR_NORMAL = 0xFF666666;
    private static final int TEXT_COLOR_SELECTED = 0xFF3A9AFF;
    private static final int BG_COLOR_SELECTED = 0xFFF2F8FF;
    private static final int LINE_COLOR = 0xFFE5E5E5;
    private static final float TEXT_SIZE_SP = 15;

    /**
     * The single child a ScrollView allows; rows and spacers are added to it, never to the
     * ScrollView itself.
     */
    private final LinearLayout mContainer;
    /**
     * Own copy of the texts, so later changes to the caller's list don't reach the rows.
     */
    private final List<String> mItems = new ArrayList<>();

    /**
     * 列表上下各留出的空白行数
     */
    private int mOffset = 1;
    /**
     * Kept at 1 or more by setDisplayItemCount; a shorter item list shrinks the height to the item
     * count instead.
     */
    private int mDisplayItemCount = 3;
    private float mItemPaddingDp = 15f;
    private boolean mHasPartingLine = true;
    private OnItemClickListener mOnItemClickListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must run after mContainer exists, since the divider settings live on it.
        updatePartingLine();
    }

    /**
     * 每行文字上下的内边距（dp）
     */
    public void setItemPadding(float itemPaddingDp) {
        mItemPaddingDp = itemPaddingDp;
        // Rebuilds the rows so blank rows and items get the new height alike; this also resets the
        // scroll to the top.
        refreshItems();
    }

    /**
     * 列表上下各留出的空白行数
     */
    public void setOffset(int offset) {
        // Negative values become 0, meaning no blank rows at all.
        mOffset = Math.max(0, offset);
        refreshItems();
    }

    public void setHasPartingLine(boolean hasPartingLine) {
        mHasPartingLine = hasPartingLine;
        updatePartingLine();
    }

    /**
     * 可见的行数（不含上下空白行），决定控件高度
     */
    public void setDisplayItemCount(int displayItemCount) {
        mDisplayItemCount = Math.max(1, displayItemCount);
        // Only the measured height depends on this, so a relayout is enough and the rows are not
        // rebuilt.
        requestLayout();
    }

    /**
     * 设置列表内容；为空时列表清空
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        refreshItems();
    }

    /**
     * 滚动到第 index 行（第一可见行）
     */
    public void setSeletion(final int index) {
        // Out-of-range indexes are ignored without effect.
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        // Posted so the scroll runs after pending layout; right after setItems the new rows have
        // not been positioned yet.
        post(new Runnable() {
            @Override
            public void run() {
                View first = mContainer.getChildAt(mOffset);
                View target = mContainer.getChildAt(index + mOffset);
                if (first != null && target != null) {
                    // Scrolls by the distance from the first real row to the target, so the target
                    // takes the first item's place just below the top blank rows. E.g. 60 px rows
                    // with a 1 px divider scroll 122 px for index 2.
                    smoothScrollTo(0, target.getTop() - first.getTop());
                }
            }
        });
    }

    /**
     * 把第 index 行标为选中
     */
    public void setSelectedBackground(int index) {
        // Marks only this row; clearing a previous mark is up to the caller via
        // setNoSelectBackground, and refreshItems drops all marks.
        TextView itemView = getItemView(index);
        if (itemView != null) {
            itemView.setBackgroundColor(BG_COLOR_SELECTED);
            itemView.setTextColor(TEXT_COLOR_SELECTED);
        }
    }

    /**
     * 取消第 index 行的选中标记
     */
    public void setNoSelectBackground(int index) {
        TextView itemView = getItemView(index);
        if (itemView != null) {
            itemView.setBackgroundColor(Color.TRANSPARENT);
            itemView.setTextColor(TEXT_COLOR_NORMAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Skips the mOffset leading blank rows to reach the item's row; returns null for indexes
     * outside the item list.
     */
    private TextView getItemView(int index) {
        if (index < 0 || index >= mItems.size()) {
            return null;
        }
        View child = mContainer.getChildAt(index + mOffset);
        return child instanceof TextView ? (TextView) child : null;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 行高：一行文字的高度加上下内边距
     */
    private int getItemHeight() {
        // Measured with a throwaway Paint at the same sp size the TextViews use. bottom minus top
        // covers the full glyph extent, and the padding is added on both sides. E.g. 20 px of text
        // with 15 dp at density 2 gives 20 + 30·2 = 80 px.
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.bottom - fm.top + dp2px(mItemPaddingDp) * 2;
    }

    private void refreshItems() {
        // An empty list leaves no children, not even blank rows, matching the zero-row height in
        // onMeasure.
        mContainer.removeAllViews();
        if (mItems.isEmpty()) {
            requestLayout();
            return;
        }
        int itemHeight = getItemHeight();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createBlankView(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        for (int i = 0; i < mItems.size(); i++) {
            mContainer.addView(createItemView(i), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createBlankView(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Rows were replaced, so an old scroll position would no longer point at the same item.
        scrollTo(0, 0);
        requestLayout();
    }

    private View createBlankView() {
        return new View(getContext());
    }

    private TextView createItemView(final int index) {
        final TextView textView = new TextView(getContext());
        textView.setText(mItems.get(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setTextColor(TEXT_COLOR_NORMAL);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // index was captured when the row was built, so the listener gets the list
                    // position, not the child position that counts blank rows.
                    mOnItemClickListener.onItemClick(index, mItems.get(index));
                }
            }
        });
        return textView;
    }

    private void updatePartingLine() {
        if (mHasPartingLine) {
            ColorDrawable line = new ColorDrawable(LINE_COLOR) {
                @Override
                public int getIntrinsicHeight() {
                    // At least 1 px even when half a dp rounds to 0; onMeasure adds the same
                    // amount for each gap.
                    return Math.max(1, dp2px(0.5f));
                }
            };
            mContainer.setDividerDrawable(line);
            // One divider goes between each pair of children, blank rows included, which is why
            // onMeasure counts rows − 1 dividers.
            mContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        } else {
            mContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height shows exactly the display rows plus the blank rows above and below.
        int rows = mItems.isEmpty() ? 0 : Math.min(mDisplayItemCount, mItems.size()) + mOffset * 2;
        int height = rows * getItemHeight() + getPaddingTop() + getPaddingBottom();
        // E.g. display count 3 and offset 1 with 5 items give 5 rows and 4 dividers; with 2 items
        // the count is 4 rows and 3 dividers.
        if (mHasPartingLine && rows > 1) {
            height += (rows - 1) * Math.max(1, dp2px(0.5f));
        }
        // The height is forced EXACTLY, overriding the parent's height spec, so the list never
        // stretches beyond its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 点击某一行：下标从 0 开始（不含空白行）和该行文字
     */
    public interface OnItemClickListener {
        void onItemClick(int selectedIndex, String item);
    }
}
