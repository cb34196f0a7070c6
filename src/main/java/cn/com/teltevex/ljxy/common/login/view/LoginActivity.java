/*
 * Drives the login screen, which offers four ways to sign in: phone plus password, phone plus SMS
 * dynamic code, QQ and WeChat. The button handler validates the phone field and sends a request
 * through one of several lifecycle-scoped ViewModels, whose LiveData results arrive in the
 * observer fields. QQ and WeChat authorize through the Umeng share SDK first, and its callback
 * feeds the third-party login; QQ needs an extra unionId lookup before that. A successful login
 * saves a User into LJXYGlobalVariables, sets result code 1001 and normally finishes. After SMS
 * login, a has-password check decides whether to open SettingpwdActivity or finish.
 */
package cn.com.teltevex.ljxy.common.login.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.haspwd.model.bean.Haspwd;
import cn.com.teltevex.ljxy.common.haspwd.viewmodel.HaspwdVM;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.model.bean.LoginunionId;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;
import cn.com.teltevex.ljxy.common.login.viewmodel.LoginVm;
import cn.com.teltevex.ljxy.common.login.viewmodel.ThirdloginVM;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msmloginbean;
import cn.com.teltevex.ljxy.common.msmlogin.viewmodel.MsmVM;
import cn.com.teltevex.ljxy.common.msmlogin.viewmodel.MsmloginVM;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.register.view.RegisterActivity;
import cn.com.teltevex.ljxy.common.remember.view.RememberActivity;
import cn.com.teltevex.ljxy.common.settingpwd.view.SettingpwdActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.log.Logger;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.MD5Util;
import cn.com.teltevex.mobile.framework.base.util.RegexUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends LJXYBaseActivity {
    private LoginVm loginVm;
    private MsmloginVM msmloginVM;
    private ThirdloginVM thirdloginVM;
    private MsmVM msmVM;
    private HaspwdVM haspwdVM;
    /**
     * Openid from the latest social authorization, kept in a field because the QQ path only uses
     * it later, when the asynchronous unionId lookup returns in loginunionIdObserver.
     */
    private String sopenid;
    /**
     * The same view as login_get_code (both use R.id.get_code), looked up by hand here and used by
     * the mode toggle to show or hide the get-code button.
     */
    private TextView tv1;

    @Override
    protected int getRootView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must be found after super.onCreate has inflated the layout, otherwise
        // findViewById returns null.
        tv1 = findViewById(R.id.get_code);
        UMShareAPI.get(this);

    }


    @Override
    protected void initViewModule() {
        // ViewModelProviders.of(this) scopes each ViewModel to this activity, and observe(this) is
        // lifecycle-aware, so results are delivered only while the activity is started and the
        // observers are dropped on destroy. The observer fields are instance initializers, so they
        // already exist when this runs.
        loginVm = ViewModelProviders.of(this).get(LoginVm.class);
        loginVm.loginResult.observe(this, loginObserver);
        thirdloginVM = ViewModelProviders.of(this).get(ThirdloginVM.class);
        thirdloginVM.thirdloginResult.observe(this, thirdloginObserver);
        msmloginVM = ViewModelProviders.of(this).get(MsmloginVM.class);
        msmloginVM.msmloginResult.observe(this, msmloginObserver);
        msmVM = ViewModelProviders.of(this).get(MsmVM.class);
        msmVM.msmResult.observe(this, msmObserver);
        //将视图层观察数据变化者设置为入参，MutableLiveData的数值也会在onChange方法中一起返回
        haspwdVM = ViewModelProviders.of(this).get(HaspwdVM.class);
        haspwdVM.haspwdResult.observe(this, haspwdObserver);
         // The unionId result comes from the same LoginVm as password login but is only requested
         // on the QQ path.
         loginVm.loginunionIdResult.observe(this, loginunionIdObserver);

    }

    //沉浸式状态栏

    @Override
    protected void initImmersionBar() {
        //      设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6492FF");
        // Nothing is applied to the window until init() runs on the configured builder.
        mImmersionBar.init();
    }

    @BindView(R.id.edt_username)
    EditText editText;//电话号码
    @BindView(R.id.edt_pwd)
    EditText editText2;//密码、验证码
    @BindView(R.id.button)
    Button button;//登录
    @BindView(R.id.remeber)
    TextView remeber;//忘记密码或者获取验证码
    @BindView(R.id.login_register)
    TextView register;//免费注册
    @BindView(R.id.msm)
    TextView msm;//动态码登录
    @BindView(R.id.qq)
    ImageView qq;//qq登录
    @BindView(R.id.get_code)
    TextView login_get_code;
    /**
     * Login mode flag: false means password mode (MD5 login), true means dynamic-code mode (SMS
     * login). It is flipped only by the R.id.msm toggle.
     */
    Boolean ch = false;
    /**
     * Set on the QQ or WeChat click before authorization starts, because umAuthListener.onComplete
     * and loginunionIdObserver read it to choose the path and pass it to the server.
     */
    String type;//登录类型 1 微信 2qq


    @BindView(R.id.wxlogin)
    ImageView wxlogin;//微信登录

    @BindView(R.id.til_et_username_root)
    TextInputLayout til_et_username_root; // 登录账号头父控件
    @BindView(R.id.til_et_pwd_root)
    TextInputLayout til_et_pwd_root; // 登录账号密码头父控件

    //密码/验证码
    private ImageView pwd_img;
    /**
     * Remembers the hint for the current mode so that refocusing the second field restores
     * "请输入动态码" rather than the password hint after a mode switch.
     */
    private String currentPwdHint = "请输入密码";

    /**
     * Created with the activity: 60000 ms in total with a tick every 1000 ms, started by the
     * get-code click and cancelled in onDestroy.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);//60s的倒计时


    //字体颜色（错误）
    private void setUserNameErrorStyle(String errorHint) {
        // The floating hint of the TextInputLayout doubles as the error message; its text and
        // appearance change, and focusing the field restores the normal style.
        til_et_username_root.setHint(errorHint);
        til_et_username_root.setHintTextAppearance(R.style.errorAppearance);
    }

    private void setPwdErrorStyle(String errorHint) {
        til_et_pwd_root.setHint(errorHint);
        til_et_pwd_root.setHintTextAppearance(R.style.errorAppearance);
    }

    //  初始的正常提示信息
    private void resetUserNameHint(String str) {
        til_et_username_root.setHint(str);
        til_et_username_root.setHintTextAppearance(R.style.hintAppearance);
    }

    private void resetPwdHint(String str) {
        // Stored before it is applied so the password field's focus listener can reapply the same
        // text later.
        this.currentPwdHint = str;
        til_et_pwd_root.setHint(currentPwdHint);
        til_et_pwd_root.setHintTextAppearance(R.style.hintAppearance);
    }

    private void resetAllHint() {
        // Restores both labels to their defaults, using the password-mode hint whatever the value
        // of ch.
        til_et_username_root.setHint("请输入手机号");
        til_et_username_root.setHintTextAppearance(R.style.hintAppearance);
        til_et_pwd_root.setHint("请输入密码");
        til_et_pwd_root.setHintTextAppearance(R.style.hintAppearance);
    }


    /**
     * Butter Knife routes all seven views to this one method, which dispatches on the view id.
     */
    @OnClick({R.id.button, R.id.remeber, R.id.login_register, R.id.qq, R.id.msm, R.id.wxlogin, R.id.get_code
    })
    public void onViewClicked(View view) {
        String login_phone, login_pwd_msm;
        Intent iningister;
        switch (view.getId()) {
            case R.id.login_register:
                //免费注册
                iningister = new Intent(LoginActivity.this, RegisterActivity.class);
                // FLAG_ACTIVITY_NO_HISTORY keeps the register screen out of the back stack once
                // the user leaves it, so back navigation returns here rather than to registration.
                iningister.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(iningister);
                break;
            case R.id.get_code:
                String login_msm_phone = editText.getText().toString();
                // The number is checked before the timer starts, so an invalid entry neither locks
                // the button nor sends a request.
                boolean isPhoneNumberLegality = RegexUtil.checkPhoneNumberLegality(login_msm_phone);
                if (!isPhoneNumberLegality) {
                    setUserNameErrorStyle("请输入正确的手机号");
                    editText.requestFocus();
                } else {
                    //启动
                    myCountDownTimer.start();
                    // The countdown has already started and keeps running even if msmObserver
                    // later reports that sending failed.
                    msmVM.getmsm(login_msm_phone);
                }
                break;
            case R.id.button:
                //登录
                login_phone = editText.getText().toString();
                login_pwd_msm = editText2.getText().toString();
                // An empty field is checked first so it gets its own hint, separate from the
                // message for a malformed number.
                if (login_phone.equals("")) {
                    setUserNameErrorStyle("请输入手机号");
                    editText.requestFocus();
                } else {
                    //验证登录手机号
                    boolean isphonelegality = RegexUtil.checkPhoneNumberLegality(login_phone);
                    if (isphonelegality) {
                        if (login_pwd_msm.equals("")) {
                            setPwdErrorStyle("请输入密码");
                        } else {
                            // Password mode hashes the input with MD5Util before sending;
                            // dynamic-code mode sends the typed code unchanged to the SMS login.
                            if (ch == false) {
                                String md5Str = MD5Util.getMD5Str(login_pwd_msm, 1);
                                loginVm.getLogin(login_phone, md5Str);
                            } else {
                                msmloginVM.getmsmLogin(login_phone, login_pwd_msm);
                            }
                        }
                    } else {
                        setUserNameErrorStyle("请输入正确手机号");
                    }
                }
                break;
            case R.id.remeber:
                Intent remeber = new Intent(LoginActivity.this, RememberActivity.class);//忘记密码或者获取验证码
                remeber.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(remeber);
                // Unlike the register path, the login screen closes itself when going to the
                // forgot-password screen.
                finish();
                break;

            case R.id.msm:
                //动态码登陆
                if (ch == false) {
                    // Switching from password mode to dynamic-code mode: label, icon and hint
                    // change, and the get-code button appears.
                    msm.setText("密码登录");

                    Drawable leftImg = getResources().getDrawable(R.drawable.hcode);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set to its size or the icon would not show.
                    leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                    editText2.setCompoundDrawables(leftImg, null, null, null);
                    resetPwdHint("请输入动态码");
                    // Copies the visibility of the clicked toggle, which is visible since it was
                    // tapped, so the get-code button becomes visible.
                    tv1.setVisibility(view.getVisibility());
                } else {
                    msm.setText("手机动态码登录");
                    tv1.setVisibility(View.GONE);
                    Drawable leftImg = getResources().getDrawable(R.drawable.pwd);
                    leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                    editText2.setCompoundDrawables(leftImg, null, null, null);
                    resetPwdHint("请输入密码");
                }
                // The flag is flipped only after the UI update, so the branch above acts on the
                // mode being left.
                ch = ch ? false : true;
                break;
            case R.id.qq:
                // Type "2" makes onComplete route through the unionId lookup; type "1" (WeChat)
                // logs in directly.
                type = "2"; // QQ
                //调取qq授权，
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);

                break;
            case R.id.wxlogin:
                type = "1"; //微信授权
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * Second step of QQ login: once the access token has been exchanged for a unionId, the
     * third-party login is sent with the type and openid saved earlier in fields.
     */
    private Observer<ModuleResult<LoginunionId>> loginunionIdObserver = new Observer<ModuleResult<LoginunionId>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<LoginunionId> loginunionIdModuleResult) {
            String unionId = loginunionIdModuleResult.data.getObj().getUnionId();

            thirdloginVM.getthirdLogin(type, sopenid, unionId, "");
        }
    };

    /**
     * Runs after a successful SMS login and decides where the user goes next.
     */
    private Observer<ModuleResult<ResultEntity<Haspwd>>> haspwdObserver = new Observer<ModuleResult<ResultEntity<Haspwd>>>() {
        Intent settingpwd;

        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Haspwd>> thirdloginbeanModuleResult) {
            thirdloginbeanModuleResult.data.getSuccess();
            // With no password yet, SettingpwdActivity is opened and this screen stays in the
            // stack; with one, the login screen closes and the result code set in msmloginObserver
            // is delivered.
            boolean hasPwd = thirdloginbeanModuleResult.data.getObj().isHasPwd();
            if (!hasPwd) {
                settingpwd = new Intent(LoginActivity.this, SettingpwdActivity.class);
                startActivity(settingpwd);

            } else {
                finish();
            }


        }
    };

    //短信登录
    private Observer<ModuleResult<Msmloginbean>> msmloginObserver = new Observer<ModuleResult<Msmloginbean>>() {

        @Override
        public void onChanged(@Nullable ModuleResult<Msmloginbean> loginbeanModuleResult) {
            // The server reports success as a string, so only the exact text "true" counts as
            // success; anything else shows the server's message.
            String isSuccess = loginbeanModuleResult.data.getIsSuccess();
            String msgInfo = loginbeanModuleResult.data.getMsgInfo();
            if (isSuccess.equals("true")) {
                Msmloginbean.ObjBean.UserBean msmloginUser = loginbeanModuleResult.data.getObj().getUser();

                User user = new User();
                user.setId(msmloginUser.getUserId());
                // The has-password request is sent with the user id while the user is still being
                // filled in; its answer, not this method, decides whether the activity finishes.
                haspwdVM.gethaspwd(msmloginUser.getUserId());

                user.setPersonName(msmloginUser.getPersonName());
                user.setUserType(msmloginUser.getUserType());
                user.setPhotoUrl(msmloginUser.getPhotoUrl());
                user.setOnlineToken(msmloginUser.getOnlineToken());
                LJXYGlobalVariables.getInstance().saveUser(user);
                Toast.makeText(LoginActivity.this, msgInfo, Toast.LENGTH_LONG).show();
                // The result code is only recorded here and reaches the caller when haspwdObserver
                // finishes the activity.
                setResult(1001);
            } else {
                Toast.makeText(LoginActivity.this, msgInfo, Toast.LENGTH_LONG).show();
            }
        }
    };


    //获取验证码
    private Observer<ModuleResult<Msm>> msmObserver = new Observer<ModuleResult<Msm>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Msm> MsmModuleResult) {
            // Only a toast reports the outcome; the countdown started on click is not touched
            // either way.
            String isSuccess = MsmModuleResult.data.getIsSuccess();
            MsmModuleResult.data.getMsgInfo();
            Log.d("短信登录验证数据=============", isSuccess);
            if (isSuccess.equals("true")) {
                Toast.makeText(LoginActivity.this, "发送成功！", Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(LoginActivity.this, "发送失败", Toast.LENGTH_LONG).show();

            }
        }
    };

    //手机号密码登录
    private Observer<ModuleResult<Loginbean>> loginObserver = new Observer<ModuleResult<Loginbean>>() {

        @Override
        public void onChanged(@Nullable ModuleResult<Loginbean> loginbeanModuleResult) {
            String isSuccess = loginbeanModuleResult.data.getIsSuccess();
            Log.d("数据=============", isSuccess);
            // On success the user is saved and the screen closes right away with result 1001, with
            // no has-password check as on the SMS path.
            if (isSuccess.equals("true")) {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "登录成功!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);

                Loginbean.ObjBean objBean = loginbeanModuleResult.data.getObj();
                Loginbean.ObjBean.UserBean loginUser = objBean.getUser();
                User user = new User();
                user.setId(loginUser.getUserId());
                user.setPersonName(loginUser.getPersonName());
                user.setUserType(loginUser.getUserType());
                user.setPhotoUrl(loginUser.getPhotoUrl());
                user.setOnlineToken(loginUser.getOnlineToken());

                LJXYGlobalVariables.getInstance().saveUser(user);
                setResult(1001);
                finish();
            } else {
                // The response does not say which part was wrong, so both labels show the same
                // error.
                setUserNameErrorStyle("账号或密码错误!");
                setPwdErrorStyle("账号或密码错误!");
            }
        }
    };

    //三方登录用户信息

    private Observer<ModuleResult<ResultEntity<Thirdloginbean>>> thirdloginObserver = new Observer<ModuleResult<ResultEntity<Thirdloginbean>>>() {

        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Thirdloginbean>> thirdloginbeanModuleResult) {

            Logger.e("thirdloginObserver ", thirdloginbeanModuleResult.data.getSuccess().toString());
            Boolean isSuccess = thirdloginbeanModuleResult.data.getSuccess();
            String hasQQ = thirdloginbeanModuleResult.data.getObj().getHasQQ();
            String hasWechat = thirdloginbeanModuleResult.data.getObj().getHasWechat();

            // All user fields are read from the response object before isSuccess is tested, so the
            // object is dereferenced on both outcomes.
            String userId = thirdloginbeanModuleResult.data.getObj().getUserId();
            String personName = thirdloginbeanModuleResult.data.getObj().getPersonName();
            String userType = thirdloginbeanModuleResult.data.getObj().getUserType();
            String photoUrl = thirdloginbeanModuleResult.data.getObj().getPhotoUrl();
            String onlineToken = thirdloginbeanModuleResult.data.getObj().getOnlineToken();

            //提示页面_登录成功
            if (isSuccess) {
                // The toast uses the application context, so it can still show after finish()
                // below closes this activity.
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "登录成功!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                Log.d("数据=============", hasQQ + hasWechat);

                User user = new User();
                user.setId(userId);
                user.setPersonName(personName);
                user.setUserType(userType);
                user.setPhotoUrl(photoUrl);
                user.setOnlineToken(onlineToken);
                LJXYGlobalVariables.getInstance().saveUser(user);
                setResult(1001);

                finish();

            } else {
                Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_LONG).show();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK so it can complete a QQ or WeChat authorization and
        // call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the social authorization result; onComplete starts the server login, while errors
     * and cancels are only logged and nothing is shown to the user.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.e("UMAuthListener", "onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            //分别获取openid,unionid,accessToken
            sopenid = map.get("openid");
            // Used only for WeChat; the QQ branch ignores it and asks the server for a unionId via
            // the access token.
            String unionid = map.get("unionid");
            String accessToken = map.get("accessToken");

            // QQ登录需先通过accessToken获取unionId
            if (type.equals("2")) {
                // The answer arrives in loginunionIdObserver, which finishes the login using the
                // saved sopenid and type.
                loginVm.getloginunionId(accessToken);
            } else {
                // WeChat supplies the unionid directly, so the login goes out at once; the last
                // argument is passed as an empty string.
                thirdloginVM.getthirdLogin(type, sopenid, unionid, "");

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            Logger.e("UMAuthListener", "onError " + action);
            Logger.e("UMAuthListener", throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Logger.e("UMAuthListener", "onCancel " + action);
        }
    };

    @Override
    protected void lastInit() {
        super.lastInit();
        // 账号
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ((EditText) v).getText().toString();
                // Focusing the phone field clears any error style left by validation or a failed
                // login.
                if (hasFocus) {
                    resetUserNameHint("请输入手机号");
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String inputUserName = editText.getText().toString();
                if (hasFocus) {
                    // Restores the password label to the text for the current mode before the
                    // phone label is restyled below.
                    resetPwdHint(currentPwdHint);
                    if (RegexUtil.checkPhoneNumberLegality(inputUserName)) {
                        setUserNameErrorStyle("请输入手机号");
                    } else {
                        if (TextUtils.isEmpty(inputUserName)) {
                            setUserNameErrorStyle("请输入手机号");
                        } else {
                            setUserNameErrorStyle("请输入正确的手机号");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no ticks update the get-code view after the activity is gone.
        myCountDownTimer.cancel();
    }

    //获取验证码倒计时
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * Both values are in milliseconds and are passed unchanged to CountDownTimer.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The button is kept unclickable during the countdown, which is what blocks repeated
            // code requests.
            if (login_get_code != null) {
                login_get_code.setClickable(false);
                // Remaining time is shown in whole seconds by integer division; for example, 45300
                // ms left shows "45s后重新发送".
                login_get_code.setText(l / 1000 + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            // When the 60 seconds are over, the label changes to "重新获取动态码" and the button becomes
            // clickable again, so another code can be requested.
            login_get_code.setText("重新获取动态码");

            login_get_code.setClickable(true);

        }

    }

}
