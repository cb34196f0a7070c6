/*
 * Binds each EnclosureList item to an image cell, loading its picture URL with Glide into
 * teacher_info_imgs. The container of the first cell gets a 2dp left margin, and the image is
 * loaded for every position.
 */
package cn.com.teltevex.ljxy.teacherinfo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.EnclosureList;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherHeadimgAdapter extends BaseQuickAdapter<EnclosureList, BaseViewHolder> {

    public TeacherHeadimgAdapter(int layoutResId, @Nullable List<EnclosureList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnclosureList item) {

        int position = helper.getAdapterPosition();
        ImageView teacher_info_imgs = helper.getView(R.id.teacher_info_imgs);
        View cv_teacher_info_img = helper.getView(R.id.cv_teacher_info_img);
        // Only position 0 gets the 2dp left margin, with top, right and bottom set to 0, while
        // other positions keep whatever margins their layout params already hold.
        if (position ==0){
            ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) cv_teacher_info_img.getLayoutParams();
            ll.setMargins(ScreenUtil.dp2px(2),0,0,0);
            cv_teacher_info_img.setLayoutParams(ll);
        }
        // getPicUrl is passed as given, and the load runs asynchronously and fills the view later.
        GlideApp.with(mContext).asBitmap().load(item.getPicUrl())
                .baseConfig().into(teacher_info_imgs);
    }

}
