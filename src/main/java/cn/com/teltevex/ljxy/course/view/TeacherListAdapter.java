/*
 * Binds each Teacher to a card showing name, category, up to three tags split from one string,
 * avatar, intro, score with a rating bar, review count, and the names of one live and one recorded
 * course. The two course text views are registered as child click targets, so taps on them reach
 * the adapter's child click handling rather than the row click. Only position 0 has its card
 * margins set here.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.teacher.model.entity.Teacher;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class TeacherListAdapter extends BaseQuickAdapter<Teacher, BaseViewHolder> {

    public TeacherListAdapter(@LayoutRes int layoutResId, @Nullable List<Teacher> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teacher item) {

        // The cast requires the card root's layout params to be MarginLayoutParams, or it throws
        // ClassCastException. The first card gets 10dp on all four sides, and setLayoutParams
        // applies the change. Other positions leave margins untouched in this method.
        if (helper.getAdapterPosition() == 0){
            //第一条特殊处理
            View cv_teacher_info_root = helper.getView(R.id.cv_teacher_info_root);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cv_teacher_info_root.getLayoutParams();
            layoutParams.setMargins(ScreenUtil.dp2px(10),ScreenUtil.dp2px(10),ScreenUtil.dp2px(10),ScreenUtil.dp2px(10));
            cv_teacher_info_root.setLayoutParams(layoutParams);
        }
        helper.setText(R.id.teacher_name, item.getPersonName());
        helper.setText(R.id.teacherclass_type, item.getCategoryName());

        // 课程
        helper.addOnClickListener(R.id.tv_teacher_course_zb);
        helper.addOnClickListener(R.id.tv_teacher_course_lb);

        //标签设置
        String personTag = item.getPersonTag();
        TextView teacher_tag1 = helper.getView(R.id.teacher_tag1);
        TextView teacher_tag2 = helper.getView(R.id.teacher_tag2);
        TextView teacher_tag3 = helper.getView(R.id.teacher_tag3);
        // All tag views are reset on each bind so a reused card never shows an earlier teacher's
        // tags. The three tags become INVISIBLE, which keeps their space, while the more marker
        // becomes GONE.
        teacher_tag1.setVisibility(View.INVISIBLE);
        teacher_tag2.setVisibility(View.INVISIBLE);
        teacher_tag3.setVisibility(View.INVISIBLE);

        TextView teacher_tag_more = helper.getView(R.id.teacher_tag_more);
        teacher_tag_more.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(personTag)) {
            // Tags are separated by "、". For example, "A、B、C、D" yields four entries: tags 1 to 3
            // show A, B and C, and because the size exceeds 3 the more marker appears. A string
            // without the separator gives a single tag, and split drops trailing empty parts.
            List<String> tagList = Arrays.asList(personTag.split("、"));
            for (int i = 0; i < tagList.size(); i++) {
                switch (i) {
                    case 0:
                        teacher_tag1.setVisibility(View.VISIBLE);
                        teacher_tag1.setText(tagList.get(0));
                        break;
                    case 1:
                        teacher_tag2.setVisibility(View.VISIBLE);
                        teacher_tag2.setText(tagList.get(1));
                        break;
                    case 2:
                        teacher_tag3.setVisibility(View.VISIBLE);
                        teacher_tag3.setText(tagList.get(2));
                        break;
                    // Entries past the third are not shown; they only count toward the size check
                    // below.
                    default:
                        break;
                }
            }
            if(tagList.size()>3){
                teacher_tag_more.setVisibility(View.VISIBLE);
            }
        }
        String photoUrl = item.getPhotoUrl();
        ImageView student_head_img = helper.getView(R.id.student_head_img);
        // A null or empty URL sets the default head image directly. A failed Glide load falls back
        // to the same drawable through error().
        if (TextUtils.isEmpty(photoUrl)) {
            student_head_img.setImageResource(R.drawable.first_headimg);
        } else {
            GlideApp.with(mContext).asBitmap().load(photoUrl).baseConfig().error(R.drawable.first_headimg)
                    .into(student_head_img);
        }
        helper.setText(R.id.teacher_intro, item.getPersonIntro());
        helper.setText(R.id.evaluate_score, item.getAvgScore() + "分");
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // Float.parseFloat needs avgScore to be a numeric string. Null throws NullPointerException
        // and other text throws NumberFormatException, either of which fails the bind. The same
        // string is shown above with "分" appended.
        ratingBar.setRating(Float.parseFloat(item.getAvgScore()));
        helper.setText(R.id.evaluate_count, item.getEvaluateTotal() + "条评价");
        // A missing course object and a null or empty course name both show "暂无" after the label.
        // The label is written on both branches because views are reused.
        if (item.getZbCourse() != null && !TextUtils.isEmpty(item.getZbCourse().getCourseName())) {
            helper.setText(R.id.tv_teacher_course_zb, "直播课程: " + item.getZbCourse().getCourseName());
        } else {
            helper.setText(R.id.tv_teacher_course_zb, "直播课程: 暂无");
        }
        // Same rule for the recorded course.
        if (item.getLbCourse() != null && !TextUtils.isEmpty(item.getLbCourse().getCourseName())) {
            helper.setText(R.id.tv_teacher_course_lb, "录播课程: " + item.getLbCourse().getCourseName());
        } else {
            helper.setText(R.id.tv_teacher_course_lb, "录播课程: 暂无");
        }
    }
}
