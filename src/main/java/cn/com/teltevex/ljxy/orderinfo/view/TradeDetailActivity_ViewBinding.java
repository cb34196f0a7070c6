/*
 * Connects a TradeDetailActivity to its layout. The constructor looks up each required view in
 * source by resource id, stores it in the matching activity field, and wires five clickable views
 * to the activity's onViewClicked. unbind reverses this: it nulls every activity field, detaches
 * the five click listeners and drops the target, after which the binding cannot be used again.
 * Build it once on the UI thread after the layout exists, and unbind when the views are no longer
 * needed.
 */
package cn.com.teltevex.ljxy.orderinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.widget.CircleImageView;

/**
 * The type parameter lets this binding serve TradeDetailActivity or any subclass of it while
 * keeping field access typed.
 */
public class TradeDetailActivity_ViewBinding<T extends TradeDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null at the end of unbind, which
   * is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable view, so unbind can still remove its listener
   * after the activity's own field has been nulled.
   */
  private View view2131755543;

  private View view2131755558;

  private View view2131756174;

  private View view2131756175;

  private View view2131755522;

  /**
   * Requires the activity's fields to be assignable from this package and an onViewClicked(View)
   * method on it. Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException naming the field from the description string, so layout ids and field
   * types must change together.
   */
  @UiThread
  public TradeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the raw View long enough to cast it into the
    // activity field, keep it in a binding field and attach a listener.
    View view;
    target.tradeClassteacher = Utils.findRequiredViewAsType(source, R.id.trade_classteacher, "field 'tradeClassteacher'", TextView.class);
    target.tradeclassType = Utils.findRequiredViewAsType(source, R.id.tradeclass_type, "field 'tradeclassType'", TextView.class);
    target.dingdanRhead = Utils.findRequiredViewAsType(source, R.id.dingdan_rhead, "field 'dingdanRhead'", RelativeLayout.class);
    target.teacherHead = Utils.findRequiredViewAsType(source, R.id.teacher_head, "field 'teacherHead'", CircleImageView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    target.classPlaytype = Utils.findRequiredViewAsType(source, R.id.class_playtype, "field 'classPlaytype'", TextView.class);
    target.cvCourseTjItem = Utils.findRequiredViewAsType(source, R.id.cv_course_tj_item, "field 'cvCourseTjItem'", CardView.class);
    target.textView62 = Utils.findRequiredViewAsType(source, R.id.textView62, "field 'textView62'", TextView.class);
    target.textView64 = Utils.findRequiredViewAsType(source, R.id.textView64, "field 'textView64'", TextView.class);
    // Clickable views are first found as a plain View, then cast into the field; the description
    // names both the field and the method so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.now_gotalk, "field 'nowGotalk' and method 'onViewClicked'");
    target.nowGotalk = Utils.castView(view, R.id.now_gotalk, "field 'nowGotalk'", TextView.class);
    view2131755543 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself
    // after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onViewClicked with the clicked view, so the
        // activity must tell the buttons apart from that view, such as by its id.
        target.onViewClicked(p0);
      }
    });
    target.rlNoTalk = Utils.findRequiredViewAsType(source, R.id.rl_no_talk, "field 'rlNoTalk'", RelativeLayout.class);
    target.teacherScorestar = Utils.findRequiredViewAsType(source, R.id.teacher_scorestar, "field 'teacherScorestar'", RatingBar.class);
    target.teahcerTextscore = Utils.findRequiredViewAsType(source, R.id.teahcer_textscore, "field 'teahcerTextscore'", TextView.class);
    target.talk1Teachertalk = Utils.findRequiredViewAsType(source, R.id.talk1_teachertalk, "field 'talk1Teachertalk'", TextView.class);
    target.talk1Teachertalktime = Utils.findRequiredViewAsType(source, R.id.talk1_teachertalktime, "field 'talk1Teachertalktime'", TextView.class);
    target.talk2Talkdays = Utils.findRequiredViewAsType(source, R.id.talk2_talkdays, "field 'talk2Talkdays'", TextView.class);
    target.talk2Studenttalkinfo = Utils.findRequiredViewAsType(source, R.id.talk2_studenttalkinfo, "field 'talk2Studenttalkinfo'", TextView.class);
    target.talk2Studenttalktime = Utils.findRequiredViewAsType(source, R.id.talk2_studenttalktime, "field 'talk2Studenttalktime'", TextView.class);
    target.talk3Talkdays = Utils.findRequiredViewAsType(source, R.id.talk3_talkdays, "field 'talk3Talkdays'", TextView.class);
    target.talk3Talkinfo = Utils.findRequiredViewAsType(source, R.id.talk3_talkinfo, "field 'talk3Talkinfo'", TextView.class);
    target.talk3Talktime = Utils.findRequiredViewAsType(source, R.id.talk3_talktime, "field 'talk3Talktime'", TextView.class);
    target.mainTalk = Utils.findRequiredViewAsType(source, R.id.main_talk, "field 'mainTalk'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.student_gotalk, "field 'studentGotalk' and method 'onViewClicked'");
    target.studentGotalk = Utils.castView(view, R.id.student_gotalk, "field 'studentGotalk'", TextView.class);
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.talk1Relative = Utils.findRequiredViewAsType(source, R.id.talk1_relative, "field 'talk1Relative'", RelativeLayout.class);
    target.talk2Relative = Utils.findRequiredViewAsType(source, R.id.talk2_relative, "field 'talk2Relative'", RelativeLayout.class);
    target.talk3Relative = Utils.findRequiredViewAsType(source, R.id.talk3_relative, "field 'talk3Relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", ImageView.class);
    view2131756174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131756175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingdanCode = Utils.findRequiredViewAsType(source, R.id.dingdan_code, "field 'dingdanCode'", TextView.class);
    target.dingdanPayresult = Utils.findRequiredViewAsType(source, R.id.dingdan_payresult, "field 'dingdanPayresult'", TextView.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.courseImg, "field 'courseImg'", ImageView.class);
    target.dingdanClassname = Utils.findRequiredViewAsType(source, R.id.dingdan_classname, "field 'dingdanClassname'", TextView.class);
    target.classNumber = Utils.findRequiredViewAsType(source, R.id.class_number, "field 'classNumber'", TextView.class);
    target.spay = Utils.findRequiredViewAsType(source, R.id.spay, "field 'spay'", TextView.class);
    // The description and field name use start_study with an underscore, exactly as the activity
    // declares it; the lookup id and field name must stay in step.
    view = Utils.findRequiredView(source, R.id.start_study, "field 'start_study' and method 'onViewClicked'");
    target.start_study = Utils.castView(view, R.id.start_study, "field 'start_study'", Button.class);
    view2131755522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeValidTime = Utils.findRequiredViewAsType(source, R.id.tradeValidTime, "field 'tradeValidTime'", TextView.class);
    target.use_ticket_root = Utils.findRequiredViewAsType(source, R.id.use_ticket_root, "field 'use_ticket_root'", LinearLayout.class);
    target.no_talkalllayout = Utils.findRequiredViewAsType(source, R.id.no_talkalllayout, "field 'no_talkalllayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field releases the activity's references to the views; activity code that
    // touches them after unbind will see null.
    target.tradeClassteacher = null;
    target.tradeclassType = null;
    target.dingdanRhead = null;
    target.teacherHead = null;
    target.textView8 = null;
    target.imageView3 = null;
    target.textView20 = null;
    target.textView21 = null;
    target.classPlaytype = null;
    target.cvCourseTjItem = null;
    target.textView62 = null;
    target.textView64 = null;
    target.nowGotalk = null;
    target.rlNoTalk = null;
    target.teacherScorestar = null;
    target.teahcerTextscore = null;
    target.talk1Teachertalk = null;
    target.talk1Teachertalktime = null;
    target.talk2Talkdays = null;
    target.talk2Studenttalkinfo = null;
    target.talk2Studenttalktime = null;
    target.talk3Talkdays = null;
    target.talk3Talkinfo = null;
    target.talk3Talktime = null;
    target.mainTalk = null;
    target.studentGotalk = null;
    target.talk1Relative = null;
    target.talk2Relative = null;
    target.talk3Relative = null;
    target.btSearch = null;
    target.backImg = null;
    target.dingdanCode = null;
    target.dingdanPayresult = null;
    target.courseImg = null;
    target.dingdanClassname = null;
    target.classNumber = null;
    target.spay = null;
    target.start_study = null;
    target.tradeValidTime = null;
    target.use_ticket_root = null;
    target.no_talkalllayout = null;

    // Listeners are removed through the kept views rather than the activity fields, which were
    // just cleared; this drops the anonymous listeners' references to the activity.
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131756174.setOnClickListener(null);
    view2131756174 = null;
    view2131756175.setOnClickListener(null);
    view2131756175 = null;
    view2131755522.setOnClickListener(null);
    view2131755522 = null;

    // Cleared last, so the null check at the top of unbind catches any repeated call.
    this.target = null;
  }
}
