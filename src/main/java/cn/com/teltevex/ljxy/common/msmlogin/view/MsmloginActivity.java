/*
 * Screen for logging in with a phone number and an SMS code. One button asks MsmVM to send a code,
 * and another passes the number and the typed code to MsmloginVM. Both view models deliver their
 * results through LiveData, and the two observers turn those results into toasts. initViewModule
 * registers the observers with this activity as lifecycle owner, so they stop receiving once it is
 * destroyed.
 */
package cn.com.teltevex.ljxy.common.msmlogin.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msm;
import cn.com.teltevex.ljxy.common.msmlogin.model.bean.Msmloginbean;
import cn.com.teltevex.ljxy.common.msmlogin.viewmodel.MsmVM;
import cn.com.teltevex.ljxy.common.msmlogin.viewmodel.MsmloginVM;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;

public class MsmloginActivity extends LJXYBaseActivity {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_msmlogin)
    Button btnRegister;
    @BindView(R.id.back)
    Button back;

    private MsmloginVM msmloginVM;
    private MsmVM msmVM;

    @BindView(R.id.btn_getcord)
    TextView btnGetcord;


    @Override
    protected int getRootView() {
        return R.layout.activity_msmlogin;
    }

    @Override
    protected void initViewModule() {
        // ViewModelProviders.of(this) returns the same view model instances across configuration
        // changes, so a pending request's result still reaches the re-created screen.
        msmloginVM = ViewModelProviders.of(this).get(MsmloginVM.class);
        // loginObserver is already set at this point, because field initializers run at
        // construction, before any lifecycle callback.
        msmloginVM.msmloginResult.observe(this, loginObserver);
        msmVM=ViewModelProviders.of(this).get(MsmVM.class);
        msmVM.msmResult.observe(this,msmObserver);

    }

    @Override
    protected void lastInit() {
        super.lastInit();

    }

    /**
     * Keeps the phone number from the last login attempt.
     */
    private String s;

    @OnClick({R.id.btn_msmlogin, R.id.back, R.id.btn_getcord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_msmlogin:
                //用电话号码和验证码登录
                 s = editPhone.getText().toString();
                String s1 = editCode.getText().toString();
                msmloginVM.getmsmLogin(s,s1);
                break;

            case R.id.back:
                finish();
                break;
            case R.id.btn_getcord://获取验证码
                String phonenum1 = editPhone.getText().toString();
                msmVM.getmsm(phonenum1);
                // This toast appears as soon as the request is queued, before msmObserver learns
                // whether sending succeeded.
                Toast.makeText(this, "\u77ed\u4fe1111111111", Toast.LENGTH_LONG).show();
                break;
        }
    }
    private Observer<ModuleResult<Msmloginbean>> loginObserver = new Observer<ModuleResult<Msmloginbean>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Msmloginbean> loginbeanModuleResult) {
            String isSuccess = loginbeanModuleResult.data.getIsSuccess();
            String msgInfo = loginbeanModuleResult.data.getMsgInfo();
            Log.d("短信登录验证数据=============" ,isSuccess);
            // Only the exact string "true" counts as success; both branches show the server's
            // msgInfo.
            if (isSuccess.equals("true")){
                Toast.makeText(MsmloginActivity.this, msgInfo, Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(MsmloginActivity.this, msgInfo, Toast.LENGTH_LONG).show();

            }
        }
    };
    private Observer<ModuleResult<Msm>> msmObserver=new Observer<ModuleResult<Msm>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<Msm> MsmModuleResult) {

            String isSuccess = MsmModuleResult.data.getIsSuccess();
            MsmModuleResult.data.getMsgInfo();
            Log.d("短信登录验证数据=============" ,isSuccess);
            // Unlike the login observer, this one reads the server message but does not show it;
            // fixed texts report success or failure.
            if (isSuccess.equals("true")){
                Toast.makeText(MsmloginActivity.this,"发送成功！", Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(MsmloginActivity.this, "发送失败", Toast.LENGTH_LONG).show();
            }
        }
    };
}
