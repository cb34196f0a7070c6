/*
 * Binds each enrolled User to a list row: it shows the name and enrollment time, loads the
 * portrait, and sets the row's margins from its adapter position. Even and odd positions get
 * different side spacing, and the last row gets extra bottom spacing, judged against an item count
 * taken once in the constructor.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.ViewUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程报名用户列表适配器
 */
public class CourseEnrollUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    /**
     * Size of the list given to the constructor; convert compares positions against it to find the
     * last one or two items.
     */
    private int count;
    public CourseEnrollUserAdapter(@LayoutRes int layoutResId, @Nullable List<User> data) {
        super(layoutResId, data);
        count = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        int position = helper.getAdapterPosition();
        View itemRoot = helper.getView(R.id.root_item_course_enroll_user);
        // Even positions get 20dp first and 0 third, odd positions 6dp and 20dp, so neighbours
        // share the gap between them; the final margin argument starts at 0.
        if (position % 2 == 0){
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), ScreenUtil.dp2px(0), 0);
        }else{
            ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(6), ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), 0);
        }
        // The last item, and the one before it if that sits at an even position, get 20dp as the
        // final margin. With count 6, positions 4 and 5 both get it; with count 5 only position 4
        // does, since 3 is odd.
        if(position == (count-1)){
            if (position % 2 == 0){
                ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), ScreenUtil.dp2px(0), ScreenUtil.dp2px(20));
            }else{
                ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(6), ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), ScreenUtil.dp2px(20));
            }
        }
        if(position == (count-2)){
            if (position % 2 == 0){
                ViewUtil.setMargins(itemRoot, ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), ScreenUtil.dp2px(0), ScreenUtil.dp2px(20));
            }
        }
        helper.setText(R.id.tv_course_enroll_user_name, item.getUserName())
                .setText(R.id.tv_course_enroll_date, item.getCreateTimeStr());
        String photoUrl = item.getPhotoUrl();
        ImageView course_enroll_user_portrait = (ImageView) helper.getView(R.id.course_enroll_user_portrait);
        // An empty URL shows the default head image; a URL that fails to load falls back to a
        // different drawable through error().
        if(TextUtils.isEmpty(photoUrl)){
            course_enroll_user_portrait.setImageResource(R.drawable.person_headimg);
        }else{
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(photoUrl)
                    .baseConfig()
                    .error(R.drawable.first_headimg)
                    .into(course_enroll_user_portrait);
        }
    }
}
