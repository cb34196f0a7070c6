/*
 * Renders a flat list of lessons with no chapters, labelling each row with its 1-based position
 * and the catalog name. Live lessons show a status panel with start time and status text. Other
 * lessons can show an animated circular progress bar when isShowCirProgress is set. One row,
 * chosen by layout position, is drawn in the highlight color. The setters do not refresh the list,
 * so they affect rows bound after the call.
 */
package cn.com.teltevex.ljxy.course.view;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.CircleProgressBar;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程大纲（一级列表无章节）adapter
 */

public class CourseOutlineLessonAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private int currentCheckedPosition = -1;
    /**
     * Holds the list size from construction, since nothing else in this class assigns it. convert
     * uses it to spot the last row.
     */
    private int dataCount;
    private boolean isShowCirProgress;

    public CourseOutlineLessonAdapter(int layoutResId, @Nullable List<Course> data) {
        super(layoutResId, data);
        if (data != null) {
            dataCount = data.size();
        }
    }

    /**
     * 控制在点击单个课程的时候，课程名称更改为选中颜色
     *
     * @param position
     */
    public void setCurrentCheckedPosition(int position) {
        this.currentCheckedPosition = position;
    }

    /**
     * 是否可以展示学习进度，在学习详情页可以展示，在播放页面不能展示。
     *
     * @param isShow
     */
    public void setShowCirProgress(boolean isShow) {
        this.isShowCirProgress = isShow;
    }

    /**
     * Same peak rule as the chapter adapter: progress plus 20, capped at 100 from 80 upward. For
     * example, 30 peaks at 50.
     */
    private int getUserCourseProgressDiff(int studyProgress) {
        int diff;
        int diffDxiao = 20;
        if (studyProgress >= 80) {
            diff = 100;
        } else {
            diff = studyProgress + diffDxiao;
        }
        return diff;
    }

    /**
     * 显示课程的进度条
     *
     * @param cpb_learning_progress
     * @param studyProgress
     */
    private void showCourseProgressWithAnim(final CircleProgressBar cpb_learning_progress, int studyProgress) {
        // The bar animates 0 → peak → progress over 660 ms. For example, 30 runs 0 → 50 → 30.
        ValueAnimator animator = ValueAnimator.ofInt(0, getUserCourseProgressDiff(studyProgress), studyProgress);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (Integer) animation.getAnimatedValue();
                cpb_learning_progress.setProgress(progress);
            }
        });
        animator.setDuration(660);
        animator.start();
    }



    @Override
    protected void convert(BaseViewHolder holder, Course item) {
        TextView tv_course_outline_lesson = (TextView) holder.getView(R.id.tv_course_outline_lesson);
        TextView tv_lesson_right = (TextView) holder.getView(R.id.tv_lesson_right);
        TextView tv_live_lesson_date = (TextView) holder.getView(R.id.tv_live_lesson_date);
        RelativeLayout rl_live_lesson_status_root = (RelativeLayout) holder.getView(R.id.rl_live_lesson_status_root);
        RelativeLayout rl_live_lesson_root = (RelativeLayout) holder.getView(R.id.rl_live_lesson_root);
        CircleProgressBar cpb_lesson_progress = (CircleProgressBar) holder.getView(R.id.cpb_lesson_progress);
        View v_line_lesson_progress = holder.getView(R.id.v_line_lesson_progress);
        ImageView iv_lesson_video_icon = (ImageView) holder.getView(R.id.iv_lesson_video_icon);

        // The number comes from the layout position, not from the data. For example, the row at
        // position 2 reads "第3课节：" followed by its catalog name.
        String lessonName = "第" + (holder.getLayoutPosition() + 1) + "课节：" + item.getCatalogName();
        tv_course_outline_lesson.setText(lessonName);
        // Only the first row gets the extra 30dp top margin. Other rows keep whatever margins
        // their view already had.
        if (holder.getLayoutPosition() == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_live_lesson_root.getLayoutParams();
            layoutParams.setMargins(ScreenUtil.dp2px(16), ScreenUtil.dp2px(30), ScreenUtil.dp2px(16), 0);
            rl_live_lesson_root.setLayoutParams(layoutParams);
        }
        if (item.getLiveStatus() != null) {
            rl_live_lesson_status_root.setVisibility(View.VISIBLE);
            tv_live_lesson_date.setText(item.getStartTime());
            // The last live row, judged against the construction-time count, gets 20dp above and
            // below.
            if (holder.getLayoutPosition() == dataCount - 1) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_live_lesson_root.getLayoutParams();
                layoutParams.setMargins(ScreenUtil.dp2px(16), ScreenUtil.dp2px(20), ScreenUtil.dp2px(16), ScreenUtil.dp2px(20));
                rl_live_lesson_root.setLayoutParams(layoutParams);
            }
            // "02" gets the highlight color and an icon bounded to its minimum size so
            // setCompoundDrawables can draw it. A status outside "01", "03" and "04" sets no text.
            if ("02".equals(item.getLiveStatus())) {
                tv_lesson_right.setText("直播中");
                tv_lesson_right.setTextColor(0xFF3A9AFF);
                Drawable leftImg = tv_lesson_right.getContext().getResources().getDrawable(R.drawable.ic_living_item_blue);
                leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                tv_lesson_right.setCompoundDrawables(leftImg, null, null, null);
            } else {
                if ("01".equals(item.getLiveStatus())) {
                    tv_lesson_right.setText("未开始");
                }
                if ("03".equals(item.getLiveStatus())) {
                    tv_lesson_right.setText("已结束");
                }
                if ("04".equals(item.getLiveStatus())) {
                    tv_lesson_right.setText("已到期");
                }
                tv_lesson_right.setTextColor(0xFF7D818C);
                tv_lesson_right.setCompoundDrawables(null, null, null, null);
            }
        }else {
            rl_live_lesson_status_root.setVisibility(View.GONE);
            // Non-live lessons in progress mode remove vertical centering from the icon and title
            // and push the title down 15dp to sit beside the progress circle.
            if (isShowCirProgress) {
                cpb_lesson_progress.setVisibility(View.VISIBLE);
                v_line_lesson_progress.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_live_lesson_root.getLayoutParams();
                layoutParams.setMargins(ScreenUtil.dp2px(16), 0, ScreenUtil.dp2px(16), 0);
                rl_live_lesson_root.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_lesson_video_icon.getLayoutParams();
                layoutParams1.removeRule(RelativeLayout.CENTER_VERTICAL);
                iv_lesson_video_icon.setLayoutParams(layoutParams1);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_course_outline_lesson.getLayoutParams();
                layoutParams2.removeRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams2.setMargins(0, ScreenUtil.dp2px(15), 0, 0);
                tv_course_outline_lesson.setLayoutParams(layoutParams2);
                // The first row's connecting line is made invisible rather than gone, so it keeps
                // its space and the circles stay aligned down the column.
                if (holder.getLayoutPosition() == 0){
                    v_line_lesson_progress.setVisibility(View.INVISIBLE);
                }else {
                    v_line_lesson_progress.setVisibility(View.VISIBLE);
                }
                showCourseProgressWithAnim(cpb_lesson_progress, item.getStudyProgress());
            } else {
                cpb_lesson_progress.setVisibility(View.GONE);
                v_line_lesson_progress.setVisibility(View.GONE);
            }
        }
        // Selection is compared with the layout position. There is no player-page color variant
        // here, so unselected rows are always gray.
        if (currentCheckedPosition == holder.getLayoutPosition()) {
            tv_course_outline_lesson.setTextColor(0xFF3A9AFF);
        } else {
            tv_course_outline_lesson.setTextColor(0xFF7D818C);
        }
    }
}
