/*
 * Builds the SuperDialog content view and the window settings from one Params bundle. createView
 * picks a bottom menu layout when items exist, otherwise a centered alert made of a message and
 * buttons. applyWindow uses the same isItemsMode test to pick position and width, so both calls
 * must see the same Params. Every clickable piece dismisses the dialog before it calls its
 * listener. Each button or item gets a pressed/normal selector whose corners are rounded only
 * where that view touches the outer edge of its block, so stacked pieces join without gaps or
 * overlapping curves.
 */
package cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.SuperDialog;
import cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.res.drawable.BgHeader;
import cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.res.drawable.BgRoundRectShape;

/**
 * SuperDialog 的内容控制：按参数生成对话框的视图（提示框：消息+按钮；菜单：条目+取消），并设置窗口
 */
public class Controller {

    private final Dialog mDialog;
    private final Params mParams;
    private final Context mContext;

    public Controller(Dialog dialog, Params params) {
        mDialog = dialog;
        mParams = params;
        // The context comes from params, so mContext must be filled before a Controller is
        // created.
        mContext = params.mContext;
    }

    /**
     * 有条目时为底部菜单样式，否则为居中的提示框样式
     */
    public boolean isItemsMode() {
        // Null items and a zero-length array both mean alert mode.
        return mParams.mItems != null && mParams.mItems.length > 0;
    }

    public View createView() {
        return isItemsMode() ? createItemsView() : createAlertView();
    }

    /**
     * 窗口：透明背景、位置、宽度、动画，最后交给调用者的 ConfigDialog 调整
     */
    public void applyWindow(Window window) {
        if (window == null) {
            return;
        }
        // A transparent window background lets the corners cut by the rounded content shapes show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Example with a 1080 px wide screen: menu mode gets 1026 px pinned to the bottom, and
        // alert mode gets 864 px centered.
        if (isItemsMode()) {
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = (int) (dm.widthPixels * 0.95f);
        } else {
            wlp.gravity = Gravity.CENTER;
            wlp.width = (int) (dm.widthPixels * 0.8f);
        }
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero keeps whatever animation the window already has.
        if (mParams.mWindowAnimations != 0) {
            wlp.windowAnimations = mParams.mWindowAnimations;
        }
        // The callback runs after the defaults and before setAttributes, so any change it makes to
        // wlp overrides them and is still applied.
        if (mParams.mConfigDialog != null) {
            mParams.mConfigDialog.onConfig(mDialog, window, wlp, dm);
        }
        window.setAttributes(wlp);
    }

    /**
     * With both a message and buttons, the message uses BgHeader, a divider follows, and the
     * button bar keeps square top corners. A message alone is rounded on all four corners. Buttons
     * alone get rounded tops through createButtons(true). With neither, the root stays empty.
     */
    private View createAlertView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        boolean hasButtons = mParams.mNegativeText != null || mParams.mPositiveText != null;
        if (mParams.mMessage != null) {
            TextView message = createMessageView();
            if (hasButtons) {
                message.setBackground(new BgHeader(mParams));
            } else {
                message.setBackground(createShape(mParams.mBackgroundColor, true, true, true, true));
            }
            root.addView(message, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (hasButtons) {
                root.addView(createLine(LinearLayout.VERTICAL));
            }
        }
        if (hasButtons) {
            // roundTop is true only when no message sits above the bar.
            root.addView(createButtons(mParams.mMessage == null));
        }
        return root;
    }

    /**
     * Items, the optional header and the dividers go in an inner column. The negative/positive bar
     * is a separate block below that column, spaced from it by mItemsBottomMargin.
     */
    private View createItemsView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout itemsRoot = new LinearLayout(mContext);
        itemsRoot.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsRoot, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        boolean hasHeader = mParams.mMessage != null;
        if (hasHeader) {
            TextView message = createMessageView();
            message.setBackground(new BgHeader(mParams));
            itemsRoot.addView(message, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemsRoot.addView(createLine(LinearLayout.VERTICAL));
        }
        String[] items = mParams.mItems;
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            // The first item rounds its top only when no header sits above it, and the last item
            // rounds its bottom. A single item with no header is rounded on all four corners.
            boolean top = i == 0 && !hasHeader;
            boolean bottom = i == items.length - 1;
            TextView item = createTextButton(items[i], mParams.mItemsColor, mParams.mItemsTextSize);
            item.setBackground(createSelector(top, top, bottom, bottom));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss comes first, then the listener gets position, the index into mItems.
                    mDialog.dismiss();
                    if (mParams.mOnItemClickListener != null) {
                        mParams.mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            itemsRoot.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightOf(mParams.mItemHeight)));
            // Dividers go only between items, never after the last one.
            if (i < items.length - 1) {
                itemsRoot.addView(createLine(LinearLayout.VERTICAL));
            }
        }

        if (mParams.mNegativeText != null || mParams.mPositiveText != null) {
            View buttons = createButtons(true);
            // createButtons has already set LinearLayout params, so the cast holds and the margin
            // is added to those params.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttons.getLayoutParams();
            lp.topMargin = mParams.mItemsBottomMargin;
            root.addView(buttons, lp);
        }
        return root;
    }

    private TextView createMessageView() {
        TextView message = new TextView(mContext);
        message.setText(mParams.mMessage);
        message.setTextColor(mParams.mMessageColor);
        // Text size is applied in pixels only when positive; otherwise the TextView default stays.
        if (mParams.mMessageTextSize > 0) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, mParams.mMessageTextSize);
        }
        if (mParams.mMessageBold) {
            message.setTypeface(message.getTypeface(), Typeface.BOLD);
        }
        message.setGravity(Gravity.CENTER);
        int[] padding = mParams.mMessagePadding;
        // Padding needs exactly four values in setPadding order: left, top, right, bottom.
        // Anything else falls back to 16 dp on every side.
        if (padding != null && padding.length == 4) {
            message.setPadding(padding[0], padding[1], padding[2], padding[3]);
        } else {
            int p = dp2px(16);
            message.setPadding(p, p, p, p);
        }
        return message;
    }

    /**
     * 按钮栏：取消在左、确定在右，中间竖线；roundTop 为 true 时按钮栏单独成块，上方两角也是圆角
     */
    private View createButtons(boolean roundTop) {
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        boolean hasNegative = mParams.mNegativeText != null;
        boolean hasPositive = mParams.mPositiveText != null;

        if (hasNegative) {
            TextView negative = createTextButton(mParams.mNegativeText, mParams.mNegativeColor, mParams.mNegativeTextSize);
            // Negative sits on the left. It always rounds its bottom-left, rounds its top-left
            // when roundTop is set, and rounds its right corners only if no positive button shares
            // the row. Example: with both buttons and roundTop false, negative rounds only
            // bottom-left and positive only bottom-right.
            negative.setBackground(createSelector(roundTop, roundTop && !hasPositive, !hasPositive, true));
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (mParams.mOnNegativeListener != null) {
                        mParams.mOnNegativeListener.onClick(v);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly when both buttons are present.
            buttons.addView(negative, new LinearLayout.LayoutParams(0, heightOf(mParams.mNegativeHeight), 1));
        }
        if (hasNegative && hasPositive) {
            // HORIZONTAL here names the parent row, so the divider is thin in width and full in
            // height.
            buttons.addView(createLine(LinearLayout.HORIZONTAL));
        }
        if (hasPositive) {
            TextView positive = createTextButton(mParams.mPositiveText, mParams.mPositiveColor, mParams.mPositiveTextSize);
            positive.setBackground(createSelector(roundTop && !hasNegative, roundTop, true, !hasNegative));
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (mParams.mOnPositiveListener != null) {
                        mParams.mOnPositiveListener.onClick(v);
                    }
                }
            });
            buttons.addView(positive, new LinearLayout.LayoutParams(0, heightOf(mParams.mPositiveHeight), 1));
        }
        return buttons;
    }

    /**
     * Returns a centered single-line label; the text size is set in pixels only when positive.
     */
    private TextView createTextButton(String text, int color, int textSizePx) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        if (textSizePx > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        return button;
    }

    /**
     * 分割线：orientation 为所在布局的方向
     */
    private View createLine(int orientation) {
        View line = new View(mContext);
        line.setBackgroundColor(mParams.mLineColor);
        // Thickness is half a dp rounded, but at least 1 px. At density 0.75, dp2px(0.5) gives 0,
        // and the max keeps the line visible.
        int thickness = Math.max(1, dp2px(0.5f));
        // VERTICAL means the parent is a column, which gives a full-width horizontal line; any
        // other value gives a full-height vertical line.
        if (orientation == LinearLayout.VERTICAL) {
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thickness));
        } else {
            line.setLayoutParams(new LinearLayout.LayoutParams(thickness, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return line;
    }

    /**
     * The pressed entry must be added before the empty state set, because StateListDrawable uses
     * the first matching entry and an empty set matches every state.
     */
    private Drawable createSelector(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed},
                createShape(mParams.mBackgroundPressedColor, leftTop, rightTop, rightBottom, leftBottom));
        selector.addState(new int[]{},
                createShape(mParams.mBackgroundColor, leftTop, rightTop, rightBottom, leftBottom));
        return selector;
    }

    private ShapeDrawable createShape(int color, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        // Each true flag gets mRadius pixels and each false flag a square corner. An mRadius of 0
        // makes every corner square.
        int r = mParams.mRadius;
        ShapeDrawable shape = new ShapeDrawable(new BgRoundRectShape(
                leftTop ? r : 0, rightTop ? r : 0, rightBottom ? r : 0, leftBottom ? r : 0).getRoundRectShape());
        shape.getPaint().setColor(color);
        return shape;
    }

    private int heightOf(int height) {
        // Zero or a negative value means the 50 dp default.
        return height > 0 ? height : dp2px(50);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 16 dp at density 2.0 gives 32,
        // and 0.5 dp at density 1.5 gives 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 对话框的全部参数，由 SuperDialog.Builder 填写
     */
    public static class Params {
        public Context mContext;
        public boolean mCanceledOnTouchOutside = true;
        /**
         * Corner radius in pixels, used for every rounded corner.
         */
        public int mRadius;
        public int mBackgroundColor = Color.WHITE;
        public int mBackgroundPressedColor = 0xFFE8E8E8;
        public int mLineColor = 0xFFE0E0E0;

        public String mMessage;
        public int mMessageColor = Color.BLACK;
        /**
         * All text sizes here are pixels; 0 keeps the TextView default.
         */
        public int mMessageTextSize;
        public boolean mMessageBold;
        /**
         * Four values in left, top, right, bottom order.
         */
        public int[] mMessagePadding;

        public String[] mItems;
        public int mItemsColor = Color.BLACK;
        public int mItemsTextSize;
        /**
         * Heights of 0 fall back to 50 dp.
         */
        public int mItemHeight;
        /**
         * Gap in pixels between the item block and the button bar below it.
         */
        public int mItemsBottomMargin;
        public SuperDialog.OnItemClickListener mOnItemClickListener;

        public String mNegativeText;
        public int mNegativeColor = Color.BLACK;
        public int mNegativeTextSize;
        public int mNegativeHeight;
        public SuperDialog.OnClickNegativeListener mOnNegativeListener;

        public String mPositiveText;
        public int mPositiveColor = Color.BLACK;
        public int mPositiveTextSize;
        public int mPositiveHeight;
        public SuperDialog.OnClickPositiveListener mOnPositiveListener;

        /**
         * 0 leaves the window's animations unchanged.
         */
        public int mWindowAnimations;
        public SuperDialog.ConfigDialog mConfigDialog;
    }
}
