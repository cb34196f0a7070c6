/*
 * Base for the app's screens: it sets up the layout, view binding and a token-check ViewModel in a
 * fixed order, then acts on the token-check results. A check is started in one of two ways: here
 * by setOnCheck..., which also fires the listener on success, or by the subclass through the same
 * CheckTokenVm after onlySet.... In both modes an expired token clears the user, shows a toast and
 * opens the login page for a result. When that login comes back successful, onActivityResult fires
 * the stored listener so the interrupted action carries on.
 */
package cn.com.teltevex.ljxy;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.teltevex.ljxy.common.LJXYConstant;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.login.viewmodel.CheckTokenVm;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.ToastAlert;

/**
 * Activity 基类：onCreate 中加载 getRootView() 的布局、绑定View，再依次调用 initViewModule()、
 * initImmersionBar()、lastInit()；并提供登录token过期的检查与去登录页
 */
public abstract class LJXYBaseActivity extends AppCompatActivity {

    /** 沉浸式状态栏 */
    protected ImmersionBar mImmersionBar;

    /**
     * Holds the binding made in onCreate; it is released and cleared in onDestroy.
     */
    private Unbinder unbinder;

    /** 登录token检查，与子类用 ViewModelProviders.of(this) 取到的是同一个实例 */
    private CheckTokenVm checkTokenVm;

    /** token检查通过（或未登录）时的回调 */
    private CheckLoginTokenSuccessListener checkLoginTokenSuccessListener;

    /** 检查由本类发起（setOnCheck...），通过时回调监听；onlySet... 时子类自己处理通过的结果 */
    private boolean notifyCheckSuccess;

    /**
     * 登录token检查通过的回调
     */
    public interface CheckLoginTokenSuccessListener {
        void onCheckLoginTokenSuccess();
    }

    /**
     * 根布局的资源id
     */
    protected abstract int getRootView();

    /**
     * 初始化 ViewModel 及订阅，在布局加载、View绑定之后调用
     */
    protected void initViewModule() {
    }

    /**
     * 初始化沉浸式状态栏，默认：蓝色状态栏、深色字体、内容避开状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }

    /**
     * 最后的初始化，在 initViewModule()、initImmersionBar() 之后调用
     */
    protected void lastInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the bound views cannot be
        // found.
        setContentView(getRootView());
        unbinder = ButterKnife.bind(this);
        // Created before initViewModule so that a subclass fetching CheckTokenVm there gets this
        // instance, already observed; with this activity as owner, results stop arriving once it
        // is destroyed.
        checkTokenVm = ViewModelProviders.of(this).get(CheckTokenVm.class);
        checkTokenVm.checkTokenResult.observe(this, checkTokenObserver);
        initViewModule();
        initImmersionBar();
        lastInit();
    }

    /**
     * 登录token检查结果：成功则回调监听；token过期（-99）则清除用户并去登录页，登录成功后在
     * onActivityResult 中再回调监听
     */
    private Observer<ModuleResult<ResultEntity>> checkTokenObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> result) {
            // Empty emissions are ignored, so a result without data never reaches the listener or
            // the login page.
            if (result == null || result.data == null) {
                return;
            }
            ResultEntity resultEntity = result.data;
            // Boolean.TRUE.equals treats a null success as failure instead of throwing on
            // unboxing.
            if (Boolean.TRUE.equals(resultEntity.getSuccess())) {
                // Only checks started by setOnCheck... notify here; after onlySet... the subclass
                // handles success itself.
                if (notifyCheckSuccess && checkLoginTokenSuccessListener != null) {
                    checkLoginTokenSuccessListener.onCheckLoginTokenSuccess();
                }
            } else if (resultEntity.getMsgCode() == LJXYConstant.LOGIN_TOKEN_PAST_DUE) {
                LJXYGlobalVariables.getInstance().clearUser();
                String msgInfo = resultEntity.getMsgInfo();
                // A fixed message is shown when the server sends none.
                ToastAlert.showToast(LJXYBaseActivity.this, TextUtils.isEmpty(msgInfo) ? "登录已失效，请重新登录" : msgInfo);
                // The token request code lets onActivityResult recognise this login and resume
                // through the listener.
                toLoginPageForResult(LJXYConstant.ACTIVITY_REQUEST_CODE_LOGIN_TOKEN);
            } else if (!TextUtils.isEmpty(resultEntity.getMsgInfo())) {
                ToastAlert.showToast(LJXYBaseActivity.this, resultEntity.getMsgInfo());
            }
        }
    };

    /**
     * 设置监听并检查登录token：未登录时直接回调；已登录时请求检查，通过后回调
     */
    public void setOnCheckLoginTokenPastDueSuccessListener(CheckLoginTokenSuccessListener listener) {
        this.checkLoginTokenSuccessListener = listener;
        // Set before the early return below so a later success result still reaches this listener.
        this.notifyCheckSuccess = true;
        // Not being logged in counts as passing: the listener fires at once, before this method
        // returns, and no request is made.
        if (!LJXYGlobalVariables.getInstance().isLogin()) {
            if (listener != null) {
                listener.onCheckLoginTokenSuccess();
            }
            return;
        }
        // The answer arrives later through checkTokenObserver, not as a return value.
        checkTokenVm.checkLoginTokenPastDue(LJXYGlobalVariables.getInstance().getUser().getId());
    }

    /**
     * 只设置监听，不发起检查：由子类自己用 CheckTokenVm 发起并处理通过的结果；token过期时这里去登录页，
     * 重新登录成功后回调监听
     */
    public void onlySetCheckLoginTokenPastDueSuccessListener(CheckLoginTokenSuccessListener listener) {
        this.checkLoginTokenSuccessListener = listener;
        // With the flag cleared, the observer skips the listener on success, but the expiry path
        // and the post-login callback in onActivityResult still use it.
        this.notifyCheckSuccess = false;
    }

    /**
     * 去登录页
     *
     * @param isFinish 是否同时关闭当前页
     */
    public void toLoginPage(boolean isFinish) {
        startActivity(new Intent(this, LoginActivity.class));
        if (isFinish) {
            finish();
        }
    }

    /**
     * 去登录页，登录成功时以 ACTIVITY_RESULT_CODE_LOGIN_SUCCESS 返回
     */
    public void toLoginPageForResult(int requestCode) {
        startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // token过期后重新登录成功，继续执行之前的操作
        if (requestCode == LJXYConstant.ACTIVITY_REQUEST_CODE_LOGIN_TOKEN
                && resultCode == LJXYConstant.ACTIVITY_RESULT_CODE_LOGIN_SUCCESS
                && checkLoginTokenSuccessListener != null) {
            checkLoginTokenSuccessListener.onCheckLoginTokenSuccess();
        }
    }

    /**
     * 查找View
     */
    protected View findView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if a subclass overrides initImmersionBar without building one, hence the
        // check.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (unbinder != null) {
            // Unbinding clears the bound view fields, and nulling the reference means a repeated
            // call does nothing here.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
