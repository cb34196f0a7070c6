/*
 * Binds each Coupon to one coupon row. The row's colour theme depends on the coupon's name. A
 * checkbox icon shows the coupon's checked flag, and text fields show its name, number, usage
 * scope, price and valid period. Every row gets 20dp side and top margins, and only the last row
 * also gets a 20dp bottom margin.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.ViewUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows Coupon items with BaseViewHolder rows; the activity passes its own list, so changes made
 * there show up after a refresh.
 */
class CouponListAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    /**
     *
     * @param layoutResId 布局
     * @param data        填充布局的数据集合
     */
    public CouponListAdapter(@LayoutRes int layoutResId, @Nullable List<Coupon> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each row that is shown; it sets every view it touches on each call, so recycled
     * rows take on the new coupon's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        String couponName =item.getCouponName();
        // Each of the five names picks a matching set of four backgrounds. The names are all
        // different, so at most one branch runs. A name that matches none leaves the backgrounds
        // as they were.
        if("注册券".equals(couponName)){
            helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_blue);
            helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_zc);
            helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_blue);
            helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_blue);
        }
        if( "邀请好友券".equals(couponName)){
            helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_orange);
            helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_orange);
            helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_orange);
            helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_orange);
        }
        if( "购买课程券".equals(couponName)){
            helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_purple);
            helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_purple);
            helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_purple);
            helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_purple);
        }
        if( "识别码优惠券".equals(couponName)){
            helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_green);
            helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_green);
            helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_green);
            helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_green);
        }
        if( "赠送优惠券".equals(couponName)){
            helper.getView(R.id.custom_coupon_view).setBackgroundResource(R.drawable.bg_rect_corner_zs);
            helper.getView(R.id.rl_order_coupon_right).setBackgroundResource(R.drawable.bg_rect_coupon_zs);
            helper.getView(R.id.v_coupon_top_circle).setBackgroundResource(R.drawable.shape_circle_zs);
            helper.getView(R.id.v_coupon_bottom_circle).setBackgroundResource(R.drawable.shape_circle_zs);
        }

        // The icon is set in both branches so that a recycled row never keeps the previous
        // coupon's check state.
        ImageView iv_order_coupon_checkbox = (ImageView)helper.getView(R.id.iv_order_coupon_checkbox);
        if(item.isChecked()){
            iv_order_coupon_checkbox.setImageResource(R.drawable.ic_coupon_checked);
        }else{
            iv_order_coupon_checkbox.setImageResource(R.drawable.ic_coupon_uncheck);
        }
        // The period is the draw time and the past time joined by "-", for example a draw time of
        // A and a past time of B shows "A-B".
        helper.setText(R.id.tv_couponname, couponName)
                .setText(R.id.tv_couponnum,item.getCouponNumber())
                .setText(R.id.tv_couponmsg,item.getUsageScope())
                .setText(R.id.tv_couponprice,item.getDrawPriceStr())
                .setText(R.id.tv_coupontime,item.getDrawTime()+"-"+item.getPastTime());

        int position = helper.getAdapterPosition();
        View itemRoot = helper.getView(R.id.root_item_coupon);
        // For a list of three, position 2 gets a 20dp bottom margin and positions 0 and 1 get 0,
        // which leaves space under the final card only. Both branches set all margins, because
        // rows are recycled.
        if(position==getData().size()-1){
            ViewUtil.setMargins(itemRoot , ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), ScreenUtil.dp2px(20));
        }else {
            ViewUtil.setMargins(itemRoot , ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), 0);
        }
    }

}
