/*
 * Builds a bottom-anchored dialog once, in the constructor, from Builder settings: a full-window
 * mask, a title bar with cancel and confirm, and two hand-drawn OptionsWheel columns. setPicker
 * turns items into display strings and fills the first wheel and, for linked data, the second.
 * When the first wheel settles on a new row, its listener refills the second wheel with that row's
 * children. Confirm reads both wheels' nearest rows and passes them to the Builder's listener,
 * then dismisses. Each wheel keeps a pixel scroll offset that drags, flings and taps animate, and
 * it reports a selection only when an animation ends on a new row.
 */
package cn.com.teltevex.mobile.framework.base.widget.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import cn.com.teltevex.mobile.framework.base.widget.dialog.picker.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器：底部弹出，标题栏带取消/确定，下面是一级或两级联动的滚轮；
 * 条目是 {@link IPickerViewData} 时显示它的文字，否则显示 toString()
 */
public class OptionsPickerView<T> {

    private final Builder mBuilder;
    private final Context mContext;
    /**
     * Created by initViews in the constructor, so show and dismiss can be called at any time after
     * build().
     */
    private Dialog mDialog;
    private OptionsWheel mWheel1;
    private OptionsWheel mWheel2;

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
        mContext = builder.context;
        initViews();
    }

    /**
     * 一级选择器
     */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * 两级联动：options2Items 的第 i 项是 optionsItems 第 i 项的下级列表
     */
    public void setPicker(List<T> optionsItems, List<List<T>> options2Items) {
        mOptions1Items = optionsItems;
        mOptions2Items = options2Items;
        mWheel1.setItems(toTexts(optionsItems));
        // The wheel clamps the Builder index; for example, option1 10 with 3 items selects row 2.
        // setSelectedIndex fires no listener, so the second wheel is filled explicitly below.
        mWheel1.setSelectedIndex(mBuilder.option1);
        if (options2Items == null) {
            mWheel2.setVisibility(View.GONE);
        } else {
            mWheel2.setVisibility(View.VISIBLE);
            // Uses the clamped first-wheel index, so the children match the row that is actually
            // shown.
            resetSecondWheel(mWheel1.getSelectedIndex());
            mWheel2.setSelectedIndex(mBuilder.option2);
        }
    }

    public void show() {
        // The guards make repeated show or dismiss calls do nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void resetSecondWheel(int option1) {
        List<T> children = null;
        // A missing or out-of-range child list gives an empty second wheel instead of failing.
        if (mOptions2Items != null && option1 >= 0 && option1 < mOptions2Items.size()) {
            children = mOptions2Items.get(option1);
        }
        mWheel2.setItems(toTexts(children));
        // Every refill starts the second wheel at its first row.
        mWheel2.setSelectedIndex(0);
    }

    private List<String> toTexts(List<T> items) {
        List<String> texts = new ArrayList<>();
        if (items == null) {
            return texts;
        }
        for (T item : items) {
            if (item instanceof IPickerViewData) {
                texts.add(((IPickerViewData) item).getPickerViewText());
            } else {
                // String.valueOf turns a null item into the text "null" instead of throwing.
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 44dp at density
        // 2.625 is 115.5, giving 116.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    private void initViews() {
        //外部遮罩，点击遮罩取消
        FrameLayout root = new FrameLayout(mContext);
        // The root fills the whole window, so its colour is the mask over the screen behind the
        // picker.
        root.setBackgroundColor(mBuilder.backgroundId);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same flag goes to Dialog.setCancelable below, so mask taps and the back key
                // follow one setting.
                if (mBuilder.cancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(mBuilder.bgColorWheel);
        // Taps inside the picker must not reach the mask.
        content.setClickable(true);
        // Anchored to the bottom of the full-window root, with the height its title bar and wheels
        // need.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(content, contentParams);

        //标题栏：取消 标题 确定
        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mBuilder.bgColorTitle);
        content.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44)));

        TextView cancel = createTitleButton("取消", mBuilder.textColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(mContext);
        title.setText(mBuilder.titleText);
        title.setTextColor(mBuilder.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        // Zero width with weight 1 gives the title all the space left between the two buttons.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView submit = createTitleButton("确定", mBuilder.textColorConfirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the wheels while the dialog is still open.
                returnData(v);
                dismiss();
            }
        });
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //滚轮
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(mBuilder.bgColorWheel);
        content.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mWheel1 = new OptionsWheel(mContext, mBuilder);
        // Equal weights split the row in half; while the second wheel is GONE, the first takes the
        // full width.
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mWheel2 = new OptionsWheel(mContext, mBuilder);
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mWheel2.setVisibility(View.GONE);

        //一级变化时联动刷新二级
        mWheel1.setOnSelectedListener(new OptionsWheel.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                // Without linked data, a change in the first wheel needs no follow-up.
                if (mOptions2Items != null) {
                    resetSecondWheel(index);
                }
            }
        });

        mDialog = new Dialog(mContext);
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCancelable(mBuilder.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The mask colour is drawn by the root view itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // A full-window size lets the root view act as the tappable mask; the bottom gravity
            // keeps the window anchored at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private TextView createTitleButton(String text, int color) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp2px(16), 0, dp2px(16), 0);
        return button;
    }

    private void returnData(View v) {
        if (mBuilder.optionsSelectListener == null) {
            return;
        }
        int option1 = mWheel1.getSelectedIndex();
        // -1 marks single-level data; option1 is also -1 when the first wheel has no items. Both
        // come from the current scroll offset, so a tap mid-scroll reports the nearest row.
        int option2 = mOptions2Items == null ? -1 : mWheel2.getSelectedIndex();
        mBuilder.optionsSelectListener.onOptionsSelect(option1, option2, v);
    }

    /**
     * 选中回调：一级、二级的下标（只有一级时二级为 -1）
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, View v);
    }

    /**
     * 构建选择器的参数
     */
    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;

        private String titleText = "";
        /**
         * In sp; each wheel converts it to pixels when constructed.
         */
        private int contentTextSize = 18;
        private int dividerColor = 0xFFD5D5D5;
        /**
         * Default rows, read on every setPicker call rather than at build, and clamped to each
         * list's size.
         */
        private int option1;
        private int option2;
        private int bgColorWheel = Color.WHITE;
        private int bgColorTitle = 0xFFF5F5F5;
        private int textColorTitle = Color.BLACK;
        private int textColorCancel = 0xFF057DFF;
        private int textColorConfirm = 0xFF057DFF;
        private int textColorCenter = 0xFF2A2A2A;
        private int textColorOut = 0xFFA8A8A8;
        private boolean isCenterLabel = true;
        private int backgroundId = 0x66000000;
        private boolean cancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * 滚轮文字大小，单位 sp
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * 选中行上下分割线的颜色
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 默认选中项
         */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        /**
         * 滚轮背景颜色
         */
        public Builder setBgColor(int bgColorWheel) {
            this.bgColorWheel = bgColorWheel;
            return this;
        }

        public Builder setTitleBgColor(int bgColorTitle) {
            this.bgColorTitle = bgColorTitle;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            this.textColorTitle = textColorTitle;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            this.textColorCancel = textColorCancel;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            this.textColorConfirm = textColorConfirm;
            return this;
        }

        /**
         * 选中行文字颜色
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * 是否只在选中行显示标签文字；本选择器的条目不带标签，保存该设置
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        /**
         * 外部遮罩颜色
         */
        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    /**
     * 单列滚轮：上下拖动或快速滑动，停下时对齐到某一行，中间一行为选中项
     */
    private static class OptionsWheel extends View {

        private static final int VISIBLE_ITEMS = 7;
        /**
         * Row height is the text size times this factor; for example, 18sp at scaled density 3 is
         * 54px text and 129.6px rows, making a 907px, seven-row view.
         */
        private static final float LINE_SPACING_MULTIPLIER = 2.4f;

        interface OnSelectedListener {
            void onSelected(int index);
        }

        private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final OverScroller mScroller;
        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        private final int mMaxFlingVelocity;
        private final float mItemHeight;

        private List<String> mItems = new ArrayList<>();
        /**
         * Pixel offset of the content: row i is centred when this equals i * mItemHeight, and
         * drags keep it within 0..maxScroll().
         */
        private float mScrollY;
        /**
         * The last row an animation settled on or setSelectedIndex set; computeScroll compares
         * against it, so the listener fires only on a change.
         */
        private int mSelectedIndex;
        private VelocityTracker mVelocityTracker;
        private float mLastY;
        private float mDownY;
        /**
         * Stays true after a fling starts, so computeScroll can snap to a row when the fling ends.
         */
        private boolean mDragging;
        /**
         * Marks the final snap animation; only its end reports a selection.
         */
        private boolean mSettling;
        private OnSelectedListener mOnSelectedListener;

        OptionsWheel(Context context, Builder builder) {
            super(context);
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.contentTextSize, context.getResources().getDisplayMetrics());
            mCenterPaint.setTextSize(textSize);
            mCenterPaint.setColor(builder.textColorCenter);
            mCenterPaint.setTextAlign(Paint.Align.CENTER);
            mOuterPaint.setTextSize(textSize);
            mOuterPaint.setColor(builder.textColorOut);
            mOuterPaint.setTextAlign(Paint.Align.CENTER);
            mDividerPaint.setColor(builder.dividerColor);
            mDividerPaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
            mItemHeight = textSize * LINE_SPACING_MULTIPLIER;
            mScroller = new OverScroller(context);
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }

        void setOnSelectedListener(OnSelectedListener listener) {
            mOnSelectedListener = listener;
        }

        void setItems(List<String> items) {
            // Stops any running animation so it cannot scroll past the new list's end; the old
            // index is kept and clamped to the new size.
            mScroller.forceFinished(true);
            mItems = items == null ? new ArrayList<String>() : items;
            setSelectedIndex(mSelectedIndex);
        }

        void setSelectedIndex(int index) {
            mScroller.forceFinished(true);
            // Clearing mSettling keeps computeScroll from reporting this programmatic change; the
            // listener is never called from here.
            mSettling = false;
            mSelectedIndex = clampIndex(index);
            mScrollY = mSelectedIndex * mItemHeight;
            invalidate();
        }

        /**
         * 当前停在中间（或最靠近中间）的一行
         */
        int getSelectedIndex() {
            // Rounds to the nearest row: with 100px rows, an offset of 249 gives row 2 and 251
            // gives row 3. Returns -1 only for an empty list.
            return mItems.isEmpty() ? -1 : clampIndex(Math.round(mScrollY / mItemHeight));
        }

        private int clampIndex(int index) {
            // An empty list and a negative index both give 0, so callers always get an index that
            // is not negative.
            if (mItems.isEmpty() || index < 0) {
                return 0;
            }
            return Math.min(index, mItems.size() - 1);
        }

        private float maxScroll() {
            // Zero for zero or one item, which pins the offset at 0.
            return Math.max(0, (mItems.size() - 1) * mItemHeight);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // resolveSize honours the parent's limits, shrinking the seven-row height if needed.
            int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerY = getHeight() / 2f;
            float centerX = getWidth() / 2f;
            float halfItem = mItemHeight / 2f;

            // The two lines bracket the central row slot, half a row above and below the vertical
            // centre.
            canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, mDividerPaint);
            canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, mDividerPaint);

            if (mItems.isEmpty()) {
                return;
            }
            // Rows whose centre lies within half the view height of the current offset; the loop
            // clips this range to valid indices.
            int first = (int) Math.floor((mScrollY - centerY) / mItemHeight);
            int last = (int) Math.ceil((mScrollY + centerY) / mItemHeight);
            for (int i = Math.max(0, first); i <= Math.min(mItems.size() - 1, last); i++) {
                // Places row i so that the row at mScrollY lands on centerY.
                float itemCenter = centerY + i * mItemHeight - mScrollY;
                float distance = Math.abs(itemCenter - centerY);
                // Only the row within half a row of the centre uses the centre colour.
                Paint paint = distance < halfItem ? mCenterPaint : mOuterPaint;
                // Rows fade out towards the top and bottom edges.
                int alpha = (int) (255 * Math.max(0.2f, 1f - distance / (centerY + halfItem)));
                // setAlpha changes the shared paint's colour, so the colour is saved here and
                // restored after drawing. Example: with centerY 350 and halfItem 50, a row 300px
                // away gets 1 - 300/400 = 0.25, alpha 63; the floor of 0.2 gives alpha 51.
                int color = paint.getColor();
                paint.setAlpha(alpha);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Subtracting the mean of ascent (negative) and descent centres the glyphs
                // vertically on itemCenter.
                float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(ellipsize(mItems.get(i), paint), centerX, baseline, paint);
                paint.setColor(color);
            }
        }

        private String ellipsize(String text, Paint paint) {
            if (text == null) {
                return "";
            }
            float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // Before layout the width is zero or less, so the text is returned unchanged.
            if (maxWidth <= 0 || paint.measureText(text) <= maxWidth) {
                return text;
            }
            // Counts how many characters fit in the width left after reserving room for the
            // ellipsis.
            int count = paint.breakText(text, true, maxWidth - paint.measureText("…"), null);
            return text.substring(0, Math.max(0, count)) + "…";
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With no items, every event is consumed and ignored.
            if (mItems.isEmpty()) {
                return true;
            }
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mScroller.forceFinished(true);
                    mSettling = false;
                    mDragging = false;
                    mDownY = event.getY();
                    mLastY = event.getY();
                    if (getParent() != null) {
                        // Keeps scrolling parents from taking vertical drags away from the wheel.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    // Movement within the touch slop is treated as a possible tap, not a drag.
                    if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        // Moving the finger down lowers the offset, so the content follows the
                        // finger; the offset is clamped to 0..maxScroll().
                        mScrollY = Math.max(0, Math.min(maxScroll(), mScrollY - (y - mLastY)));
                        invalidate();
                    }
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mDragging) {
                        // Velocity in pixels per second, capped at the system maximum.
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                        float velocity = mVelocityTracker.getYVelocity();
                        if (Math.abs(velocity) > mMinFlingVelocity) {
                            // The velocity is negated for the same reason as the drag. mDragging
                            // stays true, so computeScroll snaps to a row once the fling ends.
                            mScroller.fling(0, (int) mScrollY, 0, (int) -velocity,
                                    0, 0, 0, (int) maxScroll());
                            postInvalidateOnAnimation();
                        } else {
                            settle();
                        }
                    } else {
                        //点击上下行时滚动到该行
                        float offset = event.getY() - getHeight() / 2f;
                        // Example: 100px rows, offset 200, and a tap 150px below the centre give
                        // round(3.5) = 4, then clamped to the list.
                        int target = clampIndex(Math.round((mScrollY + offset) / mItemHeight));
                        scrollToIndex(target);
                    }
                    recycleVelocityTracker();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture still snaps to the nearest row.
                    settle();
                    recycleVelocityTracker();
                    break;
                default:
                    break;
            }
            return true;
        }

        private void recycleVelocityTracker() {
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }

        private void settle() {
            scrollToIndex(clampIndex(Math.round(mScrollY / mItemHeight)));
        }

        private void scrollToIndex(int index) {
            // Truncated to whole pixels; computeScroll later sets the exact row offset.
            int target = (int) (index * mItemHeight);
            mSettling = true;
            // A 200 ms animation; mSettling makes its end report the selection.
            mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY, 200);
            postInvalidateOnAnimation();
        }

        @Override
        public void computeScroll() {
            // While an animation runs, copy its position and redraw until it finishes.
            if (mScroller.computeScrollOffset()) {
                mScrollY = mScroller.getCurrY();
                invalidate();
                return;
            }
            if (mDragging && !mSettling && mScroller.isFinished()) {
                // A fling has ended: snap to the nearest row.
                mDragging = false;
                settle();
                return;
            }
            if (mSettling && mScroller.isFinished()) {
                mSettling = false;
                mDragging = false;
                // Snaps exactly onto the row, removing the pixel truncation left by scrollToIndex
                // and the scroller.
                int index = clampIndex(Math.round(mScrollY / mItemHeight));
                mScrollY = index * mItemHeight;
                invalidate();
                // Only a change of row calls the listener, so settling back on the same row is
                // silent.
                if (index != mSelectedIndex) {
                    mSelectedIndex = index;
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onSelected(index);
                    }
                }
            }
        }
    }
}
