/*
 * Fills one row of the "my courses" list for each Course, as BaseQuickAdapter calls convert for
 * each bound position. Course type "03" is labelled 直播 and shows the number of ended lessons. Any
 * other type is labelled 录播 and shows the viewing period. The category, lesson count, name, time
 * text and cover image are set for every row.
 */
package cn.com.teltevex.ljxy.mine.view;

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

    public MineCourseListAdapter(@LayoutRes int layoutResId, @Nullable List<Course> data) {super(layoutResId, data);}

    @Override
    protected void convert(BaseViewHolder helper, Course item) {

        TextView tv_timeinfo = helper.getView(R.id.tv_course_timeinfo_item);
        // "03" is the same course-type code the list fragment sends when the 直播 filter is chosen.
        if ("03".equals(item.getCourseType())) {
            helper.setText(R.id.tv_coursecategory_tj_item, "直播")
                  .setText(R.id.tv_coursemsg_tj_item, "已结束" + item.getLivePassCount() + "课节");
        } else {
            helper.setText(R.id.tv_coursecategory_tj_item, "录播").setText(R.id.tv_coursemsg_tj_item, "观看期限:" + item.getViewingPeriodStr());
        }
        // These setText calls run for every row, so a recycled row never keeps text from its
        // previous course.
        helper.setText(R.id.tv_coursemsg_item_categoryname, item.getCategoryName2())
              .setText(R.id.tv_coursecount_tj_item, "共" + item.getPeriodNum() + "节课")
              .setText(R.id.tv_coursename_tj_item, item.getCourseName())
              .setText(R.id.tv_course_timeinfo_item, item.getTimeInfoStr());

        // Glide loads the cover as a bitmap into the row's ImageView. When a recycled row calls
        // into() on the same view, any earlier load for that view is replaced.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getCourseCover())
                .baseConfig()
                .into((ImageView) helper.getView(R.id.iv_coursecover_tj_item));
    }
}
