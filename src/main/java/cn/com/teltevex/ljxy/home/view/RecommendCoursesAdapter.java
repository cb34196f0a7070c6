/*
 * Fills a horizontal course card for each Course. It hides the v_right_course_horizontal view and
 * caps the teacher-name width at 120dp. The price is colored green when free and red otherwise.
 * The category label reads "直播" for course type "03" and "录播" for anything else. The text fields
 * are then set and the cover image loaded with Glide.
 */
package cn.com.teltevex.ljxy.home.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendCoursesAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public RecommendCoursesAdapter(@LayoutRes int layoutResId, @Nullable List<Course> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        TextView tv_course_timeinfo_item = (TextView) helper.getView(R.id.tv_course_timeinfo_item);
        TextView tv_courseprice_tj_item = (TextView) helper.getView(R.id.tv_courseprice_tj_item);
        TextView tv_coursemsg_item_teachername = (TextView) helper.getView(R.id.tv_coursemsg_item_teachername);
        tv_coursemsg_item_teachername.setMaxWidth(ScreenUtil.dp2px(120f));
        helper.getView(R.id.v_right_course_horizontal).setVisibility(View.GONE);
        // Exact comparison with 0: only a price of exactly zero gets the green 0xFF00CC99; any
        // other price gets the red 0xFFF23030.
        if(item.getCourseNowPrice() == 0){
            tv_courseprice_tj_item.setTextColor(0xFF00CC99);
        }else {
            tv_courseprice_tj_item.setTextColor(0xFFF23030);
        }
        // The literal comes first in the comparison, so a null course type falls through to "录播".
        if("03".equals(item.getCourseType())){
            helper.setText(R.id.tv_coursecategory_tj_item,"直播");
        }else {
            helper.setText(R.id.tv_coursecategory_tj_item,"录播");
        }
        // Each setText returns the holder, so the calls chain. The teacher-name view shows
        // getCategoryName2, and the lesson count reads like "12节课".
        helper.setText(R.id.tv_coursemsg_item_teachername,item.getCategoryName2())
                .setText(R.id.tv_coursemsg_item_categoryname,item.getPeriodNum() +"节课")
                .setText(R.id.tv_coursename_tj_item,item.getCourseName())
                .setText(R.id.tv_courseprice_tj_item,item.getCourseNowPriceStr())
                .setText(R.id.tv_enrollcount_tj_item,item.getEnrollCount() + "人已报名")
                .setText(R.id.tv_course_timeinfo_item,item.getTimeInfoStr());

        // Loads the cover as a bitmap with the shared baseConfig options into the card's image
        // view.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getCourseCover())
                .baseConfig()
                .into((ImageView) helper.getView(R.id.iv_coursecover_tj_item));

    }

}
