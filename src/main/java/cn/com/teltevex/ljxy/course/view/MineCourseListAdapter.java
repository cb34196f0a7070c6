/*
 * Binds each Course to a list row. It sets the price color, a category label chosen from the
 * course type, several text fields and the cover image loaded through GlideApp.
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

public class MineCourseListAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public MineCourseListAdapter(@LayoutRes int layoutResId, @Nullable List<Course> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        TextView view = helper.getView(R.id.tv_course_timeinfo_item);
        //设置课程价格颜色
        TextView tv_courseprice_tj_item = helper.getView(R.id.tv_courseprice_tj_item);
        // A price whose float value is exactly 0 gets color 0xFF00CC99, and any other price gets
        // 0xFFF23030. The color is set on both branches because rows are reused.
        if(item.getCourseNowPrice().floatValue()==0){
            tv_courseprice_tj_item.setTextColor(0xFF00CC99);
        }else{
            tv_courseprice_tj_item.setTextColor(0xFFF23030);
        }
        // Only course type "03" shows "直播"; every other value, null included, shows "录播".
        if ("03".equals(item.getCourseType())) {
            helper.setText(R.id.tv_coursecategory_tj_item, "直播");
        } else {
            helper.setText(R.id.tv_coursecategory_tj_item, "录播");
        }
        // Counts are joined to their suffix by string concatenation; for example, a period number
        // of 12 shows "12节课".
        helper.setText(R.id.tv_coursemsg_item_teachername, item.getTeacherName()).setText(R.id.tv_coursemsg_item_categoryname, item.getCategoryName2())
                .setText(R.id.tv_coursemsg_item_periodcount, item.getPeriodNum() + "节课")
                .setText(R.id.tv_coursename_tj_item, item.getCourseName())
                .setText(R.id.tv_courseprice_tj_item, item.getCourseNowPriceStr())
                .setText(R.id.tv_enrollcount_tj_item, item.getEnrollCount() + "人已报名")
                .setText(R.id.tv_course_timeinfo_item, item.getTimeInfoStr());
        // Loads the cover URL as a bitmap with the shared baseConfig options into the row's image
        // view, using the adapter's mContext.
        GlideApp.with(mContext).asBitmap().load(item.getCourseCover()).baseConfig()
                .into((ImageView) helper.getView(R.id.iv_coursecover_tj_item));
    }
}
