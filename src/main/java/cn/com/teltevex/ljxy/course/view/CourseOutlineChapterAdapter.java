/*
 * Renders a course outline whose rows are either chapter headers or the lessons under them. The
 * chapter rows expand or collapse their lessons on click through the base multi-item adapter.
 * convert picks the row layout and styling from the view type, plus three flags held on the
 * adapter. inPlayer picks the player-page or details-page text colors. isShowCirProgress switches
 * lessons to a layout with an animated circular progress bar. isLazyLoad turns off the
 * expand/collapse click. currentCheckPosition marks one lesson row, by layout position, for
 * highlight. None of the setters except setInplayerView redraws rows, so callers set the flags
 * before binding or refresh afterwards.
 */
package cn.com.teltevex.ljxy.course.view;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.CircleProgressBar;
import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseMultiItemQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseViewHolder;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 课程大纲（含多章节）adapter
 */

public class CourseOutlineChapterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * 章标记
     **/
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * 课程大纲标记
     **/
    public static final int TYPE_RECORD_COURSE_LESSON = 1;
    /*** 当前选中的位置，选中项显示高亮颜色。**/
    private int currentCheckPosition = -1;
    /*** 用于判断展示的哪个页面的变量， true 是播放页，false 是课程详情。**/
    private boolean inPlayer;
    /*** 课程大纲是否进行了懒加载操作。**/
    private boolean isLazyLoad;
    private int dataCount;
    /*** 用于判定是否在播放或者学习页面展示进度条。 true 是学习页面，false 是播放页面。**/
    private boolean isShowCirProgress;

    /**
     * 构建方法，进行初始化一系列操作。
     *
     * @param data       列表数据
     * @param inPlayer   用于判断是否在播放页面进行的展示
     * @param isLazyLoad 是否进行了懒加载操作。
     */
    public CourseOutlineChapterAdapter(List<MultiItemEntity> data, boolean inPlayer, boolean isLazyLoad) {
        // Each item's type must be one of the two constants registered below, because convert
        // casts by view type. A null list is allowed and leaves dataCount at 0.
        super(data);
        // Chapter items map to the chapter layout and lesson items to the lesson layout. Any other
        // type reaches convert's default branch and gets no styling.
        addItemType(TYPE_LEVEL_0, R.layout.item_course_outline_chapter);
        addItemType(TYPE_RECORD_COURSE_LESSON, R.layout.item_course_outline_lesson);
        this.inPlayer = inPlayer;
        this.isLazyLoad = isLazyLoad;
        if (data != null) {
            dataCount = data.size();
        }
    }

    /**
     * 控制章节目录在播放页面展示
     *
     * @param isInPlayer
     */
    public void setInplayerView(boolean isInPlayer) {
        this.inPlayer = isInPlayer;
        // A full refresh is needed because inPlayer is read in convert to choose text colors, so
        // rows already bound would otherwise keep the old page's colors.
        notifyDataSetChanged();
    }

    /**
     * 手动控制是否在播放页面或者是学习页面展示
     * @param isShow
     */
    public void setShowCirProgress(boolean isShow) {
        // Unlike setInplayerView, this does not refresh the list, so only rows bound after the
        // call use the new layout.
        this.isShowCirProgress = isShow;
    }

    /**
     * 设置选中项，选中项在列表中高亮显示。
     *
     * @param position
     */
    public void setCurrentCheckedPosition(int position) {
        // No refresh happens here, so the highlight moves only when rows are rebound. convert may
        // also rewrite this value from 0 to 1.
        this.currentCheckPosition = position;
    }

    /**
     * Computes the peak the progress animation overshoots to before settling. It is the progress
     * plus 20, capped at 100 once progress reaches 80. For example, 50 gives 70, and 85 gives 100
     * rather than 105.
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
     * 显示课程进度条
     *
     * @param cpb_learning_progress
     * @param studyProgress
     */
    private void showCourseProgressWithAnim(final CircleProgressBar cpb_learning_progress, int studyProgress) {
        // Three keyframes make the bar run up to the peak and fall back to the real value. For
        // example, progress 50 animates 0 → 70 → 50, and progress 100 animates 0 → 100 → 100, over
        // 660 ms with ease-in/ease-out timing.
        ValueAnimator animator = ValueAnimator.ofInt(0, getUserCourseProgressDiff(studyProgress), studyProgress);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast to Integer is valid because the animator was built with ofInt.
                int progress = (Integer) animation.getAnimatedValue();
                cpb_learning_progress.setProgress(progress);
            }
        });
        animator.setDuration(660);
        animator.start();
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The view type chosen from the item decides which cast below is made. So chapter rows
        // must hold CourseChapterItem and lesson rows RecordCourseLesson.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final CourseChapterItem courseChapterItem = (CourseChapterItem) item;
                TextView tv_course_outline_chapter = (TextView) holder.getView(R.id.tv_course_outline_chapter);
                TextView tv_chapter_status = (TextView) holder.getView(R.id.tv_chapter_status);
                TextView tv_live_chapter_date = (TextView) holder.getView(R.id.tv_live_chapter_date);
                RelativeLayout rl_live_chapter_status_root = (RelativeLayout) holder.getView(R.id.rl_live_chapter_status_root);
                LinearLayout ll_live_gkhf_root = (LinearLayout) holder.getView(R.id.ll_live_gkhf_root);
                View rl_chapter_root = holder.getView(R.id.rl_chapter_root);
                // In progress mode the chapter keeps only 16dp side margins. It also drops
                // vertical centering of the title and adds 20dp top padding so the title sits at
                // the top, in line with the progress column of the lessons.
                if (isShowCirProgress) {
                    ViewGroup.MarginLayoutParams chapterLayoutParams = (ViewGroup.MarginLayoutParams) rl_chapter_root.getLayoutParams();
                    chapterLayoutParams.setMargins(ScreenUtil.dp2px(16), 0, ScreenUtil.dp2px(16), 0);
                    rl_chapter_root.setLayoutParams(chapterLayoutParams);
                    RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) tv_course_outline_chapter.getLayoutParams();
                    tvLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                    tv_course_outline_chapter.setLayoutParams(tvLayoutParams);
                    rl_chapter_root.setPadding(0, ScreenUtil.dp2px(20), 0, 0);
                } else {
                    ViewGroup.MarginLayoutParams chapterLayoutParams = (ViewGroup.MarginLayoutParams) rl_chapter_root.getLayoutParams();
                    // The first row gets a 26dp top margin and all others 6dp, both with an 18dp
                    // bottom margin. Position is the current layout position, so a row that moves
                    // to the top gets the larger margin when rebound.
                    if(holder.getLayoutPosition() == 0){
                        chapterLayoutParams.setMargins(ScreenUtil.dp2px(16), ScreenUtil.dp2px(26), ScreenUtil.dp2px(16), ScreenUtil.dp2px(18));
                    }else {
                        chapterLayoutParams.setMargins(ScreenUtil.dp2px(16), ScreenUtil.dp2px(6), ScreenUtil.dp2px(16), ScreenUtil.dp2px(18));
                    }

                    rl_chapter_root.setLayoutParams(chapterLayoutParams);

                }
                // A non-null liveStatus marks a live chapter. It shows the status panel with date
                // and status text, and hides the replay panel unless the status is "03".
                if (courseChapterItem.liveStatus != null) {
                    rl_live_chapter_status_root.setVisibility(View.VISIBLE);
                    ll_live_gkhf_root.setVisibility(View.GONE);
                    // For "02", the status gets the highlight color and a left icon.
                    // setCompoundDrawables draws only drawables with bounds set, so the bounds are
                    // set to the icon's minimum size first.
                    if ("02".equals(courseChapterItem.liveStatus)) {
                        tv_chapter_status.setText("直播中");
                        tv_chapter_status.setTextColor(0xFF3A9AFF);
                        Drawable leftImg = tv_chapter_status.getContext().getResources().getDrawable(R.drawable.ic_living_item_blue);
                        leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                        tv_chapter_status.setCompoundDrawables(leftImg, null, null, null);
                    } else {
                        // Each code sets its own label. A status outside "01", "03" and "04" sets
                        // no text, so a recycled view keeps the label from its previous binding.
                        if ("01".equals(courseChapterItem.liveStatus)) {
                            tv_chapter_status.setText("未开始");
                        }
                        if ("03".equals(courseChapterItem.liveStatus)) {
                            tv_chapter_status.setText("已结束");
                            ll_live_gkhf_root.setVisibility(View.VISIBLE);
                        }
                        if ("04".equals(courseChapterItem.liveStatus)) {
                            tv_chapter_status.setText("已到期");
                        }
                        // Every status other than "02" shares this gray color and clears any icon
                        // left on a recycled view.
                        tv_chapter_status.setTextColor(0xFF7D818C);
                        tv_chapter_status.setCompoundDrawables(null, null, null, null);
                    }
                    tv_live_chapter_date.setText(courseChapterItem.date);
                } else {
                    //无直播章节右侧不进行展示。
                    rl_live_chapter_status_root.setVisibility(View.GONE);
                    ll_live_gkhf_root.setVisibility(View.GONE);
                    // Only non-live chapters recolor the title, light on the player page and black
                    // on the details page. Live chapters keep the layout's or the recycled view's
                    // color.
                    if (inPlayer) {
                        tv_course_outline_chapter.setTextColor(0xFFCFCFCF);
                    } else {
                        tv_course_outline_chapter.setTextColor(0xFF000000);
                    }
                }
                tv_course_outline_chapter.setText(courseChapterItem.chapterName);
                //添加点击监听
                if (!isLazyLoad) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time rather than at bind time.
                            // Expanding or collapsing an earlier chapter shifts every later row
                            // after this one was bound.
                            int pos = holder.getAdapterPosition();
                            // isExpanded is read on the captured item at click time, so repeated
                            // clicks alternate between collapse and expand.
                            if (courseChapterItem.isExpanded()) {
                                CourseOutlineChapterAdapter.this.collapse(pos);
                            } else {
                                CourseOutlineChapterAdapter.this.expand(pos);
                            }
                        }
                    });
                }
                break;
            case TYPE_RECORD_COURSE_LESSON:
                // Lesson rows in this adapter never show the live-status panel, which is hidden
                // below even if a recycled view had it visible.
                RecordCourseLesson recordCourseLesson = (RecordCourseLesson) item;
                TextView tv_course_outline_lesson = (TextView) holder.getView(R.id.tv_course_outline_lesson);
                RelativeLayout rl_live_lesson_status_root = (RelativeLayout) holder.getView(R.id.rl_live_lesson_status_root);
                RelativeLayout rl_live_lesson_root = (RelativeLayout) holder.getView(R.id.rl_live_lesson_root);
                CircleProgressBar cpb_lesson_progress = (CircleProgressBar) holder.getView(R.id.cpb_lesson_progress);
                View v_line_lesson_progress = holder.getView(R.id.v_line_lesson_progress);
                ImageView iv_lesson_video_icon = (ImageView) holder.getView(R.id.iv_lesson_video_icon);

                rl_live_lesson_status_root.setVisibility(View.GONE);
                //展示章节的课程名，subject 为空时使用 childCatalog
                if (!TextUtils.isEmpty(recordCourseLesson.getSubject())) {
                    tv_course_outline_lesson.setText(recordCourseLesson.getSubject());
                } else {
                    tv_course_outline_lesson.setText(recordCourseLesson.getChildCatalog());
                }
                //展示课程进度时
                if (isShowCirProgress) {
                    cpb_lesson_progress.setVisibility(View.VISIBLE);
                    v_line_lesson_progress.setVisibility(View.VISIBLE);
                    // Progress mode uses 16dp side margins and removes vertical centering from
                    // both the icon and the title. It gives the title a 15dp top margin so they
                    // line up with the progress circle and its connecting line.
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
                    // The animation starts on every bind, so rows scrolled back into view replay
                    // it from 0.
                    showCourseProgressWithAnim(cpb_lesson_progress, recordCourseLesson.getStudyProgress());
                } else {
                    //章节中的课程项
                    v_line_lesson_progress.setVisibility(View.GONE);
                    cpb_lesson_progress.setVisibility(View.GONE);
                    // Without progress, lessons are indented 36dp on the left, deeper than the
                    // 16dp chapter margin, so they read as nested, with 12dp between them.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_live_lesson_root.getLayoutParams();
                    layoutParams.setMargins(ScreenUtil.dp2px(36), 0, ScreenUtil.dp2px(16), ScreenUtil.dp2px(12));
                    rl_live_lesson_root.setLayoutParams(layoutParams);
                }
                // 选中位置为0时，改为选中第一章节的第一个课程。
                if (currentCheckPosition == 0) {
                    currentCheckPosition = 1;
                }

                //选中的课程进行颜色刷新
                if (currentCheckPosition == holder.getLayoutPosition()) {
                    tv_course_outline_lesson.setTextColor(0xFF3A9AFF);
                } else {
                    if (inPlayer) {
                        tv_course_outline_lesson.setTextColor(0xFFCFCFCF);
                    } else {
                        tv_course_outline_lesson.setTextColor(0xFF7D818C);
                    }
                }
                break;
            default:
                break;
        }
    }
}
