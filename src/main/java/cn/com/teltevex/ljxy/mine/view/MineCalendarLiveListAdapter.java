/*
 * Binds live courses into a shared course-card layout, filling the cover, the name and a
 * status-driven label. Cells that a live course does not use are hidden on every bind, and the
 * teacher cell is reused for the start time or the lesson count.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.ViewUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class MineCalendarLiveListAdapter extends BaseQuickAdapter<LiveCourse, BaseViewHolder> {

    public MineCalendarLiveListAdapter(@LayoutRes int layoutResId, @Nullable List<LiveCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourse item) {
        TextView tv_course_timeinfo_item = helper.getView(R.id.tv_course_timeinfo_item);
        TextView tv_coursemsg_item_teachername = helper.getView(R.id.tv_coursemsg_item_teachername);
        helper.getView(R.id.v_right_course_horizontal).setVisibility(View.GONE);
        helper.getView(R.id.v_center_course_horizontal).setVisibility(View.GONE);
        TextView tv_courseprice_tj_item = (TextView) helper.getView(R.id.tv_courseprice_tj_item);
        // Widens the teacher-name cell to 500dp, converted to pixels, because here it shows the
        // start time or the lesson count rather than a name.
        tv_coursemsg_item_teachername.setMaxWidth(ScreenUtil.dp2px(500));
        // Only a zbz of exactly "0" gets the highlighted 进入直播 label and the start time. Any other
        // value, null included, gets the grey 已结束 label. For example, a catalogCount of 8 shows
        // 共8课节.
        if ("0".equals(item.getZbz())) {
            tv_courseprice_tj_item.setTextColor(0xFFFF6633);
            tv_courseprice_tj_item.setText("进入直播");
            tv_coursemsg_item_teachername.setText(item.getStartTimeStr());
        } else {
            tv_courseprice_tj_item.setTextColor(0xFF999999);
            tv_courseprice_tj_item.setText("已结束");
            tv_coursemsg_item_teachername.setText("共" + item.getCatalogCount() + "课节");
        }
        helper.setText(R.id.tv_coursecategory_tj_item, "直播");
        tv_course_timeinfo_item.setVisibility(View.GONE);
        TextView tv_coursename_tj_item = (TextView) helper.getView(R.id.tv_coursename_tj_item);
        tv_coursename_tj_item.setTextColor(0xFF000000);
        tv_coursename_tj_item.setText(item.getCourseName());
        // Sets 16dp side margins and 15dp top and bottom margins on the whole row, converted to
        // pixels, on each bind.
        ViewUtil.setMargins(helper.itemView, ScreenUtil.dp2px(16), ScreenUtil.dp2px(15), ScreenUtil.dp2px(16), ScreenUtil.dp2px(15));
        // Loads the cover value as a bitmap through the app's Glide module, using its baseConfig
        // defaults, into the cover image view.
        GlideApp.with(mContext).asBitmap().load(item.getCourseCover())
                .baseConfig()
                .into((ImageView) helper.getView(R.id.iv_coursecover_tj_item));

    }
}
