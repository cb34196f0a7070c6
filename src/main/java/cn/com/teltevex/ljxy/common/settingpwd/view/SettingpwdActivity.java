/*
 * Screen where the user must choose a password before leaving. The button compares the two entered
 * passwords, hashes the matching one with MD5Util, and asks SettingpwdVM to send it with the
 * current user's id. The observer registered in initViewModule receives the reply. On success it
 * shows a toast, sets isCanFinish and opens MainActivity with a fromPage extra; on failure
 * isCanFinish stays false. The back key and the back image are both refused with a toast until
 * isCanFinish is true.
 */
package cn.com.teltevex.ljxy.common.settingpwd.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.settingpwd.viewmodel.SettingpwdVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.MD5Util;

public class SettingpwdActivity extends LJXYBaseActivity {

    @BindView(R.id.bg_backimg)
    ImageView bgBackimg;
    @BindView(R.id.public_text)
    TextView publicText;
    @BindView(R.id.et_settingpwd)
    EditText etSettingpwd;
    @BindView(R.id.bt_settingpwd)
    Button btSettingpwd;
    @BindView(R.id.et_settingpwdagin)
    EditText etSettingpwdagin;
    @BindView(R.id.textView9)
    TextView textView9;
    private SettingpwdVM settingpwdVM;//设置密码vm
    /**
     * Starts false, so leaving is refused until a success reply arrives, and any later failure
     * reply resets it to false.
     */
    private boolean isCanFinish;//判断是否可以返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        publicText.setText("设置密码");
        textView9.setVisibility(View.GONE);
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_settingpwd;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }

    @Override
    protected void initViewModule() {
        settingpwdVM = ViewModelProviders.of(this).get(SettingpwdVM.class);//初始化设置密码vm
        // settingpwdObserver is a field initializer, so it already exists here. Observing with
        // this activity as owner delivers replies only while the screen is started and drops the
        // observer on destroy.
        settingpwdVM.settingpwdResult.observe(this, settingpwdObserver);//注册观察者
    }

    //设置密码
    private Observer<ModuleResult<ResultEntity>> settingpwdObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            // Neither the result nor its data is checked for null, so a reply without data throws
            // here.
            ResultEntity resultEntity = resultEntityModuleResult.data;
            long msgCode = resultEntity.getMsgCode();
            // Turning the long into text and comparing it with "0" is the same as testing msgCode
            // == 0; any other code counts as failure.
            if ((msgCode+"").equals("0")){
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),"设置成功",-1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);
                isCanFinish = true;
                // MainActivity is started without finishing this activity, so this screen stays in
                // the back stack. The fromPage extra carries "SettingPwdActivity" to the started
                // screen.
                Intent pwdintent = new Intent(SettingpwdActivity.this,MainActivity.class);
                pwdintent.putExtra("fromPage","SettingPwdActivity");
                startActivity(pwdintent);
            }else {
                isCanFinish = false;
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),"设置失败",-1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);
            }
        }
    };


    //是否可以返回
    @Override
    public void onBackPressed() {
        // Applies the same rule as the back image in onViewClicked, so neither the back image nor
        // the back key can leave before a success.
        if (!isCanFinish){
            IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),"请先设置密码!",-1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);
        }else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.bt_settingpwd, R.id.bg_backimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_settingpwd:
                String pwd = etSettingpwd.getText().toString();
                String pwdAgain = etSettingpwdagin.getText().toString();
                // The check is exact and case-sensitive, with no length rule, so any two identical
                // entries pass, including blank ones.
                if (pwd.equals(pwdAgain)){
                    // Only the MD5Util hash of the matching text is sent; the plain text never
                    // reaches the view model.
                    String md5Str = MD5Util.getMD5Str(pwdAgain,1);
                    // getUser() is used without a null check, so a user must already be stored in
                    // LJXYGlobalVariables before this button is tapped.
                    User user = LJXYGlobalVariables.getInstance().getUser();
                    settingpwdVM.getsettingpwd(user.getId(),md5Str);
                }else {
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),"两次密码不一致",-1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);
                }
                break;
            case R.id.bg_backimg:
                // Closes the screen with finish() instead of onBackPressed, but it applies the
                // same isCanFinish check.
                if (!isCanFinish){
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),"请先设置密码!",-1,R.layout.toast_icon_text,R.id.iv_toast_alert,R.id.tv_toast_alert,15);
                }else {
                    finish();
                }
                break;
        }
    }




}
