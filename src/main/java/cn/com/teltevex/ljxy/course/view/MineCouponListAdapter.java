/*
 * Binds each Coupon in a RecyclerView list to its row. It picks a color scheme from the coupon's
 * status and name, fills the text fields and sets the row margins. convert runs on every bind of a
 * reused row, so each call must set every property an earlier item may have left behind. That is
 * why the iv_used_coupon visibility is set on both branches. The bottom margin compares the row's
 * position with the size of getData(), so the adapter's current list decides which row counts as
 * last.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.ViewUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class MineCouponListAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * Hands the row layout id and the initial list, which may be null, to BaseQuickAdapter
     * unchanged.
     */
    public MineCouponListAdapter(@LayoutRes int layoutResId, @Nullable List<Coupon> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        String couponName = item.getCouponName();

        // The checkbox view in this row layout is hidden on every bind and never shown by this
        // adapter.
        helper.getView(R.id.iv_order_coupon_checkbox).setVisibility(View.GONE);
        // Status "1" or "2" takes priority over the name: such coupons get the gray scheme and the
        // iv_used_coupon badge whatever they are called. Calling equals on the literal keeps a
        // null status from throwing and sends it to the else branch.
        if ("1".equals(item.getCouponStatus())||"2".equals(item.getCouponStatus())) {
            helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_gray);
            helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_gray);
            helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_gray);
            helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_gray);
            helper.getView(R.id.iv_used_coupon).setVisibility(View.VISIBLE);
        }else {
            // Any other status, null included, hides the badge and picks colors by exact name
            // match. The five checks are separate ifs, but the names all differ, so at most one
            // applies. A name matching none of them leaves all four backgrounds as they were.
            helper.getView(R.id.iv_used_coupon).setVisibility(View.GONE);
            if("注册券".equals(couponName)) {
                helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_blue);
                helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_zc);
                helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_blue);
                helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_blue);
            }
            if("邀请好友券".equals(couponName)) {
                helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_orange);
                helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_orange);
                helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_orange);
                helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_orange);
            }
            if("购买课程券".equals(couponName)) {
                helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_purple);
                helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_purple);
                helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_purple);
                helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_purple);
            }
            if("识别码优惠券".equals(couponName)) {
                helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_green);
                helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_green);
                helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_green);
                helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_green);
            }
            if("赠送优惠券".equals(couponName)) {
                helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_zs);
                helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_zs);
                helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_zs);
                helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_zs);
            }
        }
        // Runs for every status. Java string concatenation writes a null value as the text "null",
        // so a missing past time shows as "<drawTime> — null".
        helper.setText(R.id.tv_couponname, couponName)
                .setText(R.id.tv_couponnum, "券编号: " + item.getCouponNumber())
                .setText(R.id.tv_couponmsg, item.getUsageScope())
                .setText(R.id.tv_couponprice, item.getDrawPriceStr())
                .setText(R.id.tv_coupontime, item.getDrawTime()+" — "+item.getPastTime());

        //设置条目布局间距
        int position = helper.getAdapterPosition();
        View itemRoot = helper.getView(R.id.root_item_coupon);
        // Only the last row gets a 20dp bottom margin. For example, with 5 coupons, position 4
        // gets 20dp on all four sides, while positions 0 to 3 get 20dp on left, top and right and
        // 0 at the bottom.
        if(position == getData().size()-1){
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(20),ScreenUtil.dp2px(20),ScreenUtil.dp2px(20),ScreenUtil.dp2px(20));
        }else{
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(20),ScreenUtil.dp2px(20),ScreenUtil.dp2px(20),0);
        }
    }
}
