/*
 * Fills the same course card for ReseresCouse.Rows, but builds the price and time texts here
 * instead of reading prepared strings. A free course shows "免费"; any other shows "¥" followed by
 * the price. Live courses ("03") show their start and end times. Other courses show a viewing
 * period in days, where "0" means unlimited.
 */
package cn.com.teltevex.ljxy.home.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.home.model.entity.ReseresCouse;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class RiseresCourseListAdapter extends BaseQuickAdapter<ReseresCouse.Rows, BaseViewHolder> {

    public RiseresCourseListAdapter(@LayoutRes int layoutResId, @Nullable List<ReseresCouse.Rows> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReseresCouse.Rows item) {
        TextView tv_course_timeinfo_item = (TextView) helper.getView(R.id.tv_course_timeinfo_item);
        TextView tv_courseprice_tj_item = (TextView) helper.getView(R.id.tv_courseprice_tj_item);
        TextView tv_coursemsg_item_teachername = (TextView) helper.getView(R.id.tv_coursemsg_item_teachername);
        tv_coursemsg_item_teachername.setMaxWidth(ScreenUtil.dp2px(120f));
        helper.getView(R.id.v_right_course_horizontal).setVisibility(View.GONE);
        //观看期限
        String viewingPeriod = item.getViewingPeriod();
        if (item.getCourseNowPrice() == 0) {
            tv_courseprice_tj_item.setTextColor(0xFF00CC99);
        } else {
            tv_courseprice_tj_item.setTextColor(0xFFF23030);
        }
        // For live courses the time line shows start and end joined by "-", and the label reads
        // "直播".
        if ("03".equals(item.getCourseType())) {
            tv_course_timeinfo_item.setVisibility(View.VISIBLE);
            tv_course_timeinfo_item.setText(item.getLiveStartTime() + "-" + item.getLiveEndTime());
            helper.setText(R.id.tv_coursecategory_tj_item, "直播");
        } else {
            helper.setText(R.id.tv_coursecategory_tj_item, "录播");
            // "0" gives "观看期限：不限". Any other value, for example "30", gives "观看期限：30天".
            if (viewingPeriod.equals("0")) {
                tv_course_timeinfo_item.setText("观看期限：不限");
            } else {
                tv_course_timeinfo_item.setVisibility(View.VISIBLE);
                tv_course_timeinfo_item.setText("观看期限：" + viewingPeriod + "天");
            }
        }
        // The boxed Float is unboxed at the zero comparison below.
        Float coursePrice = item.getCourseNowPrice();

        helper.setText(R.id.tv_coursemsg_item_teachername, item.getCategoryName2())
                .setText(R.id.tv_coursemsg_item_categoryname, item.getPeriodNum() + "节课")
                .setText(R.id.tv_coursename_tj_item, item.getCourseName())
                .setText(R.id.tv_enrollcount_tj_item, item.getEnrollCount() + "人已报名");

        // A price of 0 prints "免费". Otherwise the float is concatenated, so 29.9 prints "¥29.9".
        if (coursePrice == 0) {
            helper.setText(R.id.tv_courseprice_tj_item, "免费");
        } else {
            helper.setText(R.id.tv_courseprice_tj_item, "¥"+item.getCourseNowPrice());
        }

        // Loads the cover as a bitmap into the card's image view with the shared baseConfig
        // options.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getCourseCover())
                .baseConfig()
                .into((ImageView) helper.getView(R.id.iv_coursecover_tj_item));

    }

}
