/*
 * Lets the signed-in user bind a phone number to their account. onCreate asks HasphoneVM whether a
 * number is already bound and shows it partly masked, and each edit of the phone field asks
 * HasRegisterVM whether the number is new. The code button requests an SMS code through MsmVM and
 * starts a 60-second countdown. The submit button checks the code and a 6–12 character password,
 * hashes the password with MD5Util and sends everything through BindingVM. Each view model's
 * LiveData is wired in initViewModule to one observer below, and HasRegister is the state shared
 * between the registration observer and the click handler.
 */
package cn.com.teltevex.ljxy.setting.binding.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.msmlogin.viewmodel.MsmVM;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.register.model.bean.HasRegister;
import cn.com.teltevex.ljxy.common.register.viewmodel.HasRegisterVM;
import cn.com.teltevex.ljxy.setting.binding.model.entity.Hasphone;
import cn.com.teltevex.ljxy.setting.binding.viewmodel.BindingVM;
import cn.com.teltevex.ljxy.setting.binding.viewmodel.HasphoneVM;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.util.MD5Util;
import cn.com.teltevex.mobile.framework.base.util.RegexUtil;

/**
 * onCreate relies on the view models from initViewModule and on the bound views both being ready
 * once super.onCreate returns, because its body uses them immediately.
 */
public class BindingActivity extends LJXYBaseActivity  {

    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.relativeLayout13)
    RelativeLayout relativeLayout13;
    @BindView(R.id.bg_backimg)
    ImageView bgBackimg;
    @BindView(R.id.public_text)
    TextView publicText;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.edit_forgetphone)
    EditText editForgetphone;
    @BindView(R.id.edit_forgetcode)
    EditText editForgetcode;
    @BindView(R.id.btn_forgetgetcord)
    TextView btnForgetgetcord;
    @BindView(R.id.forget_onepwd)
    EditText forgetOnepwd;
    @BindView(R.id.btn_forgetlogin)
    Button btnForgetlogin;
    @BindView(R.id.niding_phonenum)
    TextView nidingPhonenum;
    @BindView(R.id.textView30)
    TextView textView30;


    /**
     * Holds the field's text as it stood before the latest edit, and afterTextChanged tests this
     * older length. For example, typing a twelfth digit after eleven triggers the check, and so
     * does deleting one digit from an 11-digit entry, while typing the eleventh digit does not.
     */
    CharSequence number;
    private BindingVM bindingVM;
    private MsmVM msmVM;
    private HasphoneVM hasphoneVM;
    private HasRegisterVM hasRegisterVM;
    /**
     * Counts down 60 000 ms in 1 000 ms steps, and onTick shows l / 1000 whole seconds, so 42 500
     * ms left shows "42s".
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private String s1;
    /**
     * Null means no answer has arrived since the phone text last changed, true means the service
     * reported the number as new, and false means it did not; the code button sends an SMS only
     * when this is true.
     */
    Boolean HasRegister;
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
        // Each view model is scoped to this activity and observed with the activity as lifecycle
        // owner, so results are delivered only while the activity is active.
        bindingVM = ViewModelProviders.of(this).get(BindingVM.class);
        bindingVM.bindingResult.observe(this, bindingObservers);//注册
        msmVM = ViewModelProviders.of(this).get(MsmVM.class);//初始化
        msmVM.msmResult.observe(this, msmObserver);//注册

        hasphoneVM = ViewModelProviders.of(this).get(HasphoneVM.class);//初始化
        hasphoneVM.hasphoneResult.observe(this, hasphoneObservers);//注册

        hasRegisterVM = ViewModelProviders.of(this).get(HasRegisterVM.class);//初始化
        hasRegisterVM.hasregisterResult.observe(this, hasregisterObserver); //注册
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                    // HasRegister is reset on every change so that an answer for an earlier number
                    // cannot decide the code button for the current text.
                    editForgetphone.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            number = s;
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            HasRegister = null;
                            if (number.length() == 11) {
                                String s1 = editForgetphone.getText().toString();
                                // Only text that passes RegexUtil's check goes to the service;
                                // anything else just shows a toast asking for a correct number.
                                boolean b = RegexUtil.checkPhoneNumberLegality(s1);
                                if (b) {
                                    hasRegisterVM.gethasregister(s1);
                                } else {
                                    Toast.makeText(BindingActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

        Intent intent=getIntent();
        // If the starting Intent has no bdzt extra, the value is null and textView30 shows empty
        // text until the bound-number result overwrites it.
        String bdzt = intent.getStringExtra("bdzt");
        textView30.setText(bdzt);//设置提示框
        publicText.setText("绑定手机号");
        textView9.setVisibility(View.GONE);
        //判断手机号
        hasphoneVM.getBinding(LJXYGlobalVariables.getInstance().getUser().getId());

    }


    @Override
    protected int getRootView() {
        return R.layout.activity_binding;
    }


    /**
     * One handler serves all three clickable views and dispatches on the view id.
     */
    @OnClick({R.id.bg_backimg, R.id.btn_forgetlogin, R.id.btn_forgetgetcord})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bg_backimg:
                finish();
                break;


            case R.id.btn_forgetgetcord:
                String  phone = editForgetphone.getText().toString();
                if (phone.equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {
                    boolean b = RegexUtil.checkPhoneNumberLegality(phone);
                    if (b) {
                        // The check is requested again on every tap, but the branch below reads
                        // HasRegister as it stands now, which was set by an earlier answer; while
                        // it is null, the tap does nothing further.
                        hasRegisterVM.gethasregister(phone);

                        if (HasRegister == null) {
                            // 等待注册检查结果
                        } else if (HasRegister) {
                            // The countdown starts before the request, so the button stays
                            // disabled for 60 s whatever the SMS result is.
                            myCountDownTimer.start();
                            msmVM.getmsm(phone);
                        }else {
                            Toast.makeText(this, "手机号已注册", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();

                    }
                }

                break;
            case R.id.btn_forgetlogin:
                String s = editForgetcode.getText().toString();
                s1 = editForgetphone.getText().toString();
                String s2 = forgetOnepwd.getText().toString();
                // Checks run in order: empty password, empty code, then password length 6–12
                // inclusive. For example, an empty code together with a 5-character password
                // reports the missing code first.
                if (s2.equals("")) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (s.equals("")) {
                    Toast.makeText(this, "请输入动态码", Toast.LENGTH_SHORT).show();
                } else if (s2.length() < 6 || s2.length() > 12) {
                    Toast.makeText(this, "密码长度在6-12位！", Toast.LENGTH_SHORT).show();

                } else {
                    // Only the MD5Util digest (second argument 1, as given) is passed on; the
                    // plain password is never sent to BindingVM.
                    String md5Str = MD5Util.getMD5Str(s2, 1);

                    bindingVM.getBinding(LJXYGlobalVariables.getInstance().getUser().getId(),s1,md5Str, s);
                }

                break;
            default:
                break;
        }
    }
    //验证码计数器
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Ticks are skipped once the bound field has been cleared to null, as the binding's
            // unbind does.
            if (btnForgetgetcord != null) {
                btnForgetgetcord.setClickable(false);
                btnForgetgetcord.setText(l / 1000 + "s后重新发送");
            }
        }

        @Override
        public void onFinish() {
            btnForgetgetcord.setText("重新获取动态码");
            btnForgetgetcord.setClickable(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish call after the activity is gone.
        myCountDownTimer.cancel();
    }


    /**
     * Stores isNew from the response in HasRegister and toasts the outcome; data and getObj() are
     * dereferenced directly, so every result must carry both.
     */
    private Observer<ModuleResult<HasRegister>> hasregisterObserver = new Observer<ModuleResult<HasRegister>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<HasRegister> hasRegisterModuleResultResult) {
                hasRegisterModuleResultResult.data.getMsgInfo();
                HasRegister= hasRegisterModuleResultResult.data.getObj().isNew();
                if (HasRegister) {
                    Toast.makeText(BindingActivity.this, "手机号未注册", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(BindingActivity.this, "手机号已注册", Toast.LENGTH_SHORT).show();
                }


        }
    };


    //判断是否已绑定手机号
    private Observer<ModuleResult<ResultEntity<Hasphone>>> hasphoneObservers = new Observer<ModuleResult<ResultEntity<Hasphone>>>() {
        // Nothing is ever requested for an unbound user here beyond updating the prompt text and
        // its colour.
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Hasphone>> resultEntityModuleResult) {
            String phoneNum = resultEntityModuleResult.data.getObj().getPhoneNum();
            if (resultEntityModuleResult.data.getObj().isHasPhone()) {
                //隐藏部分电话号码
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 6) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < phoneNum.length(); i++) {
                        char c = phoneNum.charAt(i);
                        if (i >= 3 && i <= 6) {
                            sb.append('*');
                        } else {
                            sb.append(c);
                        }
                    }
                    nidingPhonenum.setText(sb.toString());
                }
                //动态文字
                textView30.setText("已绑定手机号：");

            } else {
                textView30.setText("为保障您的帐号安全，购买前请先绑定手机号");
                textView30.setTextColor(Color.BLACK);
            }
        }
    };
    private Observer<ModuleResult<ResultEntity>> bindingObservers = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {

            // The code is compared in its string form: 0 closes the activity, 1 shows msgInfo in a
            // long toast, and any other code is ignored.
            long msgCode = resultEntityModuleResult.data.getMsgCode();
            String sbinding = String.valueOf(msgCode);
                if (sbinding.equals("0")) {
                    finish();
                } else if (sbinding.equals("1")) {
                 String msgInfo = resultEntityModuleResult.data.getMsgInfo();
                  // Prefixing "" turns a null msgInfo into the text "null" instead of passing null
                  // to the toast.
                  Toast.makeText(BindingActivity.this, ""+msgInfo, Toast.LENGTH_LONG).show();

                }
        }
    };
    //获取验证码
    private Observer<ModuleResult<Msm>> msmObserver = new Observer<ModuleResult<Msm>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Msm> MsmModuleResult) {
            // isSuccess is a string compared with "true", so the equals call needs the response to
            // always include it.
            String isSuccess = MsmModuleResult.data.getIsSuccess();
            MsmModuleResult.data.getMsgInfo();
            Log.d("短信登录验证数据=============",isSuccess);
            if (isSuccess.equals("true")) {
                Toast.makeText(BindingActivity.this,"发送成功！", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(BindingActivity.this, "发送失败", Toast.LENGTH_LONG).show();
            }
        }
    };

}
