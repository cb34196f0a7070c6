/*
 * Shows a confirm-payment screen for one course order, filled from Intent extras, and lets the
 * user pick between two payment methods. Confirming is a two-step server exchange. buyCourse asks
 * CourseVM whether this user may buy the course. userCanBuyObserver then calls toThirdBuyPage,
 * which sends the order id, the user id and a payFlag to ModifyTradeVM. modifytradeObservers
 * branches on the shared field pay: 1 hands the returned parameters to the WeChat SDK, 2 runs
 * Alipay's PayTask on a worker thread and posts the result to mHandler, and 0 opens the course
 * page directly. initViewModule must attach the observers before the confirm button can lead to a
 * reply, and lastInit sets pay and the views from the extras.
 */
package cn.com.teltevex.ljxy.affirmorder.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.model.bean.TradeDetail;
import cn.com.teltevex.ljxy.affirmorder.payutil.AuthResult;
import cn.com.teltevex.ljxy.affirmorder.payutil.H5PayDemoActivity;
import cn.com.teltevex.ljxy.affirmorder.payutil.PayResult;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.ljxy.modifyTrade.model.bean.ModifyTrade;
import cn.com.teltevex.ljxy.modifyTrade.viewmodel.ModifyTradeVM;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.toast.ToastAlert;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/** @description:确认支付页面*/
public class PayclassActivity extends LJXYBaseActivity {

    /**
     * Check mark that changePayType(true) marks, setting pay to SELECTED_ALI_PAY; lastInit shows
     * it checked by default.
     */
    @BindView(R.id.iv_check_zfb)
    ImageView iv_check_zfb;
    /**
     * Check mark that changePayType(false) marks, setting pay to SELECTED_WX_PAY.
     */
    @BindView(R.id.iv_check_wx)
    ImageView iv_check_wx;
    @BindView(R.id.textView8)
    TextView textView8;
    /**
     * Block that the pay_close tap hides with GONE.
     */
    @BindView(R.id.relativeLayout8)
    RelativeLayout relativeLayout8;
    @BindView(R.id.imageView12)
    ImageView imageView12;//图片订单
    @BindView(R.id.allpayprice)
    TextView allpayprice;//支付的钱
    @BindView(R.id.sureorder_class_type)
    TextView sureorderClassType;//课程类型
    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.pay_close)
    ImageView payClose;
    @BindView(R.id.pay_dingdan_code)
    TextView payDingdanCode;
    @BindView(R.id.pay_classname)
    TextView payClassname;
    @BindView(R.id.textView32)
    TextView textView32;//显示课程起止时间
    @BindView(R.id.pay_classnum)
    TextView payClassnum;//显示课程数量(集数)
    @BindView(R.id.bt_surepay)
    TextView surepay;
    /**
     * Read from the "id" extra in lastInit and sent as the "id" entry of every modify-trade
     * request.
     */
    String id;//生成交易快订单编号
    /**
     * Hidden when the amount is "0.0", and the no-pay branch of modifytradeObservers checks this
     * GONE state before it reports success.
     */
    @BindView(R.id.rl_pay_type_root)
    View rl_pay_type_root;
    @BindView(R.id.v_temp_line1)
    View v_temp_line1;
    /**
     * Compared as text with exactly "0.0" in both lastInit and toThirdBuyPage, so an amount
     * written as "0" or "0.00" takes the paid path.
     */
    private String payAmount;//金额
    private String courseId;//课程id
    private String courseType;//课程类型
    private ModifyTradeVM modifyTradeVM;
    private CourseVM courseVM;

    /**
     * 0.未付款，1.微信支付，2.支付宝支付
     */
    private static final int SELECTED_NO_PAY = 0;
    private static final int SELECTED_WX_PAY = 1;
    /**
     * Method currently chosen, sent as payFlag and read by modifytradeObservers to pick a branch.
     * It starts at 2 to match the check mark set in lastInit, and lastInit forces it to 0 for a
     * zero amount.
     */
    int pay=2;
    private static final int SELECTED_ALI_PAY =2;
    /**
     * When this equals "TradeDetailActivity", the intent to the course page carries fromPage
     * "PayclassActivity".
     */
    private String fromPage;//标识是从哪里跳转过来的

    @Override
    protected int getRootView() {
        return R.layout.activity_payclass;
    }

//*****************************************************支付宝

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs on the UI thread even though the pay result is sent from a worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The result map comes from payV2 in the worker thread. Only the status "9000"
                // leads to the course page, and every other status shows the failure toast.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent payintent = new Intent(PayclassActivity.this, CourseDetailActivity.class);
                        // If a CourseDetailActivity is already in the task, the activities above
                        // it, this one included, are cleared instead of a second copy being
                        // stacked.
                        payintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        payintent.putExtra("courseId",courseId);
                        payintent.putExtra("courseType",courseType);
                        if ("TradeDetailActivity".equals(fromPage)) {
                            payintent.putExtra("fromPage","PayclassActivity");}
                        startActivity(payintent);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "支付失败!",-1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户

                    } else {
                        // 其他状态值则为授权失败

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /** 获取SDK版本号 */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens H5PayDemoActivity with the fixed URL under the "url" extra; the View parameter fits an
     * onClick handler.
     */
    public void h5Pay(View v) {
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        /**
         * url 是要测试的网站，在 Demo App 中会使用 H5PayDemoActivity 内的 WebView 打开。
         */
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        startActivity(intent);
    }

//***********************************************支付宝

//*******************************************微信
private void weChatPay(ModifyTrade.VxMap vxMap) {
    IWXAPI api = WXAPIFactory.createWXAPI(this, vxMap.getAppid());
    api.registerApp(vxMap.getAppid());
    PayReq payReq = new PayReq();
    payReq.appId = vxMap.getAppid();
    payReq.partnerId = vxMap.getPartnerid();
    payReq.prepayId = vxMap.getPrepayid();
    payReq.packageValue = "Sign=WXPay";
    payReq.nonceStr = vxMap.getNoncestr();
    payReq.timeStamp = vxMap.getTimestamp();
    payReq.sign = vxMap.getSign();
    api.sendReq(payReq);
}
//*******************************************微信
    @Override
    protected void initViewModule() {
        // ViewModelProviders.of(this) scopes both ViewModels to this activity, and observe(this,
        // ...) delivers results only while the activity is in an active lifecycle state.
        modifyTradeVM = ViewModelProviders.of(this).get(ModifyTradeVM.class);
        modifyTradeVM.modifytradeResults.observe(this, modifytradeObservers);
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        courseVM.usercanbuycourseResult.observe(this, userCanBuyObserver);
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // Reuses the shared toolbar for this screen: it sets the title and hides the search
        // button.
        textView8.setText("确认支付");
        btSearch.setVisibility(View.GONE);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        courseId = intent.getStringExtra("courseId");
        String phoneNum = intent.getStringExtra("phoneNum");
        String tradeValidTime = intent.getStringExtra("tradeValidTime");
        payAmount = intent.getStringExtra("payAmount");
        String extend = intent.getStringExtra("extend");
        String courseName = intent.getStringExtra("courseName");
        String courseImg = intent.getStringExtra("courseImg");
        String courseLesson = intent.getStringExtra("courseLesson");
        courseType = intent.getStringExtra("courseType");//"03"是直播
        String courseEndTime = intent.getStringExtra("courseEndTime");//"录播""day":多少天
        String liveStartTime = intent.getStringExtra("liveStartTime");
        String liveEndTime = intent.getStringExtra("liveEndTime");
        fromPage = intent.getStringExtra("fromPage");

        // A free order sets pay to 0 and hides the method chooser and the line under it, so the
        // check-mark listeners below can't be reached.
        if (payAmount.equals("0.0")){
            pay=0;
            rl_pay_type_root.setVisibility(View.GONE);
            v_temp_line1.setVisibility(View.GONE);
        }

        GlideApp.with(this)
                .asBitmap()
                .load(courseImg)
                .baseConfig()
                .into(imageView12);

        // The order number shown is the "extend" extra; the "id" extra is kept for the server
        // request.
        payDingdanCode.setText("订单号: " + extend);
        payClassname.setText(courseName);
        payClassnum.setText("共"+courseLesson+"节");
        allpayprice.setText("¥" + payAmount);

        // Only "00" and "03" are handled, and any other type leaves both text views as the layout
        // set them. For "00" with courseEndTime "30", the text becomes "观看期限:30天", while a null
        // end time shows unlimited.
        if (courseType.equals("00")) {
            sureorderClassType.setText("录播");
            if (courseEndTime != null) {
                textView32.setText("观看期限:" + courseEndTime + "天");
            } else {
                textView32.setText("观看期限:  不限");
            }
        } else if (courseType.equals("03")) {
            sureorderClassType.setText("直播");
            textView32.setText("开课时间：" + liveStartTime + " - " + liveEndTime);
        }


        // These defaults match the initial value pay = 2.
        iv_check_wx.setImageResource(R.drawable.ic_coupon_uncheck);
        iv_check_zfb.setImageResource(R.drawable.ic_coupon_checked);
        iv_check_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePayType(false);
            }
        });
        iv_check_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePayType(true);
            }
        });
    }


    /**
     * Both marks are reset first so that only the chosen method appears checked.
     */
    private void clearPayTypeView() {
        iv_check_zfb.setImageResource(R.drawable.ic_coupon_uncheck);
        iv_check_wx.setImageResource(R.drawable.ic_coupon_uncheck);
    }

    private void changePayType(boolean isAliPay) {

        clearPayTypeView();
        if (isAliPay) {
            iv_check_zfb.setImageResource(R.drawable.ic_coupon_checked);
            pay = SELECTED_ALI_PAY;
        } else {
            iv_check_wx.setImageResource(R.drawable.ic_coupon_checked);
            pay = SELECTED_WX_PAY;
        }
    }

    /**
     * Branches on pay as it is when the response arrives. Each branch expects the ModifyTrade
     * object in data to carry the fields its method needs: vxMap for 1, orderStr for 2.
     */
    private Observer<ModuleResult<ResultEntity<ModifyTrade>>> modifytradeObservers = new Observer<ModuleResult<ResultEntity<ModifyTrade>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<ModifyTrade>> resultEntityModuleResult) {
            //********************************微信
            if (pay==1) {
                ModifyTrade.VxMap vxMap = resultEntityModuleResult.data.getObj().getVxMap();
                String appid = vxMap.getAppid();
                String noncestr = vxMap.getNoncestr();
                String partnerid = vxMap.getPartnerid();
                String prepayid = vxMap.getPrepayid();
                String sign = vxMap.getSign();
                String timestamp = vxMap.getTimestamp();

                Log.d("微信支付数据", "appid=" + appid + "noncestr=" + noncestr + "partnerid=" + partnerid + "prepayid=" + prepayid + "sign=" + sign + "timestamp=" + timestamp);
                weChatPay(vxMap);
            }
            //***********************************************微信
            //*******************************************支付宝
            else if (pay==2) {
                if (!resultEntityModuleResult.data.getSuccess()) {
                    ToastAlert.showToast(FrameworkApplication.getAppContext(), resultEntityModuleResult.data.getMsgInfo());
                } else {
                    final String orderStr =resultEntityModuleResult.data.getObj().getOrderStr();
                    // payV2 blocks until the payment flow ends, so it runs on a new thread. Its
                    // result map is handed back to mHandler as SDK_PAY_FLAG instead of touching
                    // views from this thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayclassActivity.this);
                            Map<String, String> result = alipay.payV2(orderStr, true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
            else if (pay==SELECTED_NO_PAY){
                if (!resultEntityModuleResult.data.getSuccess()) {
                    ToastAlert.showToast(FrameworkApplication.getAppContext(), resultEntityModuleResult.data.getMsgInfo());
                } else if(rl_pay_type_root.getVisibility()== View.GONE){
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "购买成功", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                    Intent payintentclass = new Intent(PayclassActivity.this, CourseDetailActivity.class);
                    payintentclass.putExtra("courseId",courseId);
                    payintentclass.putExtra("courseType",courseType);
                    payintentclass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if ("TradeDetailActivity".equals(fromPage)) {
                        payintentclass.putExtra("fromPage","PayclassActivity");}
                    startActivity(payintentclass);
                }
            }
        }
    };
//**************************************************支付宝

    private Observer<ModuleResult<ResultEntity<TradeDetail>>> affirmorderObservers = new Observer<ModuleResult<ResultEntity<TradeDetail>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<TradeDetail>> resultEntityModuleResult) {
        }
    };
//***********************购买课程
private void buyCourse(){
    courseVM.getUsercanBuycourse(LJXYGlobalVariables.getInstance().getUser().getId(), courseId,"0");
}

    /**
     * A successful check goes on to toThirdBuyPage, and a refusal shows the server's message in an
     * icon toast.
     */
    private Observer<ModuleResult<ResultEntity>> userCanBuyObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> userCanBuyResult) {
            if (userCanBuyResult.data.getSuccess()) {
                //处理下一步逻辑 修改订单去
                toThirdBuyPage();
            }else{
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), userCanBuyResult.data.getMsgInfo(),-1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert);
            }
        }
    };
//****************************

    @OnClick({R.id.pay_close, R.id.bt_surepay, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_close:
                relativeLayout8.setVisibility(View.GONE);
                break;
            case R.id.bt_surepay:
                buyCourse();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Builds the modify-trade request. For the amount "0.0" payFlag is an empty string. Otherwise
     * it is pay as text, so pay = 1 sends "1". The reply arrives in modifytradeObservers.
     */
    private void toThirdBuyPage(){
        if (payAmount.equals("0.0")){
            Map<String, String> map = new HashMap<>();
            map.put("id",id);
            map.put("userid", LJXYGlobalVariables.getInstance().getUser().getId());
            map.put("payFlag","");
            modifyTradeVM.getmodifytrade(map);
        }else{
            Map<String, String> map = new HashMap<>();
            map.put("id",id);
            map.put("userid", LJXYGlobalVariables.getInstance().getUser().getId());
            map.put("payFlag",""+pay);
            modifyTradeVM.getmodifytrade(map);
        }
    }


}
