/*
 * Binds one order row like the non-swipe adapter and adds a per-row SlidingMenu whose label and
 * width depend on the order status. It keeps two package-visible menu references: one registered
 * as scrolling, and one held as open, which holdOpenMenu records and closeOpenMenu closes and
 * forgets. Taps on a row's menu action reach a CustomOnClickListener together with that row's
 * adapter position.
 */
package cn.com.teltevex.ljxy.order.view;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class OrderSlideAdapter extends BaseQuickAdapter<Orderbean, BaseViewHolder> {

    /**
     * Only stored and returned here; a caller decides which menu counts as scrolling.
     */
    private SlidingMenu mScrollingMenu;


    SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }


    void setScrollingMenu(SlidingMenu scrollingMenu) {
        this.mScrollingMenu = scrollingMenu;
    }

    private SlidingMenu mOpenMenu;

    void holdOpenMenu(SlidingMenu slidingMenu) {
        this.mOpenMenu = slidingMenu;
    }


    /**
     * Forgets mOpenMenu only when it is open; a held menu that is already closed stays referenced
     * until replaced.
     */
    void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    /**
     * False when no menu is held, otherwise the held menu's own open state.
     */
    boolean isMenuOpen() {
        if (null != mOpenMenu) {
            return mOpenMenu.isOpen();
        }
        return false;
    }


    public OrderSlideAdapter(@LayoutRes int layoutResId, @Nullable List<Orderbean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Orderbean item) {
        // Same status rules as the no-slide adapter: only status "1", or "3" with an evaluate flag
        // of "0" or "1", restyle payresult, and both strings must be non-null.
        String isNeedEvaluate = item.getIsNeedEvaluate();
        String s = item.getOrderStatus();
        TextView payresult = helper.getView(R.id.payresult);
        if (s.equals("1")) {
            payresult.setText("立即支付");
            payresult.setTextColor(0xFF3A9AFF);
            payresult.setBackgroundResource(R.drawable.bg_rect_blue);
        } else if (s.equals("3") && isNeedEvaluate.equals("0")) {
            payresult.setText("已支付");
            payresult.setTextColor(0xFF999999);
            payresult.setBackgroundColor(Color.WHITE);
        } else if (s.equals("3") && isNeedEvaluate.equals("1")) {
            payresult.setText("去评价");
            payresult.setTextColor(0xFF3A9AFF);
            payresult.setBackgroundResource(R.drawable.bg_rect_blue);
        }
        String date = item.getCreateTime();
        if (date != null) {
            date = date.substring(0, date.lastIndexOf(":"));
        }
        String str = "实付: ￥" + item.getPayAmount();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF999999);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(0xFFF23030);
        // The prefix "实付: " fixes the span offsets: grey over 0–3, red from 4 (the "￥") to the
        // end, e.g. "实付: ￥99" reds 4–7.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan1, 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView sprice = helper.getView(R.id.sprice);
        sprice.setText(spannableStringBuilder);
        helper.addOnClickListener(R.id.payresult);
        // Unlike the no-slide adapter, the type label uses the second category name, and the
        // sliding menu and its text also report child clicks.
        helper.setText(R.id.dingdannum, "订单编号: " + item.getExtend())
                .setText(R.id.Date, date)
                .addOnClickListener(R.id.slidingMenu)
                .addOnClickListener(R.id.menuText)
                .setText(R.id.classtitle, item.getCourseName())
                .setText(R.id.class_type, item.getCourseSecondCategoryName());
        String courseType = item.getCourseType();
        TextView class_date = helper.getView(R.id.class_date);
        if ("03".equals(courseType)) {
            if (item.getCourseEndTime() != null)
                class_date.setText(item.getCourseEndTime().substring(0, 10) + "到期");
        } else {
            if (item.getCourseValidLength().equals("0")) {
                class_date.setText("观看期限: " + "不限");
            } else {
                class_date.setText("观看期限: " + item.getCourseValidLength() + "天");
            }

        }
        // Both known types keep the second category name in class_type and differ only in the
        // play-type label; courseType must be non-null for equals.
        if (courseType.equals("00")) {
            helper.setText(R.id.class_type, item.getCourseSecondCategoryName())
                    .setText(R.id.class_playtype, "录播");
        } else if (courseType.equals("03")) {
            helper.setText(R.id.class_type, item.getCourseSecondCategoryName())
                    .setText(R.id.class_playtype, "直播");
        }
        Glide.with(mContext).asBitmap()
                .load(item.getCourseImg())
                .into((ImageView) helper.getView(R.id.courseImg));
        SlidingMenu slidingMenu = helper.getView(R.id.slidingMenu);
        TextView menuText = helper.getView(R.id.menuText);
        // Status "1" gets a grey cancel action, "3" a red delete action, each with its own
        // resetMenuWith fraction (0.28 vs 0.2); other statuses leave the menu as previously
        // configured.
        if ("1".equals(item.getOrderStatus())) {
            slidingMenu.setMenuTextStyle(Color.GRAY, Color.WHITE, "取消订单");
            slidingMenu.resetMenuWith(0.28f);
        } else if ("3".equals(item.getOrderStatus())) {
            slidingMenu.setMenuTextStyle(0xFFFF4444, Color.WHITE, "删除");
            slidingMenu.resetMenuWith(0.2f);
        }

        // Position is read when the action is tapped, not at bind time, so a row moved since
        // binding reports its current index; nothing happens when no listener is set.
        slidingMenu.setCustomOnClickListener(new SlidingMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (mCustomOnClickListener != null)
                    mCustomOnClickListener.onClick(OrderSlideAdapter.this, helper.getAdapterPosition());
            }
        });

    }


    /**
     * One listener for menu actions; setting another replaces it.
     */
    private CustomOnClickListener mCustomOnClickListener;

    public void setCustomOnClickListener(CustomOnClickListener listener) {
        mCustomOnClickListener = listener;
    }

    /**
     * Receives this adapter and the tapped row's adapter position.
     */
    interface CustomOnClickListener {
        void onClick(OrderSlideAdapter adapter, int position);
    }
}
