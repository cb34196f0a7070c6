/*
 * Binds each TeacherFirstPage.Gwjl entry to a row showing a date range and an intro text. convert
 * parses the dates as yyyy-MM-dd, rewrites them as yyyy年MM月dd日, shows 至今 when the end date is
 * empty or null, and gives the first row extra vertical spacing.
 */
package cn.com.teltevex.ljxy.teacherinfo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.TeacherFirstPage;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherGwjlAdapter extends BaseQuickAdapter<TeacherFirstPage.Gwjl, BaseViewHolder> {

    public TeacherGwjlAdapter(int layoutResId, @Nullable List<TeacherFirstPage.Gwjl> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherFirstPage.Gwjl item) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" );
        TextView teacher_info_teachage = helper.getView(R.id.teacher_info_teachage);
        // If either date fails to parse, everything in this block is skipped, so neither the range
        // nor the intro text is set and a recycled row keeps its earlier text.
        try {
            // For example, start 2015-09-01 with end 2018-06-30 shows as 2015年09月01日 —
            // 2018年06月30日.
            Date startDate = sdf.parse(item.getStartDate());
            String info1;
            String endDate = item.getEndDate();
            if (TextUtils.isEmpty(endDate)) {
                info1="至今";
            }else{
                Date parse = sdf.parse(endDate);
                info1 = new SimpleDateFormat("yyyy年MM月dd日").format(parse);
            }
            String s = new SimpleDateFormat("yyyy年MM月dd日").format(startDate);
            teacher_info_teachage.setText(s+" — "+info1);
            helper.setText(R.id.teacher_info_infomation,item.getExperienceIntro());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int position = helper.getAdapterPosition();
        // Only position 0 gets a 16dp top and 8dp bottom margin, with left and right set to 0,
        // while other positions keep whatever margins their layout params already hold.
        if (position == 0){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) teacher_info_teachage.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtil.dp2px(16),0, ScreenUtil.dp2px(8));
            teacher_info_teachage.setLayoutParams(layoutParams);
        }
    }
}
