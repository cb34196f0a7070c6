/*
 * Binds the fragment's view fields to views in the inflated layout and sends clicks on three views
 * to the fragment's onViewClicked, using ButterKnife's lookup helpers. The constructor must run on
 * the UI thread once the layout exists. Each required lookup throws if its id is missing or the
 * view has the wrong type. unbind() undoes the work: it nulls the fragment's fields, detaches the
 * three listeners and drops the target, so a second call throws.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

/**
 * Generic over T so a subclass of TeacherHeadFragment can be bound too. The bound instance is kept
 * so unbind clears the same object.
 */
public class TeacherHeadFragment_ViewBinding<T extends TeacherHeadFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Views that only take clicks have no field in the fragment, so they are held here for unbind to
   * detach.
   */
  private View tvJpkcMoreView;

  private View textView63View;

  private View textView59View;

  @UiThread
  public TeacherHeadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup searches under source and casts to the given class. The quoted text names the
    // member in the error raised when the view is absent.
    target.rv_teacherinfo_imgs = Utils.findRequiredViewAsType(source, R.id.rv_teacherinfo_imgs, "field 'rv_teacherinfo_imgs'", RecyclerView.class);
    target.rvGoodclass = Utils.findRequiredViewAsType(source, R.id.rv_goodclass, "field 'rvGoodclass'", RecyclerView.class);
    target.rv_teacher_info_teahcerjl = Utils.findRequiredViewAsType(source, R.id.rv_teacher_info_teahcerjl, "field 'rv_teacher_info_teahcerjl'", RecyclerView.class);
    target.teacher_index_video_root = Utils.findRequiredView(source, R.id.teacher_index_video_root, "field 'teacher_index_video_root'");
    target.teacher_index_gwjl_root = Utils.findRequiredView(source, R.id.teacher_index_gwjl_root, "field 'teacher_index_gwjl_root'");
    target.teacher_index_jpkc_root = Utils.findRequiredView(source, R.id.teacher_index_jpkc_root, "field 'teacher_index_jpkc_root'");
    target.teacher_index_pic_root = Utils.findRequiredView(source, R.id.teacher_index_pic_root, "field 'teacher_index_pic_root'");
    target.ll_teacher_index_first_root = Utils.findRequiredView(source, R.id.ll_teacher_index_first_root, "field 'll_teacher_index_first_root'");
    target.iv_teacher_video = Utils.findRequiredViewAsType(source, R.id.iv_teacher_video, "field 'iv_teacher_video'", ImageView.class);
    target.iv_teacher_video_toplay = Utils.findRequiredViewAsType(source, R.id.iv_teacher_video_toplay, "field 'iv_teacher_video_toplay'", ImageView.class);
    target.to_top_button = Utils.findRequiredViewAsType(source, R.id.to_top_button, "field 'to_top_button'", FloatingActionButton.class);
    target.nsv_teacher_index_root = Utils.findRequiredViewAsType(source, R.id.nsv_teacher_index_root, "field 'nsv_teacher_index_root'", NestedScrollView.class);
    View view;
    // All three click views share one handler. onViewClicked receives the clicked view, which is
    // how one method serves every button.
    view = Utils.findRequiredView(source, R.id.tv_jpkc_more, "method 'onViewClicked'");
    tvJpkcMoreView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView63, "method 'onViewClicked'");
    textView63View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView59, "method 'onViewClicked'");
    textView59View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind after this.target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_teacherinfo_imgs = null;
    target.rvGoodclass = null;
    target.rv_teacher_info_teahcerjl = null;
    target.teacher_index_video_root = null;
    target.teacher_index_gwjl_root = null;
    target.teacher_index_jpkc_root = null;
    target.teacher_index_pic_root = null;
    target.ll_teacher_index_first_root = null;
    target.iv_teacher_video = null;
    target.iv_teacher_video_toplay = null;
    target.to_top_button = null;
    target.nsv_teacher_index_root = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // fragment reachable through these views.
    tvJpkcMoreView.setOnClickListener(null);
    tvJpkcMoreView = null;
    textView63View.setOnClickListener(null);
    textView63View = null;
    textView59View.setOnClickListener(null);
    textView59View = null;

    this.target = null;
  }
}
