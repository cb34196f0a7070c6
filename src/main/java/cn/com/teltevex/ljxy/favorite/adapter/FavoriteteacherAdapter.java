/*
 * Binds each TeacherCollect into one row of a favourite-teacher list through BaseQuickAdapter,
 * which calls convert for every visible row. convert reads the item's name, intro, category, tag
 * string and photo URL and fills the fixed views of the row layout. It shows up to three tags plus
 * an ellipsis marker, and registers the delete button as a child click so the screen holding the
 * adapter handles removal. Because rows are recycled, each branch sets visibility explicitly
 * instead of relying on the layout defaults.
 */
package cn.com.teltevex.ljxy.favorite.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.favorite.model.bean.TeacherCollect;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class FavoriteteacherAdapter extends BaseQuickAdapter<TeacherCollect, BaseViewHolder> {

    public FavoriteteacherAdapter(int layoutResId, @Nullable List<TeacherCollect> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCollect item) {
        String teacherimg=item.getPhotoUrl();
        String teacherinfo=item.getPersonIntro();
        String teachername=item.getPersonName();
        String teachtype=item.getCategoryName();
        String teachtypes=item.getPersonTag();
        TextView iecturer_type1 =helper.getView(R.id.liketeach_type1);
        TextView iecturer_type2 =helper.getView(R.id.liketeach_type2);
        TextView iecturer_type3 =helper.getView(R.id.liketeach_type3);
        TextView iecturer_classtype=helper.getView(R.id.liketeach_classtype);

        // Tags arrive as one string joined by the ideographic comma. For example, "数学、英语、物理、化学"
        // splits into four entries: the first three go into the three tag views, and the fourth
        // only triggers the "..." marker.
        if(!TextUtils.isEmpty(teachtypes)) {
            List<String> tagList = Arrays.asList(teachtypes.split("、"));
            TextView liketeach_type_more = helper.getView(R.id.liketeach_type_more);
            if (tagList.size() > 3) {
                liketeach_type_more.setVisibility(View.VISIBLE);
                liketeach_type_more.setPadding(ScreenUtil.dp2px(6),0,ScreenUtil.dp2px(10),0);
                liketeach_type_more.setText("...");
            }
            else {
                liketeach_type_more.setVisibility(View.INVISIBLE);
                liketeach_type_more.setPadding(0,0,0,0);
                liketeach_type_more.setText("");
            }
            // Hide all three first so that a recycled row which once had three tags does not keep
            // stale ones when this item has fewer.
            iecturer_type1.setVisibility(View.INVISIBLE);
            iecturer_type2.setVisibility(View.INVISIBLE);
            iecturer_type3.setVisibility(View.INVISIBLE);
            for (int i=0;i<tagList.size();i++){
                switch (i){
                    case 0:iecturer_type1.setVisibility(View.VISIBLE);iecturer_type1.setText(tagList.get(0));break;
                    case 1:iecturer_type2.setVisibility(View.VISIBLE);iecturer_type2.setText(tagList.get(1));break;
                    case 2:iecturer_type3.setVisibility(View.VISIBLE);iecturer_type3.setText(tagList.get(2));break;
                    default:break;
                }
            }
        }else {
            // GONE rather than INVISIBLE, so a teacher without tags takes no space for the tag
            // row.
            iecturer_type1.setVisibility(View.GONE);
            iecturer_type2.setVisibility(View.GONE);
            iecturer_type3.setVisibility(View.GONE);
        }
        helper.setText(R.id.liketeach_name, teachername);
        // Only null hides the category; an empty string still shows an empty view.
        if(teachtype==null)
        {
            iecturer_classtype.setVisibility(View.GONE);
        }else {
            iecturer_classtype.setVisibility(View.VISIBLE);
            helper.setText(R.id.liketeach_classtype, teachtype);
        }
        helper.setText(R.id.liketeach_info, teacherinfo);
        helper.addOnClickListener(R.id.delete_teahcerfavorite);//在Adapter设置监听事件
        // A null URL uses the local default head image, while a URL that fails to load falls back
        // to a different drawable through error().
        if(teacherimg == null){
            helper.setImageResource(R.id.liketeacher_head_img,R.drawable.person_headimg);
        }else {
            GlideApp.with(mContext).asBitmap().load(teacherimg).baseConfig().error(R.drawable.first_headimg)
                    .into((ImageView) helper.getView(R.id.liketeacher_head_img));
        }
    }
}
