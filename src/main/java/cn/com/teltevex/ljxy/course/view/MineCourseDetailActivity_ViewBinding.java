/*
 * Butterknife binding for MineCourseDetailActivity. The constructor looks up each view by id
 * inside source and stores it in the matching field of the activity, and unbind later clears those
 * same fields. Construction must come first, and unbind may run only once because it throws once
 * the target has been cleared.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.CircleProgressBar;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;

/**
 * The type parameter lets the same binding serve any subclass of MineCourseDetailActivity.
 */
public class MineCourseDetailActivity_ViewBinding<T extends MineCourseDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MineCourseDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_course_detail_cover = Utils.findRequiredViewAsType(source, R.id.iv_course_detail_cover, "field 'iv_course_detail_cover'", ImageView.class);
        // The only lookup without a type check; the mask is held as a plain View.
        target.v_course_cover_mask = Utils.findRequiredView(source, R.id.v_course_cover_mask, "field 'v_course_cover_mask'");
        target.tv_gmxx_tip = Utils.findRequiredViewAsType(source, R.id.tv_gmxx_tip, "field 'tv_gmxx_tip'", TextView.class);
        target.nice_video_player = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'nice_video_player'", NiceVideoPlayer.class);
        target.tv_mine_course_lable_category = Utils.findRequiredViewAsType(source, R.id.tv_mine_course_lable_category, "field 'tv_mine_course_lable_category'", TextView.class);
        target.tv_mine_course_lable_coursetype = Utils.findRequiredViewAsType(source, R.id.tv_mine_course_lable_coursetype, "field 'tv_mine_course_lable_coursetype'", TextView.class);
        target.tv_mine_course_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_course_name, "field 'tv_mine_course_name'", TextView.class);
        target.tv_mine_course_info_secend = Utils.findRequiredViewAsType(source, R.id.tv_mine_course_info_secend, "field 'tv_mine_course_info_secend'", TextView.class);
        target.tv_mine_course_info_third = Utils.findRequiredViewAsType(source, R.id.tv_mine_course_info_third, "field 'tv_mine_course_info_third'", TextView.class);
        target.tv_home_zb_more = Utils.findRequiredViewAsType(source, R.id.tv_home_zb_more, "field 'tv_home_zb_more'", TextView.class);
        target.rv_course_outline = Utils.findRequiredViewAsType(source, R.id.rv_course_outline, "field 'rv_course_outline'", RecyclerView.class);
        target.cpb_learning_progress = Utils.findRequiredViewAsType(source, R.id.cpb_learning_progress, "field 'cpb_learning_progress'", CircleProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each view field so the activity no longer refers to the views after unbinding.
        // This list must stay in step with the lookups in the constructor.
        target.iv_course_detail_cover = null;
        target.v_course_cover_mask = null;
        target.tv_gmxx_tip = null;
        target.nice_video_player = null;
        target.tv_mine_course_lable_category = null;
        target.tv_mine_course_lable_coursetype = null;
        target.tv_mine_course_name = null;
        target.tv_mine_course_info_secend = null;
        target.tv_mine_course_info_third = null;
        target.tv_home_zb_more = null;
        target.rv_course_outline = null;
        target.cpb_learning_progress = null;

        // Clearing target last is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
