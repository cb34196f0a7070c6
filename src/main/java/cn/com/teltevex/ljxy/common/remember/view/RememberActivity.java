/*
 * Screen for resetting a forgotten password. A click on the code button checks the phone number,
 * requests an SMS code through MsmVM and starts a 60-second countdown on that button. A click on
 * the submit button checks the phone, code and password fields in turn, hashes the password with
 * MD5 and calls RememberVM. rememberObserver then shows the server message and, on success, opens
 * LoginActivity. View models are created and observed in initViewModule, and the timer is
 * cancelled in onDestroy.
 */
package cn.com.teltevex.ljxy.common.remember.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.msmlogin.viewmodel.MsmVM;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.remember.model.bean.Rememberbean;
import cn.com.teltevex.ljxy.common.remember.viewmodel.RememberVM;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.MD5Util;
import cn.com.teltevex.mobile.framework.base.util.RegexUtil;

public class RememberActivity extends LJXYBaseActivity {

    @BindView(R.id.public_text)
    TextView publicText;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R.id.btn_forgetlogin)
    Button btnforgetlogin;
    @BindView(R.id.edit_forgetphone)
    EditText editForgetphone;
    @BindView(R.id.edit_forgetcode)
    EditText editForgetcode;
    @BindView(R.id.btn_remember_forgetgetcord)
    TextView btnForgetgetcord;
    @BindView(R.id.bg_backimg)
    ImageView forgetBack;
    @BindView(R.id.forget_onepwd)
    EditText forgetOnepwd;
    @BindView(R.id.forget_twopwd)
    EditText forgetTwopwd;
    @BindView(R.id.textView9)
    TextView textView9;
    /**
     * Holds the phone number read on the last submit click, overwritten each time.
     */
    private String fphone;
    private RememberVM rememberVM;
    private MsmVM msmVM;
    @Override
    protected int getRootView() {
        return R.layout.activity_remember;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }

    @Override
    protected void initViewModule() {
        // ViewModelProviders returns the same VM instances after a configuration change, so
        // results that arrive during rotation are still delivered to the new observers.
        rememberVM = ViewModelProviders.of(this).get(RememberVM.class);
        rememberVM.rememberResult.observe(this, rememberObserver);
        msmVM = ViewModelProviders.of(this).get(MsmVM.class);
        msmVM.msmResult.observe(this, msmObserver);
    }
    /**
     * Runs on each new reset result. isSuccess is compared as the string "true", so any other
     * value, including "TRUE", takes the failure branch and only shows msgInfo.
     */
    private Observer<ModuleResult<Rememberbean>> rememberObserver =
            new Observer<ModuleResult<Rememberbean>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Rememberbean> rememberbeanModuleResult) {
            //rememberbeanModuleResult就是当前Rememberbean存的值，都有哪些可以看Rememberbean
            String isSuccess = rememberbeanModuleResult.data.getIsSuccess();
            String msgInfo = rememberbeanModuleResult.data.getMsgInfo();
            Log.d("短信登录验证数据=============",isSuccess);
            if (isSuccess.equals("true")){

                Toast.makeText(RememberActivity.this, msgInfo, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(RememberActivity.this,LoginActivity.class);
                // With NO_HISTORY the login screen is not kept in the back stack once the user
                // leaves it. This activity itself stays open.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

            }else {

                Toast.makeText(RememberActivity.this, msgInfo, Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * The SMS result is observed but ignored here; only the countdown gives the user feedback.
     */
    private Observer<ModuleResult<Msm>> msmObserver = new Observer<ModuleResult<Msm>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Msm> MsmModuleResult) {
        }
    };
    @OnClick({R.id.btn_forgetlogin, R.id.btn_remember_forgetgetcord,R.id.bg_backimg})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_forgetlogin:
                fphone = editForgetphone.getText().toString();
                String fcode = editForgetcode.getText().toString();
                String fonepwd = forgetOnepwd.getText().toString();
                String ftwopwd = forgetTwopwd.getText().toString();
                // Checks run in a fixed order (phone, code, length, match), and only the first
                // failing check shows a toast.
                if (!fphone.equals("")){
                    if (fcode.equals("")){
                        IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "请输入密码!", -1,
                                R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);

                    }else {
                        // Length counts characters of the raw input: "abc12" (5) is rejected, and
                        // anything from 6 to 12 inclusive passes.
                        if (fonepwd.length()>=6 && fonepwd.length()<=12){
                            if (fonepwd.equals(ftwopwd)){
                                // 密码先经MD5加密后再提交
                                String md5Str = MD5Util.getMD5Str(fonepwd,1);
                                // Only the hashed password reaches the VM; the confirmation field
                                // is used just for the equality check.
                                rememberVM.getremember(fphone,md5Str,fcode);

                            }else {
                                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "两次密码不一致!", -1,
                                        R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);

                            }

                        }else {
                            IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "密码长度在6-12位!", -1,
                                    R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                        }
                    }
                }else {
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),"请输入手机号!", -1,
                            R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                }
                break;
            case R.id.bg_backimg:
                finish();
                break;
            case R.id.btn_remember_forgetgetcord:
                // Reads the field again instead of using fphone, which is only set by a submit
                // click.
                final String fphones = editForgetphone.getText().toString();
                if (fphones.equals("")){

                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "请输入手机号!", -1,
                            R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);

                }else {

                    // The code is requested only for a number that RegexUtil accepts; an empty
                    // field is caught earlier with its own toast.
                    boolean bool = RegexUtil.checkPhoneNumberLegality(fphones);
                    if (bool==true){
                        msmVM.getmsm(fphones);
                        // The timer starts as soon as the request is sent, whatever the server
                        // later answers.
                        myCountDownTimer.start();
                    }else {
                        Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }

    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // The shared header text is set here, after binding, because publicText is only bound once
        // the layout exists.
        publicText.setText("忘记密码");
        textView9.setVisibility(View.GONE);
    }
    /**
     * Drives the resend label on btnForgetgetcord. onTick disables the button, so further code
     * requests are blocked until onFinish enables it again.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture
         *            表示以毫秒为单位 倒计时的总数
         *            例如 millisInFuture=1000 表示1秒
         *
         * @param countDownInterval
         *            表示 间隔 多少毫秒 调用一次 onTick
         *            例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         *
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the binding having been cleared, since unbind sets btnForgetgetcord
            // to null.
            if(btnForgetgetcord != null){
                btnForgetgetcord.setClickable(false);//设置不可点击
                // Integer division truncates: 59400 ms remaining shows "59s后重新发送".
                btnForgetgetcord.setText(millisUntilFinished / 1000+"s后重新发送");//设置倒计时时间
            }
        }

        @Override
        public void onFinish() {
            btnForgetgetcord.setText("重新获取动态码");
            btnForgetgetcord.setClickable(true);//重新获得点击
        }
    }
    /**
     * 60000 ms total with 1000 ms ticks gives roughly one label update per second for a minute.
     * Every request reuses this one instance.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish from touching views after the activity is
        // gone.
        myCountDownTimer.cancel();
    }
}
