/*
 * Binds each Course to one list row. It colors the price by whether it is zero, sets a type label
 * from the course type code, fills the text fields and loads the cover image with GlideApp.
 * CourseListActivity supplies the row layout and feeds pages of courses through setNewData and
 * addData.
 */
package cn.com.teltevex.ljxy.course.view;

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

public class CourseListAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public CourseListAdapter(@LayoutRes int layoutResId, @Nullable List<Course> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        TextView timeInfoTV = helper.getView(R.id.tv_course_timeinfo_item);
        TextView tv_courseprice_tj_item = helper.getView(R.id.tv_courseprice_tj_item);
        // A price of exactly 0, compared as a float, gets the first color; any other price, e.g.
        // 9.9, gets the second.
        if (item.getCourseNowPrice().floatValue() == 0) {
            tv_courseprice_tj_item.setTextColor(0xFF00CC99);
        } else {
            tv_courseprice_tj_item.setTextColor(0xFFF23030);
        }
        // Type "03" shows the first label; any other value, including null, shows the second.
        if ("03".equals(item.getCourseType())) {
            helper.setText(R.id.tv_coursecategory_tj_item, "直播");
        } else {
            helper.setText(R.id.tv_coursecategory_tj_item, "录播");
        }
        // Counts are joined with fixed suffixes, e.g. a period count of 12 becomes "12" followed
        // by the suffix.
        helper.setText(R.id.tv_coursemsg_item_teachername, item.getTeacherName())
                .setText(R.id.tv_coursemsg_item_categoryname, item.getCategoryName2())
                .setText(R.id.tv_coursemsg_item_periodcount, item.getPeriodNum() + "节课")
                .setText(R.id.tv_coursename_tj_item, item.getCourseName())
                .setText(R.id.tv_courseprice_tj_item,item.getCourseNowPriceStr())
                .setText(R.id.tv_enrollcount_tj_item, item.getEnrollCount() + "人已报名")
                .setText(R.id.tv_course_timeinfo_item, item.getTimeInfoStr());
        // The cover is loaded as a bitmap into the row's image view using the adapter's mContext.
        GlideApp.with(mContext).asBitmap().load(item.getCourseCover()).baseConfig().into((ImageView) helper.getView(R.id.iv_coursecover_tj_item));
    }
}
