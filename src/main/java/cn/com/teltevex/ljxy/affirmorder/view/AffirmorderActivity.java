/*
 * Shows the order-confirmation screen for a Course passed in the launching intent, lets the user
 * pick coupons and places the trade. lastInit fills the views from the Course, then requests the
 * usable coupon list and the phone-binding state, whose observers enable the coupon picker and set
 * hasPhone and phoneNum. Coupons chosen in CouponListActivity come back through onActivityResult,
 * which recomputes the remaining count, the discount and the payable total. Submitting needs a
 * bound phone, then asks CourseVM whether the user may buy; on success a trade is inserted with
 * the selected coupon ids, and its result opens PayclassActivity.
 */
package cn.com.teltevex.ljxy.affirmorder.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.model.bean.InsertTradebean;
import cn.com.teltevex.ljxy.affirmorder.model.bean.TradeDetail;
import cn.com.teltevex.ljxy.affirmorder.viewmodel.InsertTradeVM;
import cn.com.teltevex.ljxy.affirmorder.viewmodel.TradeDetailVM;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.Coupon;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.view.CouponListActivity;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.ljxy.setting.binding.model.entity.Hasphone;
import cn.com.teltevex.ljxy.setting.binding.view.BindingActivity;
import cn.com.teltevex.ljxy.setting.binding.viewmodel.HasphoneVM;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.toast.ToastAlert;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class AffirmorderActivity extends LJXYBaseActivity {

    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.affirm_courseImg)
    ImageView affirmCourseImg;
    @BindView(R.id.tv_coursename_tj_item)
    TextView affirmorderClassname;
    @BindView(R.id.tv_coursemsg_item_teachername)
    TextView affirmorderClasstime;
    @BindView(R.id.tv_courseprice_tj_item)
    TextView affirmorderPrice;
    @BindView(R.id.tv_enrollcount_tj_item)
    TextView affirmorderClassnum;
    @BindView(R.id.tv_coursecategory_tj_item)
    TextView tv_coursecategory_tj_item;
    @BindView(R.id.affirmorder_sprice)
    TextView affirmorderSprice;
    @BindView(R.id.affirmorder_allrice)
    TextView affirmorderAllrice;

    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.youhui_ticket)
    TextView youhuiTicket;
    @BindView(R.id.view4)
    View view4;
    /**
     * Filled by hasphoneObservers; sent as mobileNo when the trade is inserted and forwarded to
     * PayclassActivity, so it stays null until the first binding result arrives.
     */
    private String phoneNum;//用户手机号码

    //选中的优惠券列表
    List<Coupon> selectedCouponList = new ArrayList<>();
    //用户能使用的优惠券列表数量
    private int allCanUseCouponCount;

    /**
     * 获取用户能使用的优惠券列表
     */
    private Observer<ModuleResult<ResultEntity<Coupon>>> couponCountListObserver = new Observer<ModuleResult<ResultEntity<Coupon>>>() {
        // Expects couponResult.data to be non-null. With a non-empty row list it records the count
        // and wires relativeLayout7 to open the picker; with an empty or null list the picker
        // stays unwired and allCanUseCouponCount keeps its earlier value, 0 on first load, which
        // is then shown.
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Coupon>> couponResult) {
            List<Coupon> couponList = couponResult.data.getRows();
            if (couponList != null && couponList.size() > 0) {
                allCanUseCouponCount = couponList.size();
                //设置查询优惠券列表的监听器
                relativeLayout7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(AffirmorderActivity.this, CouponListActivity.class);
                        // selectedCouponList becomes null when onActivityResult gets data without
                        // a couponlist extra; in that case no id list is sent to the picker.
                        if (selectedCouponList != null) {
                            //----------------只传已经勾选的id集合
                            ArrayList<String> couponIdList = new ArrayList<>();
                            for (Coupon coupon : selectedCouponList) {
                                couponIdList.add(coupon.getId());
                            }
                            // Only the ids of the current selection travel to the picker, while
                            // its reply comes back as full Coupon objects under couponlist.
                            intent.putStringArrayListExtra("couponIdList", couponIdList);
                        }

                        // Request code 1; onActivityResult checks neither the request code nor the
                        // result code, only whether data is non-null.
                        startActivityForResult(intent, 1);
                    }
                });
            }
            //标注右侧可使用的优惠券数量字样
            setCanUseCouponText(allCanUseCouponCount);
        }
    };

    private CourseVM courseVM;

    /**
     * 判断用户是否已经绑定手机
     */
    boolean hasPhone;
    /**
     * Receives the answer to buyCourse and expects data to be non-null: a successful ResultEntity
     * starts the trade insert through toPayClassActivity, otherwise a toast says an order for this
     * course already exists.
     */
    private Observer<ModuleResult<ResultEntity>> userCanBuyObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> userCanBuyResult) {
            if (userCanBuyResult.data.getSuccess()) {
                //可以购买(发起插入新的交易)
                toPayClassActivity();
            } else {
                //已有相同的课程存在
                IconToast.getToast().ToastShow(AffirmorderActivity.this, "该课程订单已存在，请前往订单中去支付", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
            }
        }
    };
    private HasphoneVM hasphoneVM;
    /**
     * Sets phoneNum and hasPhone from each binding result, including the one requested in
     * onResume. hasPhone starts false, so bt_submit only shows the bind prompt until a result with
     * hasPhone true has arrived.
     */
    private Observer<ModuleResult<ResultEntity<Hasphone>>> hasphoneObservers = new Observer<ModuleResult<ResultEntity<Hasphone>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Hasphone>> resultEntityModuleResult) {
            phoneNum = resultEntityModuleResult.data.getObj().getPhoneNum();
            hasPhone = resultEntityModuleResult.data.getObj().isHasPhone();
            if (hasPhone) {
                userPhone.setText("电话: " + phoneNum);
                userPhone.setTextColor(0xff7d818c);
            } else {
                // In this eight-character text, span 0 to 3 colours 电话: and span 4 to 8 colours
                // 立即绑定, leaving the space at index 3 uncoloured; changing the text means changing
                // these offsets too.
                SpannableStringBuilder spannable = new SpannableStringBuilder("电话: 立即绑定");
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan grayspan = new ForegroundColorSpan(0xff7d818c);
                ForegroundColorSpan bluespan = new ForegroundColorSpan(0xff3a9aff);
                spannable.setSpan(grayspan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(bluespan, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userPhone.setText(spannable);
                // Tapping opens BindingActivity with the bdzt extra 未绑定; the getBinding call in
                // onResume then re-reads the state when the user comes back.
                userPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent bd = new Intent(AffirmorderActivity.this, BindingActivity.class);
                        bd.putExtra("bdzt", "未绑定");
                        startActivity(bd);
                    }
                });
            }
        }
    };
    /**
     * Runs after the insert request from toPayClassActivity. On success it copies the created
     * trade's fields from getObj(), so getObj() must be non-null whenever success is true, and
     * opens PayclassActivity with them.
     */
    private Observer<ModuleResult<ResultEntity<InsertTradebean>>> inserttradeObservers = new Observer<ModuleResult<ResultEntity<InsertTradebean>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<InsertTradebean>> resultEntityModuleResult) {
            // When success is false, the server message is shown by the else branch at the end.
            boolean success = resultEntityModuleResult.data.getSuccess();
            if (success) {
                String id = resultEntityModuleResult.data.getObj().getId();
                String msgInfo = resultEntityModuleResult.data.getMsgInfo();
                String courseLesson = resultEntityModuleResult.data.getObj().getCourseLesson();
                String courseImg = resultEntityModuleResult.data.getObj().getCourseImg();
                String courseName = resultEntityModuleResult.data.getObj().getCourseName();
                String extend = resultEntityModuleResult.data.getObj().getExtend();
                String payAmount = resultEntityModuleResult.data.getObj().getPayAmount();
                String tradeValidTime = resultEntityModuleResult.data.getObj().getTradeValidTime();
                String courseType = resultEntityModuleResult.data.getObj().getCourseType();
                String courseEndTime = resultEntityModuleResult.data.getObj().getCourseEndTime();
                String liveStartTime = resultEntityModuleResult.data.getObj().getLiveStartTime();
                String liveEndTime = resultEntityModuleResult.data.getObj().getLiveEndTime();

                Log.d("tradeValidTime时间yyyyyyy", tradeValidTime);

                if (!success) {
                    ToastAlert.showToast(FrameworkApplication.getAppContext(), resultEntityModuleResult.data.getMsgInfo());
                } else {
                    // The trade id comes from the server response, while courseId and phoneNum are
                    // this screen's own values rather than fields of the response.
                    Intent in = new Intent(AffirmorderActivity.this, PayclassActivity.class);
                    in.putExtra("id", id);
                    in.putExtra("courseId", courseId);
                    in.putExtra("phoneNum", phoneNum);
                    in.putExtra("tradeValidTime", tradeValidTime);
                    in.putExtra("payAmount", payAmount);
                    in.putExtra("extend", extend);
                    in.putExtra("courseName", courseName);
                    in.putExtra("courseImg", courseImg);
                    in.putExtra("courseLesson", courseLesson);
                    in.putExtra("courseType", courseType);
                    in.putExtra("courseEndTime", courseEndTime);
                    in.putExtra("liveStartTime", liveStartTime);
                    in.putExtra("liveEndTime", liveEndTime);
                    startActivity(in);
                }
            } else {
                ToastAlert.showToast(FrameworkApplication.getAppContext(), resultEntityModuleResult.data.getMsgInfo());
            }

        }
    };
    private TradeDetailVM tradeDetailVM;
    /**
     * Fills the course views from a TradeDetail and overwrites courseOriginalPrice and courseId,
     * so a later resetSFView subtracts coupons from this price. Double.parseDouble throws when
     * coursePrice is null or not numeric.
     */
    private Observer<ModuleResult<ResultEntity<TradeDetail>>> affirmorderObservers = new Observer<ModuleResult<ResultEntity<TradeDetail>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<TradeDetail>> resultEntityModuleResult) {
            TradeDetail tradeDetail = resultEntityModuleResult.data.getObj();

            String acourseImg = tradeDetail.getCourseImg();
            String CourseName = tradeDetail.getCourseName();
            String LiveStartTime = tradeDetail.getLiveStartTime();
            String LiveEndTime = tradeDetail.getLiveEndTime();
            String CoursePrice = tradeDetail.getCoursePrice();
            courseOriginalPrice = Double.parseDouble(CoursePrice);

            String CourseLesson = tradeDetail.getCourseLesson();

            affirmorderClassname.setText(CourseName);
            courseId = tradeDetail.getCourseId();
            // Course type 03 shows the live start and end times; any other type, null included,
            // shows the trade's valid time instead.
            if ("03".equals(tradeDetail.getCourseType())) {
                affirmorderClasstime.setText("开课时间: " + LiveStartTime + "-" + LiveEndTime);
                tv_coursecategory_tj_item.setText("直播");

            } else {
                affirmorderClasstime.setText("观看期限: " + tradeDetail.getTradeValidTime());
                tv_coursecategory_tj_item.setText("录播");
            }

            // Here the price is the raw server string after a ¥ prefix, not passed through
            // formatPrice as in initView.
            affirmorderPrice.setText("¥" + CoursePrice);
            affirmorderClassnum.setText("共" + CourseLesson + "节");
            Glide.with(AffirmorderActivity.this).asBitmap().load(acourseImg).into(affirmCourseImg);

        }
    };
    /**
     * Sum of the selected coupons' drawPrice, rebuilt from scratch by resetYouhuiView and
     * subtracted from courseOriginalPrice in resetSFView.
     */
    private double youhuiPrice;
    /**
     * 课程原始价格
     */
    private double courseOriginalPrice;
    /**
     * Set from the Course in initView and replaced by affirmorderObservers; used by the can-buy
     * check, the trade insert and the PayclassActivity extras.
     */
    private String courseId;
    private OrderVM orderVM;
    private InsertTradeVM insertTradeVM;
    /**
     * 课程详情
     */
    private Course course;
    /**
     * 当前用户
     */
    private User user;
    @BindView(R.id.youhui_price)
    TextView youhuiPriceTextView;
    @BindView(R.id.relativeLayout7)
    RelativeLayout relativeLayout7;

    @Override
    protected int getRootView() {
        return R.layout.activity_affirmorder;
    }

    /**
     * Creates view models scoped to this activity and attaches each observer with this activity as
     * owner. lastInit calls orderVM and hasphoneVM, and buyCourse calls courseVM, so these fields
     * must be assigned before those run.
     */
    @Override
    protected void initViewModule() {
        tradeDetailVM = ViewModelProviders.of(this).get(TradeDetailVM.class);
        tradeDetailVM.tradedetailResults.observe(this, affirmorderObservers);
        insertTradeVM = ViewModelProviders.of(this).get(InsertTradeVM.class);
        insertTradeVM.inserttradeResults.observe(this, inserttradeObservers);
        hasphoneVM = ViewModelProviders.of(this).get(HasphoneVM.class);
        hasphoneVM.hasphoneResult.observe(this, hasphoneObservers);

        orderVM = ViewModelProviders.of(this).get(OrderVM.class);
        orderVM.couponListResult.observe(this, couponCountListObserver);

        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        courseVM.usercanbuycourseResult.observe(this, userCanBuyObserver);
    }

    /**
     * 用来判断当前用户可否购买该课程
     */
    private void buyCourse() {
        // Uses the global user id and the current courseId; the answer arrives later in
        // userCanBuyObserver rather than as a return value.
        courseVM.getUsercanBuycourse(LJXYGlobalVariables.getInstance().getUser().getId(), courseId, "1");
    }


    @Override
    protected void lastInit() {
        super.lastInit();
        //隐藏搜索图标
        textView8.setText("确认订单");
        btSearch.setVisibility(View.GONE);

        //课程详情
        course = (Course) getIntent().getSerializableExtra("course");
        //当前登录用户
        user = LJXYGlobalVariables.getInstance().getUser();

        //查询当前用户可用的优惠券列表
        orderVM.getCouponList(user.getId(), "0");
        // initView reads the course set just above, so a launching intent without a Course under
        // the key course makes it throw a NullPointerException.
        initView();
        // This first query sets hasPhone and phoneNum; onResume repeats it whenever the screen
        // returns to the foreground.
        hasphoneVM.getBinding(LJXYGlobalVariables.getInstance().getUser().getId());
    }

    /**
     * 格式化价格(保留两位小数)
     * @param price
     * @return
     */
    private String formatPrice(final double price){
        // Rounds to two decimals, e.g. 89.9 gives 89.90 and 19.899999618 gives 19.90.
        return  String.format("%.2f", price);
    }

    /***
     * 适配"确认订单"界面数据
     */
    private void initView() {
        username.setText("姓名: " + LJXYGlobalVariables.getInstance().getUser().getPersonName());
        GlideApp.with(this).asBitmap().load(course.getCourseCover()).baseConfig().into(affirmCourseImg);
        // The price passes through float, so 19.9 becomes about 19.8999996 as a double;
        // formatPrice and the rounding in resetSFView bring it back to 19.90 on screen.
        courseOriginalPrice = course.getCourseNowPrice().floatValue();
        // String concatenation turns the id into the String form that every request on this screen
        // sends.
        courseId = course.getId() + "";
        affirmorderAllrice.setText(  "￥" +formatPrice(courseOriginalPrice));
        affirmorderClassname.setText(course.getCourseName());
        affirmorderClassnum.setText("共" + course.getPeriodNum() + "节");
        tv_coursecategory_tj_item.setText(course.getCourseTypeStr());
        if ("03".equals(course.getCourseType())) {
            affirmorderClasstime.setText("开课时间: " + course.getLiveStartAndEndTimeStr());
        } else {
            affirmorderClasstime.setText("观看期限: " + course.getViewingPeriodStr());
        }

        // The unit price uses the Course's own formatted string, while both totals below go
        // through formatPrice.
        affirmorderPrice.setText(course.getCourseNowPriceStr());
        affirmorderSprice.setText(  "￥" +formatPrice(courseOriginalPrice));
        affirmorderAllrice.setText( "￥" +formatPrice(courseOriginalPrice));

    }

    /**
     * bt_search is hidden in lastInit and has no case in the switch, so only submit and back do
     * anything.
     */
    @OnClick({R.id.bt_submit, R.id.back_img, R.id.bt_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bt_submit:

                //如果手机绑定了。进入购买课程支付阶段
                if (hasPhone == false) {
                    // hasPhone stays false until hasphoneObservers reports a bound phone, so a tap
                    // made before that result arrives also ends up here.
                    IconToast.getToast().ToastShow(this, "请绑定电话后，再购买", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                } else {
                    // Starts the two-step purchase: the can-buy check first, then the trade insert
                    // from userCanBuyObserver.
                    buyCourse();
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Builds the insert-trade query map; phoneNum is filled, because submit only gets here when
     * hasphoneObservers has set hasPhone along with it.
     */
    private void toPayClassActivity() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId + "");
        map.put("mobileNo", phoneNum);
        map.put("userId", LJXYGlobalVariables.getInstance().getUser().getId());
        String scouponid = "";
        // A null or empty selection sends no userCoupons key at all, rather than an empty value.
        if (selectedCouponList != null && selectedCouponList.size() > 0) {
            for (int i = 0; i < selectedCouponList.size(); i++) {
                String couponId = selectedCouponList.get(i).getId();
                scouponid += couponId + ",";
            }
            // Drops the trailing comma: ids 7 and 9 build "7,9," and end as "7,9".
            scouponid = scouponid.substring(0, scouponid.length() - 1);
            map.put("userCoupons", scouponid);
            insertTradeVM.getinserttrade(map);
        } else {
            insertTradeVM.getinserttrade(map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity; until this call
        // the view fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the binding each time the screen resumes, so a phone bound in BindingActivity
        // enables submit once the user returns.
        hasphoneVM.getBinding(LJXYGlobalVariables.getInstance().getUser().getId());
    }

    /**
     * 重新设置 ‘最后价格’和 ‘合计’字样
     */
    private void resetSFView() {
        //重新设置价格 合计
        double tempPrice = courseOriginalPrice - youhuiPrice;
        //保留两位小数
        double dou = Math.round(tempPrice * 100) / 100.0;
        //若最后结果金额小于0，则设置为0
        if (dou < 0)
        {
            // A negative payable, e.g. a 50 course with 60 of coupons giving -10, shows ￥0 in both
            // totals instead of a negative amount.
            affirmorderAllrice.setText("￥0");
            affirmorderSprice.setText("￥0");
        }else {
            // dou is already rounded to cents: 19.899999618 minus a 5 coupon times 100 is
            // 1489.99996, which rounds to 1490 and prints as 14.90.
            affirmorderAllrice.setText("￥"+formatPrice(dou));
            affirmorderSprice.setText("￥"+formatPrice(dou));
        }
    }

    /**
     * 重置优惠券累加价格
     */
    private void resetYouhuiView() {
        //重新计算本次扣减 价格
        youhuiPrice = 0;
        for (int i = 0; i < selectedCouponList.size(); i++) {
            // drawPrice is a Double unboxed in the sum, so each selected coupon needs a non-null
            // value; an empty list leaves 0, which clears the label.
            Double drawPrice = selectedCouponList.get(i).getDrawPrice();
            youhuiPrice += drawPrice;
        }
        if (youhuiPrice == 0) {
            youhuiPriceTextView.setText("");
        } else {
            // The sum is shown without formatting, e.g. coupons of 5.0 and 10.0 show - ￥15.0.
            youhuiPriceTextView.setText("- ￥" + youhuiPrice);
        }
    }

    /**
     * 重新设置优惠券累减数量
     */
    private void resetCanUseCountView() {
        // Remaining count is the usable total minus the selected count, e.g. 5 usable and 2 chosen
        // show 3张可用; the total comes from couponCountListObserver.
        setCanUseCouponText(allCanUseCouponCount - selectedCouponList.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a picker closed without a reply, keeps the previous
        // selection. Otherwise the whole selection is replaced, and the three resets run in this
        // order because resetSFView subtracts the youhuiPrice that resetYouhuiView has just
        // recomputed.
        if (data != null) {
            // The cast is unchecked, so the extra must be a serializable List of Coupon; a list of
            // another element type fails only when its elements are read.
            selectedCouponList = (List<Coupon>) data.getSerializableExtra("couponlist");
            if (selectedCouponList != null) {
                //---------仅是勾选优惠券这里对应修改 扣减价格
                resetCanUseCountView();
                resetYouhuiView();
                //---------重新设置 最后的价格和合计
                resetSFView();
            }
        }

    }

    /**
     * 显示右侧可使用的优惠券数
     * @param                     canUseCount
     */
    private void setCanUseCouponText(int canUseCount) {
        // Any positive count gets the bg_rect_corner_red style; zero or a negative count gets the
        // bg_rect_solid_gray style with white text.
        if (canUseCount > 0) {
            youhuiTicket.setBackgroundResource(R.drawable.bg_rect_corner_red);
            youhuiTicket.setTextColor(0xFFF23030);
        } else {
            youhuiTicket.setBackgroundResource(R.drawable.bg_rect_solid_gray);
            youhuiTicket.setTextColor(0xFFFFFFFF);
        }
        youhuiTicket.setText(canUseCount + "张可用");
    }



}
