/*
 * Screen where the signed-in user changes their password: it reads three text fields, checks the
 * new password, hashes old and new with MD5Util and hands them to AmendVM. initViewModule creates
 * the view model and observes its amendResult LiveData with amendObservers, so the server reply
 * comes back to this activity. On success the user is sent to LoginActivity and this screen
 * closes. In every case the server's message is shown as a toast.
 */
package cn.com.teltevex.ljxy.setting.amend.view;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.setting.amend.viewmodel.AmendVM;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.util.MD5Util;

/**
 * 描述：修改密码页面
 */
public class AmendActivity extends LJXYBaseActivity {


    @BindView(R.id.bg_backimg)
    ImageView bgBackimg;

    @BindView(R.id.oldPwd)
    EditText oldPwd;

    @BindView(R.id.newPwd)
    EditText newPwd;

    @BindView(R.id.surePwd)
    EditText surePwd;
    @BindView(R.id.bt_sure)
    Button bt_sure;

    @BindView(R.id.public_text)
    TextView publicText;
    @BindView(R.id.textView9)
    TextView textView9;


    /**
     * Set in initViewModule; onViewClicked uses it, so that method must not run before
     * initViewModule.
     */
    private AmendVM amendVM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used right after super.onCreate, so the base class must have bound them by
        // then or these lines throw.
        publicText.setText("修改密码");
        textView9.setVisibility(View.GONE);

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_amend;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");//状态栏颜色
        mImmersionBar.init();

    }

    @Override
    protected void initViewModule() {
        // ViewModelProviders scopes AmendVM to this activity so it survives configuration changes,
        // and using this as the owner stops updates once the activity is destroyed.
        amendVM = ViewModelProviders.of(this).get(AmendVM.class);
        amendVM.amendResult.observe(this, amendObservers);
    }


    //网络请求回调
    private Observer<ModuleResult<ResultEntity>> amendObservers = new Observer<ModuleResult<ResultEntity>>() {

        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> result) {
            // Assumes result and result.data are non-null. On success the login screen starts with
            // NO_HISTORY, so it is not kept on the back stack once the user leaves it, and this
            // screen finishes.
            if (result.data.getSuccess()) {
                //修改成功
                Intent loginintent = new Intent(AmendActivity.this, LoginActivity.class);
                Toast.makeText(AmendActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                loginintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(loginintent);
                finish();
            }
            // Runs for success and failure alike, so a successful change shows both the re-login
            // toast and the server message; a null message is shown as the text null.
            String msgInfo = result.data.getMsgInfo();
            Toast.makeText(AmendActivity.this, "" + msgInfo, Toast.LENGTH_LONG).show();
        }

    };


    @OnClick({R.id.bg_backimg, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg_backimg:
                finish();
                break;
            case R.id.bt_sure:
                // Both hashes are computed before any check. Only the new password is validated;
                // the old one is hashed and sent whatever its length, even when empty.
                String soldPwd = oldPwd.getText().toString();
                String snewPwd = newPwd.getText().toString();
                String ssurePwd = surePwd.getText().toString();
                String md5StrsoldPwd = MD5Util.getMD5Str(soldPwd, 1);
                String md5StrsnewPwd = MD5Util.getMD5Str(snewPwd, 1);
                // Length is counted in chars: "abc12" (5) is rejected, "abc123" (6) and any
                // 12-char value pass, and 13 chars are rejected. The confirm field is compared
                // only after the length check passes and is never hashed.
                if (snewPwd.length() < 6 || snewPwd.length() > 12) {

                    Toast.makeText(AmendActivity.this, "密码长度在6-12位！", Toast.LENGTH_SHORT).show();


                } else if (!snewPwd.equals(ssurePwd)) {

                    Toast.makeText(AmendActivity.this, "两次密码不一致", Toast.LENGTH_LONG).show();


                } else {
                    // The global user must be set, or getUser().getId() throws; the reply arrives
                    // later through amendObservers.
                    amendVM.getAmend(LJXYGlobalVariables.getInstance().getUser().getId(), md5StrsoldPwd, md5StrsnewPwd);
                }
                break;
        }
    }
}
