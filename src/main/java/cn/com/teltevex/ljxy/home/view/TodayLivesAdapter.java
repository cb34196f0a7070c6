/*
 * Fills one today's-live row from one Course. The info text shows a live icon and label when the
 * live status is "02", and otherwise shows the start time with no icon. The price is coloured
 * green when it is exactly zero and red otherwise. The course name, enrolment count, category and
 * cover image are then filled in.
 */
package cn.com.teltevex.ljxy.home.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class TodayLivesAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public TodayLivesAdapter(@LayoutRes int layoutResId, @Nullable List<Course> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Course item) {

        final TextView tv_today_live_info_item = helper.getView(R.id.tv_today_live_info_item);
        final TextView tv_today_live_price_item = helper.getView(R.id.tv_today_live_price_item);
        // The literal is the receiver of equals, so a null live status goes to the else branch
        // instead of throwing.
        if ("02".equals(item.getLiveStatus())) {//直播中
            Drawable left = tv_today_live_info_item.getContext().getResources().getDrawable(R.drawable.ic_living_item);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; unset bounds would draw the icon at zero size.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            tv_today_live_info_item.setCompoundDrawables(left, null, null, null);
            tv_today_live_info_item.setText("直播中");
        } else {
            // Rows are reused, so the icon is cleared here; otherwise a row last bound to a live
            // course would keep the icon.
            tv_today_live_info_item.setCompoundDrawables(null, null, null, null);
            tv_today_live_info_item.setText(item.getTodayLiveStartTime());
        }
        // The comparison is exact: a price of 0.00 gives the green 0xff00cc99, while 0.01 or 9.9
        // gives the red 0xfff23030.
        if (item.getCourseNowPrice().floatValue() == 0.0F) {
            tv_today_live_price_item.setTextColor(0xff00cc99);
        } else {
            tv_today_live_price_item.setTextColor(0xfff23030);
        }
        tv_today_live_price_item.setText(item.getCourseNowPriceStr());

        helper.setText(R.id.tv_today_live_coursename_item, item.getCourseName()).
                setText(R.id.tv_today_live_enrollcount_item, item.getEnrollCount() + "人已报名").
                setText(R.id.tv_today_live_coursecategory, item.getCategoryName2());
        // The cover is loaded as a bitmap through GlideApp with the shared baseConfig, using the
        // adapter's mContext.
        GlideApp.with(mContext).asBitmap().
                load(item.getCourseCover()).
                baseConfig().
                into((ImageView) helper.getView(R.id.iv_today_live_coursecover));
    }

}
