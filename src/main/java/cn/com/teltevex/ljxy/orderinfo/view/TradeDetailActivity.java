/*
 * Shows the details of one course order for the current user, loaded by the order id passed in the
 * launching intent, and lets the user pay, start studying or add reviews. lastInit sends the
 * detail request with the parameters kept in map. tradedetailObserver fills the views from the
 * response, requests teacher info that teacherinfoObservers fills in, and for an unpaid order
 * (status "1") runs a countdown that asks for the order to be deleted and closes the screen once
 * the valid time has passed. The same map is reused to reload the details after a follow-up review
 * is saved or after the review screen returns with code 10.
 */
package cn.com.teltevex.ljxy.orderinfo.view;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.model.bean.TradeDetail;
import cn.com.teltevex.ljxy.affirmorder.view.PayclassActivity;
import cn.com.teltevex.ljxy.affirmorder.viewmodel.TradeDetailVM;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.view.MineCourseDetailActivity;
import cn.com.teltevex.ljxy.deleteorder.viewmodel.DeleteorderVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.ljxy.orderinfo.model.bean.Teacherinfo;
import cn.com.teltevex.ljxy.orderinfo.viewmodel.TeacherinfoVM;
import cn.com.teltevex.ljxy.talk.TalkActivity;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.rx.RxJavaUtil;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.CircleImageView;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View fields are filled by ButterKnife.bind in onCreate, so no bound view may be used before that
 * call has run.
 */
public class TradeDetailActivity extends LJXYBaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.tradeclass_type)
    TextView tradeclassType;
    @BindView(R.id.tradeValidTime)
    TextView tradeValidTime;
    @BindView(R.id.trade_classteacher)
    TextView tradeClassteacher;
    @BindView(R.id.class_playtype)
    TextView classPlaytype;
    @BindView(R.id.class_number)
    TextView classNumber;
    @BindView(R.id.spay)
    TextView spay;
    @BindView(R.id.dingdan_code)
    TextView dingdanCode;
    @BindView(R.id.dingdan_classname)
    TextView dingdanClassname;
    @BindView(R.id.use_ticket_root)
    LinearLayout use_ticket_root;
    @BindView(R.id.courseImg)
    ImageView courseImg;
    @BindView(R.id.dingdan_payresult)
    TextView dingdanPayresult;
    @BindView(R.id.dingdan_rhead)
    RelativeLayout dingdanRhead;
    @BindView(R.id.teacher_head)
    CircleImageView teacherHead;
    @BindView(R.id.teahcer_textscore)
    TextView teahcerTextscore;
    @BindView(R.id.rl_no_talk)
    RelativeLayout rlNoTalk;
    @BindView(R.id.now_gotalk)
    TextView nowGotalk;
    @BindView(R.id.no_talkalllayout)
    LinearLayout no_talkalllayout;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.start_study)
    Button start_study;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.talk1_teachertalk)
    TextView talk1Teachertalk;
    @BindView(R.id.talk1_teachertalktime)
    TextView talk1Teachertalktime;
    @BindView(R.id.talk2_studenttalkinfo)
    TextView talk2Studenttalkinfo;
    @BindView(R.id.talk2_studenttalktime)
    TextView talk2Studenttalktime;
    @BindView(R.id.talk3_relative)
    RelativeLayout talk3Relative;
    @BindView(R.id.talk3_talkdays)
    TextView talk3Talkdays;
    @BindView(R.id.talk3_talkinfo)
    TextView talk3Talkinfo;
    @BindView(R.id.talk3_talktime)
    TextView talk3Talktime;
    @BindView(R.id.textView62)
    TextView textView62;
    @BindView(R.id.teacher_scorestar)
    RatingBar teacherScorestar;
    @BindView(R.id.cv_course_tj_item)
    CardView cvCourseTjItem;
    @BindView(R.id.talk1_relative)
    RelativeLayout talk1Relative;
    @BindView(R.id.textView64)
    TextView textView64;
    @BindView(R.id.main_talk)
    RelativeLayout mainTalk;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.talk2_relative)
    RelativeLayout talk2Relative;
    @BindView(R.id.student_gotalk)
    TextView studentGotalk;
    @BindView(R.id.talk2_talkdays)
    TextView talk2Talkdays;

    private TradeDetailVM tradeDetailVM;
    String courseId;
    private String imsgInfo;
    private DeleteorderVM deleteorderVM;
    String orderStatus;
    TeacherinfoVM teacherinfoVM;

    /**
     * Hold the day, hour, minute and second parts most recently computed by the countdown; only
     * hour, minute and second are shown.
     */
    long day = 0;
    long hour = 0;
    long min = 0;
    long sec = 0;
    /**
     * Starts at 1 and is set to 2 when the countdown sends the automatic delete request.
     */
    int delete = 1;
    String iteacherId;
    String itradeValidTime;
    private Disposable disposable;
    String payAmount;
    String extend;
    private List<TradeDetail.Usercoupon> userCouponList;
    String icourseFirstCategory;
    String icourseImg;
    String icourseLesson;
    String id;
    private OrderVM orderVM;
    String iextend;
    private String courseType;
    private String courseEndTime;
    private String liveStartTime;
    private String liveEndTime;
    private String mobileNo;
    private String mobileNo1;
    String courseName;
    private User user;
    /**
     * Detail request parameters ("id" and "userid"), kept so saveEvaluateObserver and
     * onActivityResult can re-send the same request.
     */
    private Map<String, String> map;
    int i1;
    /**
     * Countdown length handed to RxJavaUtil.countDown, derived in tradedetailObserver from the
     * remaining milliseconds.
     */
    int secondtime;
    /**
     * Id of the loaded course evaluation, set only when the response carries one; it is sent as
     * the parent when a follow-up review is saved.
     */
    private String patnerid;
    /**
     * Follow-up review dialog and its views, rebuilt on every tap of the follow-up button so each
     * tap gets a fresh, empty editor.
     */
    private Dialog dialog;
    EditText talkinfo_editText;
    TextView tv_cancle;
    TextView et_ideasure;
    @Override
    protected void lastInit() {
        super.lastInit();
        this.btSearch.setVisibility(View.GONE);
        this.textView8.setText("订单详情");

        Intent intent = getIntent();
         id = intent.getStringExtra("id");
         extend = intent.getStringExtra("extend");
         payAmount = intent.getStringExtra("payAmount");
         courseName = intent.getStringExtra("courseName");
         user = LJXYGlobalVariables.getInstance().getUser();
         map = new HashMap();

        map.put("id",id);
        map.put("userid",user.getId());
        this.tradeDetailVM.gettradedetails(map);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void initViewModule() {
        tradeDetailVM = ViewModelProviders.of(this).get(TradeDetailVM.class);
        tradeDetailVM.tradedetailResults.observe(this, tradedetailObserver);
        teacherinfoVM = ViewModelProviders.of(this).get(TeacherinfoVM.class);
        teacherinfoVM.teacherinfoResult.observe(this, teacherinfoObservers);
        deleteorderVM = ViewModelProviders.of(this).get(DeleteorderVM.class);
        deleteorderVM.deleteorderResults.observe(this, deleteorderObservers);
        orderVM=ViewModelProviders.of(this).get(OrderVM.class);
        orderVM.saveEvaluateResult.observe(this,saveEvaluateObserver);

    }

    private Observer<ModuleResult<ResultEntity>> saveEvaluateObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> saveEvaluateResult) {
            Boolean success = saveEvaluateResult.data.getSuccess();
            String msgInfo = saveEvaluateResult.data.getMsgInfo();
            // Reloads the details whether or not saving succeeded, so the evaluation area is
            // redrawn from the server's current state; the toast saying the follow-up review
            // succeeded appears only on success.
            tradeDetailVM.gettradedetails(map);
            if (success) {
                IconToast.getToast().ToastShow(TradeDetailActivity.this, "追评成功", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);

            }

        }
    };
    private Observer<ModuleResult<ResultEntity>> deleteorderObservers = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            String msginfo = resultEntityModuleResult.data.getMsgInfo();

        }
    };


    private Observer<ModuleResult<ResultEntity<Teacherinfo>>> teacherinfoObservers = new Observer<ModuleResult<ResultEntity<Teacherinfo>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Teacherinfo>> resultEntityModuleResult) {
            boolean success = resultEntityModuleResult.data.getSuccess();
            if (!success) {
                return;
            }
            String personName = resultEntityModuleResult.data.getObj().getPersonName();
            String photoUrl = resultEntityModuleResult.data.getObj().getPhotoUrl();
            String categoryName = resultEntityModuleResult.data.getObj().getCategoryName();

            // Replaces the teacher id that tradedetailObserver put into this view; a null name
            // leaves the id showing.
            if (personName!=null){
                tradeClassteacher.setText(personName);
            }
            // INVISIBLE hides the category while keeping its space in the layout; a non-null
            // category replaces the course category set by tradedetailObserver.
            if (categoryName==null){
                tradeclassType.setVisibility(View.INVISIBLE);
            }else{
                tradeclassType.setText(categoryName);
            }
            if (photoUrl==null){
                teacherHead.setImageResource(R.drawable.first_headimg);
            }
            // Both null and empty URLs fall back to the default head image; only a non-empty URL
            // is loaded through Glide.
            if (TextUtils.isEmpty(photoUrl)){
                teacherHead.setImageResource(R.drawable.first_headimg);
            }else{
                GlideApp.with(TradeDetailActivity.this).asBitmap().load(photoUrl).baseConfig().into(teacherHead);

            }
            

        }
    };

    private Observer<ModuleResult<ResultEntity<TradeDetail>>> tradedetailObserver = new Observer<ModuleResult<ResultEntity<TradeDetail>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<TradeDetail>> TradeDetailModuleResult) {
            imsgInfo = TradeDetailModuleResult.data.getMsgInfo();
            boolean isSuccess = TradeDetailModuleResult.data.getSuccess();
            // On failure only the server's message is shown as a toast and no view or field is
            // updated.
            if (!isSuccess) {
                IconToast.getToast().ToastShow(TradeDetailActivity.this, imsgInfo, -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);


            } else {
                Boolean success = TradeDetailModuleResult.data.getSuccess();
                // Copies the order fields into activity fields because the click handler and the
                // countdown read them later.
                courseId = TradeDetailModuleResult.data.getObj().getCourseId();
                itradeValidTime = TradeDetailModuleResult.data.getObj().getTradeValidTime();
                iteacherId = TradeDetailModuleResult.data.getObj().getTeacherId();
                courseType = TradeDetailModuleResult.data.getObj().getCourseType();
                courseEndTime = TradeDetailModuleResult.data.getObj().getCourseEndTime();
                liveStartTime = TradeDetailModuleResult.data.getObj().getLiveStartTime();
                liveEndTime = TradeDetailModuleResult.data.getObj().getLiveEndTime();
                mobileNo1 = TradeDetailModuleResult.data.getObj().getMobileNo();
                iextend = TradeDetailModuleResult.data.getObj().getExtend();
                icourseLesson = TradeDetailModuleResult.data.getObj().getCourseLesson();
                icourseFirstCategory = TradeDetailModuleResult.data.getObj().getCourseFirstCategory();
                icourseImg = TradeDetailModuleResult.data.getObj().getCourseImg();
                userCouponList = TradeDetailModuleResult.data.getObj().getUserCouponList();
                orderStatus = TradeDetailModuleResult.data.getObj().getOrderStatus();
                //倒计时
                if (orderStatus.equals("1")) {

                    // Turns the remaining milliseconds into whole seconds plus one; for example
                    // 5500 ms gives 5500 / 1000 + 1 = 6. If the valid time has already passed the
                    // value is 2, so the countdown still runs and its first tick reaches the
                    // expiry branch.
                    Long gettime = gettime(itradeValidTime);
                    int numi = gettime.intValue();
                    if (numi > 0) {
                        secondtime = (numi/1000)+1;
                    }else{
                        secondtime = 2;
                    }
                    // The countdown only paces the updates; each tick reads the clock again
                    // through gettime, so the shown time stays correct even if ticks arrive late.
                    RxJavaUtil.countDown(secondtime)
                            .subscribe(new io.reactivex.Observer<Integer>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Kept so onDestroy can stop the countdown; without it ticks
                                    // could still touch views or send the delete request after the
                                    // screen is gone.
                                    disposable = d;
                                }
                                @Override
                                public void onNext(Integer integer) {
                                    Long gettime = gettime(itradeValidTime);
                                    int i = gettime.intValue();
                                    // Zero or less means the valid time has passed: the order is
                                    // shown as 00:00:00, a delete request is sent with keys "id"
                                    // and "userId", and the screen closes.
                                    if (i <= 0) {
                                        //订单自动取消
                                        Log.d("倒计时", "" + i);
                                        tradeValidTime.setText("00:00:00");
                                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                                        stringStringHashMap.put("id", id);
                                        stringStringHashMap.put("userId", user.getId());
                                        deleteorderVM.deleteorder(stringStringHashMap);
                                        finish();
                                        delete = 2;
                                    } else {
                                        // Splits the remaining milliseconds into parts. For
                                        // 90061000 ms: day = 1, hour = 25 - 24 = 1, min = 1501 -
                                        // 1440 - 60 = 1, sec = 90061 - 86400 - 3600 - 60 = 1. The
                                        // text shows "01:01:01", because whole days are not part
                                        // of the display.
                                        day = gettime / 86400000;

                                        hour = (gettime / 3600000) - day * 24;

                                        min = (gettime / 60000) - day * 24 * 60 - hour * 60;

                                        sec = (gettime / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

                                        String shour = String.valueOf(hour);
                                        String smin = String.valueOf(min);
                                        String ssec = String.valueOf(sec);

                                        // Pads single-digit values with a leading zero so the text
                                        // stays in HH:MM:SS form, e.g. 7 becomes "07".
                                        if (shour.length() == 1) {
                                            shour = "0" + shour;
                                        }
                                        if (smin.length() == 1) {
                                            smin = "0" + smin;
                                        }
                                        if (ssec.length() == 1) {
                                            ssec = "0" + ssec;
                                        }

                                        if (shour != null && smin != null && ssec != null) {
                                            tradeValidTime.setText(shour + ":" + smin + ":" + ssec);
                                        }

                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    String message = e.getMessage();
                                    Log.d("倒计时问题++", message);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                // Shows the teacher id only until teacherinfoObservers replaces it with the
                // teacher's name.
                tradeClassteacher.setText(iteacherId);
                // This text is overwritten further down with the order number taken from the
                // launching intent.
                dingdanCode.setText("订单编号: " + iextend);
                dingdanClassname.setText(courseName );
                classNumber.setText("共" + icourseLesson + "节课");
                // Index 0 to 3 covers the label and colon in gray, index 3 (the space) is left
                // uncolored, and index 4 to the end covers the currency sign and amount in red.
                // With an amount of "99" the string is 7 characters long and the red span covers
                // "￥99".
                String str = "实付: ￥" + payAmount;
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                ForegroundColorSpan graySpan = new ForegroundColorSpan(0xff999999);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfff23030);
                builder.setSpan(graySpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(redSpan, 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spay.setText(builder);
                tradeclassType.setText(icourseFirstCategory);
                // Course type "03" is shown as live and "00" as recorded; any other value clears
                // the text.
                classPlaytype.setText("03".equals(courseType) ? "直播" : "00".equals(courseType) ? "录播" : "");
                dingdanCode.setText("订单编号: " + extend);
                // The teacher lookup is sent only after the detail fields are set, and its
                // observer then overwrites the teacher and category views.
                teacherinfoVM.getteacherinfo(iteacherId);
                // Clears the coupon rows from any earlier load so a reload does not add them
                // twice.
                use_ticket_root.removeAllViews();
                // With no coupons, a single gray "no coupon used" line is added with a 16 dp right
                // margin.
                if (userCouponList.size() == 0) {
                    ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 0, ScreenUtil.dp2px(16), 0);
                    TextView textView = new TextView(TradeDetailActivity.this);
                    textView.setLayoutParams(params1);
                    textView.setText("未使用优惠券");
                    textView.setLayoutParams(params1);
                    textView.setTextColor(0xff999999);
                    use_ticket_root.addView(textView);
                } else {
                    for (int i = 0; i < userCouponList.size(); i++) {
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextView userTicketTextView = new TextView(TradeDetailActivity.this);
                        userTicketTextView.setLayoutParams(params);
                        userTicketTextView.setPadding(0, ScreenUtil.dp2px(10), 0, 0);
                        userTicketTextView.setGravity(Gravity.RIGHT);
                        userTicketTextView.setIncludeFontPadding(false);
                        TradeDetail.Usercoupon item = userCouponList.get(i);
                        // Each row reads "name ￥price": the name is gray, the space right after it
                        // is skipped, and the red span starts at name length + 1 to cover "￥" and
                        // the price.
                        String str2 = item.getCouponName() + " ￥" + userCouponList.get(i).getDrawPrice();
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(str2);
                        ForegroundColorSpan graySpan2 = new ForegroundColorSpan(0xff999999);
                        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(0xfff23030);
                        builder2.setSpan(graySpan2, 0, item.getCouponName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder2.setSpan(redSpan2, item.getCouponName().length() + 1, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        userTicketTextView.setText(builder2);
                        use_ticket_root.addView(userTicketTextView);
                    }
                }
                // Status "1" shows unpaid with a pay-now button and the countdown header; status
                // "3" shows paid with a start-studying button and hides the header; any other
                // status leaves these views as the layout sets them.
                if (orderStatus.equals("1")) {
                    dingdanPayresult.setText("未支付");
                    start_study.setText("立即支付");
                    dingdanRhead.setVisibility(View.VISIBLE);
                } else if (orderStatus.equals("3")) {
                    dingdanPayresult.setText("已支付");
                    start_study.setText("开始学习");
                    dingdanRhead.setVisibility(View.GONE);
                }
                Glide.with(TradeDetailActivity.this).asBitmap().load(icourseImg).into(courseImg);

                TradeDetail.CourseEvaluateExtend courseEvaluateExtend = TradeDetailModuleResult.data.getObj().getCourseEvaluateExtend();
                //评价信息
                talk2Relative.setVisibility(View.GONE);
                // Both reply rows are hidden first so rows filled by an earlier load do not stay
                // visible when the reloaded evaluation has fewer replies.
                talk3Relative.setVisibility(View.GONE);
                // Unpaid orders cannot be reviewed, so the whole evaluation area is hidden.
                if (orderStatus.equals("1")) {
                    no_talkalllayout.setVisibility(View.GONE);
                } else {
                    // No evaluation yet shows the "no review" row, whose button opens the review
                    // screen, and hides both the review card and the follow-up button.
                    if (courseEvaluateExtend==null){
                        rlNoTalk.setVisibility(View.VISIBLE);
                        mainTalk.setVisibility(View.GONE);
                        studentGotalk.setVisibility(View.GONE);
                    }else{
                        // Stores the evaluation id needed when a follow-up review is saved.
                        patnerid = courseEvaluateExtend.getId();
                        String pdisAdd = courseEvaluateExtend.getIsAdd();
                        rlNoTalk.setVisibility(View.GONE);
                        mainTalk.setVisibility(View.VISIBLE);
                        studentGotalk.setVisibility(View.VISIBLE);
                        String score = courseEvaluateExtend.getScore();
                        String content = courseEvaluateExtend.getContent();
                        String createTime = courseEvaluateExtend.getEvaluateTime();
                        // The score text is parsed into a float for the star bar and also shown as
                        // "<score>.0分", e.g. "4" becomes 4.0 stars and "4.0分".
                        teacherScorestar.setRating(Float.parseFloat(score));
                        teahcerTextscore.setText(score + ".0分");
                        talk1Teachertalk.setText(content);
                        talk1Teachertalktime.setText(createTime);
                        // The follow-up button is offered only when isAdd is "0".
                        if (pdisAdd.equals("0")) {
                            studentGotalk.setVisibility(View.VISIBLE);
                        } else {
                            studentGotalk.setVisibility(View.GONE);
                        }
                        if (courseEvaluateExtend.getChildList() != null) {
                            int size = courseEvaluateExtend.getChildList().size();
                            // One reply fills the talk2 row. Two replies fill the talk2 row and
                            // then the talk3 row. More than two replies show neither row's data.
                            if (size == 1) {
                                talk2Relative.setVisibility(View.VISIBLE);
                                String createTime1 = courseEvaluateExtend.getChildList().get(0).getCreateTime();
                                String content1 = courseEvaluateExtend.getChildList().get(0).getContent();
                                String minDay = courseEvaluateExtend.getChildList().get(0).getMinDay();
                                // A minDay of "0" is shown as "just commented"; any other value N
                                // is shown as "commented N days later".
                                if (minDay.equals("0")) {
                                    talk2Talkdays.setText("刚刚评论");
                                } else {
                                    talk2Talkdays.setText(minDay + "天后评论");
                                }
                                talk2Studenttalkinfo.setText(content1);
                                talk2Studenttalktime.setText(createTime1);
                            } else if (size == 2) {
                                talk3Relative.setVisibility(View.VISIBLE);
                                talk2Relative.setVisibility(View.VISIBLE);
                                String createTime1 = courseEvaluateExtend.getChildList().get(0).getCreateTime();
                                String content1 = courseEvaluateExtend.getChildList().get(0).getContent();
                                String minDay = courseEvaluateExtend.getChildList().get(0).getMinDay();
                                if (minDay.equals("0")) {
                                    talk2Talkdays.setText("刚刚评论");
                                } else {
                                    talk2Talkdays.setText(minDay + "天后评论");
                                }
                                talk2Studenttalkinfo.setText(content1);
                                talk2Studenttalktime.setText(createTime1);
                                String createTime2 = courseEvaluateExtend.getChildList().get(1).getCreateTime();
                                String content2 = courseEvaluateExtend.getChildList().get(1).getContent();
                                String minDay2 = courseEvaluateExtend.getChildList().get(1).getMinDay();
                                if (minDay2.equals("0")) {
                                    talk3Talkdays.setText("刚刚评论");
                                } else {
                                    talk3Talkdays.setText(minDay2 + "天后评论");
                                }
                                talk3Talkinfo.setText(content2);
                                talk3Talktime.setText(createTime2);
                            }
                        } else {
                            // A null reply list hides both reply rows.
                            talk2Relative.setVisibility(View.GONE);
                            talk3Relative.setVisibility(View.GONE);
                        }


                    }

                }

            }
        }
    };

    @OnClick({R.id.bt_search, R.id.back_img, R.id.start_study, R.id.student_gotalk, R.id.now_gotalk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_study:
                // orderStatus is set only by a successful detail load; the button pays for status
                // "1", opens the course for status "3" and does nothing for other values.
                if (orderStatus.equals("1")) {
                    Intent in = new Intent(TradeDetailActivity.this, PayclassActivity.class);
                    in.putExtra("courseId", courseId);
                    in.putExtra("id", id);
                    in.putExtra("phoneNum", mobileNo1);
                    in.putExtra("tradeValidTime", itradeValidTime);
                    in.putExtra("payAmount", payAmount);
                    in.putExtra("extend", extend);
                    in.putExtra("courseName", courseName);
                    in.putExtra("courseImg", icourseImg);
                    in.putExtra("courseLesson", icourseLesson);
                    in.putExtra("courseType", courseType);
                    in.putExtra("courseEndTime", courseEndTime);
                    in.putExtra("liveStartTime", liveStartTime);
                    in.putExtra("liveEndTime", liveEndTime);
                    // Passes every order field the payment screen needs, all taken from the detail
                    // response or the launching intent, and marks this screen as the source.
                    in.putExtra("fromPage", "TradeDetailActivity");
                    startActivity(in);
                } else if (orderStatus.equals("3")) {
                    // A paid order opens the course detail screen for its course id and type.
                    Intent tradeintent = new Intent(TradeDetailActivity.this, MineCourseDetailActivity.class);
                    tradeintent.putExtra("courseId", courseId);
                    tradeintent.putExtra("courseType", courseType);
                    startActivity(tradeintent);

                }
                break;
            case R.id.now_gotalk:
                Intent gotalkintnet = new Intent();
                gotalkintnet.setClass(this, TalkActivity.class);
                gotalkintnet.putExtra("id", id);
                gotalkintnet.putExtra("courseid", courseId);
                // Request code 10 is matched in onActivityResult to reload the details after the
                // review screen closes.
                startActivityForResult(gotalkintnet, 10);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.student_gotalk:
                View share_dialog = LayoutInflater
                        .from(this)
                        .inflate(R.layout.infoedit, null);
                // setCanceledOnTouchOutside(false) keeps a half-written review from being lost by
                // an outside tap; the cancel text is the way to close the dialog without saving.
                dialog = new Dialog(this, R.style.dialog);
                dialog.setCanceledOnTouchOutside(false);//点击对话框以外不消失
                dialog.setContentView(share_dialog);
                talkinfo_editText = (EditText) share_dialog
                        .findViewById(R.id.talkinfo_editText);
                tv_cancle = (TextView) share_dialog
                        .findViewById(R.id.tv_cancle);
                et_ideasure = (TextView) share_dialog
                        .findViewById(R.id.et_ideasure);
                // 设置输入模式
                talkinfo_editText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                // 设置虚拟软件显示方式
                talkinfo_editText.setSingleLine(false);
                talkinfo_editText.setHorizontallyScrolling(false);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                et_ideasure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = talkinfo_editText.getText().toString();
                        // Saves the typed text as a follow-up review of type "2" under the
                        // evaluation id in patnerid, with the current user's id; the result
                        // reaches saveEvaluateObserver, which reloads the details.
                        orderVM.getsaveEvaluate(id, courseId, "2", patnerid, null, s, null, LJXYGlobalVariables.getInstance().getUser().getId());
                        dialog.dismiss();

                    }
                });
                dialog.show();
                // Window gravity and width are changed after show(), so the dialog opens at the
                // bottom of the screen.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                // Makes the dialog as wide as the default display.
                p.width= d.getWidth(); // 宽度设置为屏幕宽度
                dialog.getWindow().setAttributes(p);
                break;
        }

    }

    /**
     * Returns the order valid time minus the current time in milliseconds, positive while the
     * order is still payable. Both times pass through format and parse with "yyyy-MM-dd HH:mm:ss",
     * which drops milliseconds. For example, a valid time of 10:30:00 and a clock reading
     * 10:28:15.400 on the same day give 10:30:00 - 10:28:15 = 105000. A ParseException is only
     * printed.
     */
    private Long gettime(String ordertime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        Long second = null;
        Long urldate = null;
        try {
            Date parse = simpleDateFormat.parse(ordertime);
            // Formatting and re-parsing the current time cuts it to whole seconds, so it matches
            // the precision of the order time.
            second = simpleDateFormat.parse(simpleDateFormat.format(date)).getTime();
            urldate = simpleDateFormat.parse(simpleDateFormat.format(parse)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return urldate - second;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers once the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10, used when launching the review screen, together with result code
        // 10 triggers a reload.
        if (requestCode == 10 && resultCode == 10) {
            getIntent().getStringExtra("id");
            // Rebuilds the request map from the stored order id and the current global user, then
            // asks for the details again so the evaluation area shows the new review.
            user = LJXYGlobalVariables.getInstance().getUser();
            map = new HashMap();

            map.put("id",id);
            map.put("userid",user.getId());
            this.tradeDetailVM.gettradedetails(map);

        }
    }
}
