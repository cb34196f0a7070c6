/*
 * Runs the phone-number registration screen. An entered number is checked with the server (when it
 * reaches 11 characters, when the field loses focus, or when a code is requested), and
 * hasregisterObserver stores the answer in HasRegister. That answer decides whether an SMS code
 * may be sent, and sending starts a 60-second resend lockout on the code label. The register
 * button checks the form in a fixed order and sends an MD5-hashed password. On success it logs in
 * with the same saved number and password, stores the user globally, and shows a dialog that leads
 * to the coupon list or the main screen.
 */
package cn.com.teltevex.ljxy.common.register.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.viewmodel.LoginVm;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.msmlogin.viewmodel.MsmVM;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.register.model.bean.HasRegister;
import cn.com.teltevex.ljxy.common.register.model.bean.Registerbean;
import cn.com.teltevex.ljxy.common.register.viewmodel.HasRegisterVM;
import cn.com.teltevex.ljxy.common.register.viewmodel.RegisterVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.mine.view.MineCouponListActivity;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.MD5Util;
import cn.com.teltevex.mobile.framework.base.util.RegexUtil;

public class RegisterActivity extends LJXYBaseActivity {
    @BindView(R.id.bg_backimg)
    ImageView registerBack;
    @BindView(R.id.btn_registerlogin)
    Button btnRegisterlogin;
    @BindView(R.id.register_pwd)
    EditText registerPwd;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_getcord)
    TextView registerGetcord;
    /*识别码/邀请码选择*/
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.sb_code)
    RadioButton sbCode;
    @BindView(R.id.et_sbcode)
    EditText etSbcode;
    @BindView(R.id.yq_code)
    RadioButton yqCode;
    @BindView(R.id.regist_info)
    TextView registInfo;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.textView9)
    TextView textView9;
    /**
     * The view models come from ViewModelProviders with this activity as owner, so each of the
     * four is shared by this activity only; their LiveData results come back through the matching
     * observer fields below.
     */
    private MsmVM msmVM;
    private HasRegisterVM hasRegisterVM;
    private RegisterVM registerVM;
    LoginVm loginVm;
    /**
     * sphonenum and rpwd are captured when the register button is pressed; registerObserver reads
     * them later to log in, so they must stay set until the register reply arrives.
     */
    private String sphonenum;
    private String rpwd;
    private String rcode;
    private String sbcode;
    /**
     * Set by the phone field's TextWatcher before each edit and read in afterTextChanged to decide
     * whether to query the server.
     */
    CharSequence lastPhoneText;
    /**
     * 0 means no extra code, 1 the identification-code choice and 2 the invitation-code choice;
     * set by the radio group listener and sent as the string "1" or "2" on registration.
     */
    int codeType;
    /**
     * 1 while the agreement checkbox is ticked, otherwise 0; registration is refused while it is
     * 0.
     */
    int agreeChecked;
    Boolean timerboolea;

    @Override
    protected int getRootView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons on a fixed blue bar, with fitsSystemWindows keeping the layout
        // below the bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }

    @Override
    protected void lastInit() {
        // The code input starts hidden and only appears once one of the two radio choices is
        // picked.
        super.lastInit();
        //默认隐藏识别码/邀请码输入框
        etSbcode.setVisibility(View.GONE);

    }

    @Override
    protected void initViewModule() {
        // Observers are registered with this activity as lifecycle owner, so results are delivered
        // only while it is active and the subscriptions end when it is destroyed. The observer
        // fields are field initializers and already exist by the time this runs.
        loginVm = ViewModelProviders.of(this).get(LoginVm.class);
        loginVm.loginResult.observe(this, loginObserver);
        hasRegisterVM=ViewModelProviders.of(this).get(HasRegisterVM.class);
        hasRegisterVM.hasregisterResult.observe(this, hasregisterObserver);
        msmVM = ViewModelProviders.of(this).get(MsmVM.class);
        msmVM.msmResult.observe(this, msmObserver);
        registerVM = ViewModelProviders.of(this).get(RegisterVM.class);
        registerVM.registerResult.observe(this, registerObserver);

    }

    /**
     * Three-state result of the last has-registered check: true when the server's isNew() says the
     * number is new, false when it is already registered, null when no answer applies.
     */
    Boolean HasRegister;
    //是否已经注册
    private Observer<ModuleResult<HasRegister>> hasregisterObserver = new Observer<ModuleResult<HasRegister>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<HasRegister> hasRegisterModuleResult) {
            hasRegisterModuleResult.data.getMsgInfo();
            // Only isNew() from the reply is kept; it drives both the toast below and the SMS gate
            // in onViewClicked.
            HasRegister = hasRegisterModuleResult.data.getObj().isNew();

            if (HasRegister) {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        "手机号未注册", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);

            } else {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        "手机号已注册", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            }
        }
    };

    private Observer<ModuleResult<Msm>> msmObserver = new Observer<ModuleResult<Msm>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Msm> MsmModuleResult) {
            // The server reports success as the text "true"; any other value, such as "false",
            // falls to the failure toast.
            String isSuccess = MsmModuleResult.data.getIsSuccess();
            MsmModuleResult.data.getMsgInfo();
            Log.d("短信登录验证数据=============", isSuccess);
            if (isSuccess.equals("true")) {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        "发送成功!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            } else {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        "发送失败", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            }
        }
    };
    private Observer<ModuleResult<Registerbean>> registerObserver = new Observer<ModuleResult<Registerbean>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Registerbean> registerbeanModuleResult) {
            // Success is again signalled by the string "true"; on failure the server's msgInfo
            // text is shown as is.
            String isSuccess = registerbeanModuleResult.data.getIsSuccess();
            String msgInfo=registerbeanModuleResult.data.getMsgInfo();
            if (isSuccess.equals("true")) {
                // The new user's id is captured here so the coupon button below can pass it to the
                // coupon list screen.
                String userId= registerbeanModuleResult.data.getObj().getUser().getUserId();
                //注册成功后自动登录变成登录状态
                loginVm.getLogin(sphonenum, MD5Util.getMD5Str(rpwd,1));
                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                final View view = getLayoutInflater().inflate(R.layout.head_dialoglayout,
                        null);
                builder.setView(view);
                // builder.show() both displays the dialog and returns it, so the two button
                // handlers can dismiss it after starting the next screen.
                final AlertDialog dialog = builder.show();
                //点击领取优惠券
                view.findViewById(R.id.person_liquan).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent lqintent = new Intent(RegisterActivity.this, MineCouponListActivity.class);
                                lqintent.putExtra("userId", userId);
                                startActivity(lqintent);
                                dialog.dismiss();
                            }
                        });

                //点击直接进入首页
                view.findViewById(R.id.go_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent gohead = new Intent(RegisterActivity.this,MainActivity.class );
                        // Tags the main screen launch with its source page under the "fromPage"
                        // extra.
                        gohead.putExtra("fromPage", "RegisterActivity");
                        startActivity(gohead);
                        dialog.dismiss();
                    }
                });
            }else {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        msgInfo, -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            }

        }
    };
    private Observer<ModuleResult<Loginbean>> loginObserver = new Observer<ModuleResult<Loginbean>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Loginbean> loginbeanModuleResult) {
            // Only a "true" reply is handled; a failed auto-login shows nothing and the user stays
            // on this screen.
            String isSuccess = loginbeanModuleResult.data.getIsSuccess();
            Log.d("数据=============", isSuccess);

            if (isSuccess.equals("true")) {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        "登录成功!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                Loginbean.ObjBean objBean = loginbeanModuleResult.data.getObj();
                Loginbean.ObjBean.UserBean bean = objBean.getUser();

                // Copies the id, name, type, photo URL and online token from the login reply into
                // a User and saves it in the global store, which is what makes the app count as
                // logged in.
                User user = new User();
                user.setId(bean.getUserId());
                user.setPersonName(bean.getPersonName());
                user.setUserType(bean.getUserType());
                user.setPhotoUrl(bean.getPhotoUrl());
                user.setOnlineToken(bean.getOnlineToken());
                LJXYGlobalVariables.getInstance().saveUser(user);

                // Sets result code 1001 for a caller that started this screen for a result; the
                // activity itself is not finished here.
                setResult(1001);
            }
        }
    };


    /**
     * 获取验证码定时器
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * Ticks once per interval until millisInFuture has passed, then calls onFinish.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label stays unclickable for the whole countdown, so a second code request cannot
            // be sent. Integer division floors the seconds: 59999 ms left shows "59s".
            if (registerGetcord != null) {
                registerGetcord.setClickable(false);
                registerGetcord.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

        }

        @Override
        public void onFinish() {
            // Restores the label text and makes it clickable again so a new code can be requested.
            registerGetcord.setText("重新获取动态码");
            registerGetcord.setClickable(true);
        }
    }

    /**
     * 60 seconds in one-second ticks; a single instance is reused, so each start restarts the same
     * lockout.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @OnClick({R.id.register_getcord,  R.id.btn_registerlogin, R.id.bg_backimg,R.id.textView9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取手机验证码
            case R.id.register_getcord:
                // Checks run in order: empty number, then the phone regex, then the stored
                // has-registered state; each failing step shows its own toast and stops.
                String phonenum = registerPhone.getText().toString();
                if (!phonenum.equals("")) {
                    if (RegexUtil.checkPhoneNumberLegality(phonenum)) {
                        hasRegisterVM.gethasregister(phonenum);
                        // HasRegister holds the reply to an earlier check, not to the
                        // gethasregister call just above, which only answers later through
                        // hasregisterObserver. It is null until a reply arrives and is cleared when
                        // the number is edited; while null no SMS is sent. The SMS is sent only
                        // when the last check said the number is new.
                        if (HasRegister == null) {
                            IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                    "正在验证手机号,请稍后再试", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                        } else if(HasRegister){
                            // The countdown starts before the SMS request, so the lockout holds
                            // even if msmObserver later reports failure.
                            myCountDownTimer.start();
                            msmVM.getmsm(phonenum);
                        }else {
                            IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                    "手机号已注册", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                        }
                    } else {
                        IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                "请输入正确手机号", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                    }
                } else {
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                            "请输入手机号", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                }
                break;
            //立即注册
            case R.id.btn_registerlogin:
                // All four inputs are read at press time. The hidden code field is read too, but
                // its text is only used when codeType is 1 or 2.
                sphonenum = registerPhone.getText().toString();
                rpwd = registerPwd.getText().toString();
                rcode = registerCode.getText().toString();
                sbcode = etSbcode.getText().toString();
                // Validation order: empty SMS code, empty password, password length outside 6 to
                // 12 characters (5 and 13 are refused, 6 and 12 accepted), unticked agreement,
                // then a missing extra code for the chosen type.
                if (rcode.equals("")) {
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                            "手机动态码为空!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                } else if (rpwd.equals("")) {
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                            "请输入密码!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                } else {
                    if (rpwd.length()<6||rpwd.length()>12){
                        IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                "密码长度在6-12位!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                    }else {
                        if(agreeChecked==0){
                            IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                    "请勾选同意协议!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                        }else{
                            // Only the hash leaves the device for registration; the plain password
                            // stays in rpwd for the auto-login step.
                            String rpwdMd5 = MD5Util.getMD5Str(rpwd,1);

                            if(codeType ==1||codeType ==2){
                                if(sbcode.equals("")){
                                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                            "请输入邀请码或识别码!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                                }else{
                                    registerVM.getregister(sphonenum, rpwdMd5, rcode,sbcode, codeType+"");
                                }
                            }else {
                                // With no code type chosen, both the code and its type are sent as
                                // empty strings.
                                registerVM.getregister(sphonenum, rpwdMd5, rcode,"", "");
                            }
                        }

                    }

                }


                break;
            // 后退退出
            case R.id.bg_backimg:
                // The back image and textView9 both just close the screen without a result being
                // set.
                finish();
                break;
            case R.id.textView9:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the listener setup below, which uses the bound views
        // directly.
        ButterKnife.bind(this);
        registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastPhoneText=s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit makes the last has-registered answer belong to another number.
                HasRegister = null;
                // A number of exactly 11 characters that passes the regex triggers a server check
                // as the user types; other lengths are left for the focus-loss or code-button
                // checks.
                if(lastPhoneText.length()==11 ){
                    String s1 = registerPhone.getText().toString();
                    if (RegexUtil.checkPhoneNumberLegality(s1)) {
                        hasRegisterVM.gethasregister(s1);
                    }else{
                        IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                "请输入正确手机号", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                    }

                }

            }
        });
        registerPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String phoneNum2=registerPhone.getText().toString();
                // Losing focus checks the number again, so a number finished by pasting or editing
                // mid-text still gets a server answer; an invalid number only shows a toast.
                if (!hasFocus){
                    if (RegexUtil.checkPhoneNumberLegality(phoneNum2)) {
                        hasRegisterVM.gethasregister(phoneNum2);
                    }else{
                        IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                                "请输入正确手机号", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                    }
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Both code choices reuse the same input and change only its hint and codeType.
                // Any other checked id resets codeType to 0, so registration then sends no code.
                if (checkedId == R.id.sb_code) {
                    etSbcode.setVisibility(View.VISIBLE);
                    codeType=1;
                    etSbcode.setHint("  请输入识别码");
                } else if(checkedId == R.id.yq_code){
                    etSbcode.setVisibility(View.VISIBLE);
                    etSbcode.setHint("  请输入邀请码");
                    codeType=2;
                }else {
                    codeType=0;
                    etSbcode.setVisibility(View.INVISIBLE);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mirrors the checkbox into agreeChecked, which the register button reads instead
                // of the checkbox itself.
                if (b == true) {
                    agreeChecked = 1;
                } else {
                    agreeChecked = 0;
                }
            }
        });
    }

    /**
     * Overloads the multi-view click handler with a no-argument version bound only to the
     * regist_info label, which opens InfomsgActivity.
     */
    @OnClick(R.id.regist_info)
    public void onViewClicked() {
        Intent regist_infointent = new Intent(this, InfomsgActivity.class);
        startActivity(regist_infointent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback, so nothing keeps updating the
        // code label once the activity is destroyed.
        myCountDownTimer.cancel();
    }
}
