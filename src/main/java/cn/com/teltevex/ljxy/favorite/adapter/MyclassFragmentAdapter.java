/*
 * Binds each favourited course into a list row showing its name, second-level category, enrolment
 * count, cover image and a type-dependent info line. convert branches on the course type code to
 * label the row as live or recorded. It fills the info view with either the live time range or the
 * viewing period, and registers the delete view as a child click for the hosting screen.
 */
package cn.com.teltevex.ljxy.favorite.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.favorite.model.bean.CourseCollectList;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class MyclassFragmentAdapter extends BaseQuickAdapter<CourseCollectList, BaseViewHolder> {

    public MyclassFragmentAdapter(int layoutResId, @Nullable List<CourseCollectList> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CourseCollectList item) {
        String classname=item.getCourseName();
        String classtype=item.getCategoryNameLevel2();
        String studynum=item.getEnrollCount();

        item.getCategoryNameLevel2();

        TextView tv_teacher_live_info_item=helper.getView(R.id.tv_teacher_live_info_item);
        // Type "03" is labelled live and shows start and end joined by a hyphen. Type "00" is
        // labelled recorded. Any other code leaves the label and info views as they were.
        if(item.getCourseType().equals("03")){
            tv_teacher_live_info_item.setVisibility(View.VISIBLE);
            tv_teacher_live_info_item.setText(item.getLiveStartTime()+"-"+item.getLiveEndTime());
            helper.setText(R.id.tv_teacher_live_coursecategory,"直播");
        }else if(item.getCourseType().equals("00")){
            String viewingPeriod=item.getViewingPeriod();
            helper.setText(R.id.tv_teacher_live_coursecategory,"录播");
            // A period of "0" means unlimited; otherwise the value is read as days, so "30" gives
            // 观看期限：30天.
            if(viewingPeriod.equals("0")){
                tv_teacher_live_info_item.setText("观看期限：不限");
            }else {
                tv_teacher_live_info_item.setVisibility(View.VISIBLE);
                tv_teacher_live_info_item.setText("观看期限："+viewingPeriod+"天");
            }

        }
        helper.setText(R.id.favorite_likeclass, classtype);
        helper.setText(R.id.likeclass_classname, classname);
        // The count string gets a suffix, so "128" shows as 128人学习.
        helper.setText(R.id.likestudy_num, studynum+"人学习");

      helper.addOnClickListener(R.id.favorite_deletecollect);//在Adapter设置监听事件

        // Unlike the teacher list, no error drawable is set, so a failed cover load is left to the
        // baseConfig defaults.
        GlideApp.with(mContext).asBitmap().load(item.getCourseCover())
        .baseConfig()
        .into((ImageView) helper.getView(R.id.iv_teacher_live_coursecover));
    }

}
