/*
 * Binds each NewCourseList item to one course row. BaseQuickAdapter calls convert for every bound
 * row, which hides two views, fills the text fields, colours the price by whether it is zero and
 * loads the cover image with Glide.
 */
package cn.com.teltevex.ljxy.teacherinfo.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.NewCourseList;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherCourseListAdapter extends BaseQuickAdapter<NewCourseList, BaseViewHolder> {
    public TeacherCourseListAdapter(int layoutResId, @Nullable List<NewCourseList> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewCourseList item) {

        // Both views are hidden on every bind rather than once, because rows are recycled and
        // their state must be set each time.
        helper.getView(R.id.tv_coursemsg_item_teachername).setVisibility(View.GONE);
        helper.getView(R.id.v_center_course_horizontal).setVisibility(View.GONE);
        // Counts are joined to fixed suffixes, so a period count of 12 shows as 12节课 and an enroll
        // count of 30 as 30人已报名.
        helper.setText(R.id.tv_coursemsg_item_categoryname,item.getCategoryName2())
                .setText(R.id.tv_coursemsg_item_periodcount,item.getPeriodNum()+"节课")
                .setText(R.id.tv_coursename_tj_item,item.getCourseName())
                .setText(R.id.tv_enrollcount_tj_item,item.getEnrollCount()+"人已报名")
                .setText(R.id.tv_coursecategory_tj_item,item.getCourseTypeStr()) //课程的类型
                .setText(R.id.tv_course_timeinfo_item,item.getTimeInfoStr()); //时间信息
        TextView tv_courseprice_tj_item = (TextView) helper.getView(R.id.tv_courseprice_tj_item);
        // getCourseNowPrice must not be null here. A price of 0 gets the green colour and any
        // other value, negatives included, the red one, while the shown text comes from the
        // separate string getter.
        if (item.getCourseNowPrice().floatValue()==0){
            tv_courseprice_tj_item.setTextColor(Color.parseColor("#00CC99"));
        }else{
            tv_courseprice_tj_item.setTextColor(Color.parseColor("#F23030"));
        }
        tv_courseprice_tj_item.setText(item.getCourseNowPriceStr());
        // Cover loading is asynchronous, so the image can appear after the text is already set.
        GlideApp.with(mContext).asBitmap().load(item.getCourseCover())
                .baseConfig().into((ImageView) helper.getView(R.id.iv_coursecover_tj_item));
    }
}
