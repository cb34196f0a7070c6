/*
 * Runs the settings screen. It fills the title, version label and cache-size label, adds two
 * binding entries to a SettingLayout, and routes taps to other screens, to a cache-clearing menu
 * dialog, or to a dialog that opens the phone dialer. The password-status view model is created in
 * initViewModule and queried from lastInit and again from every onResume. Its results arrive
 * through haspwdObserver, which shows or hides the change-password row. Logging out clears the
 * user held by LJXYGlobalVariables and closes the screen, and the field views and their clicks are
 * wired by SettingActivity_ViewBinding.
 */
package cn.com.teltevex.ljxy.setting;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.personinfo.AboutusActivity;
import cn.com.teltevex.ljxy.personinfo.SettingLayout;
import cn.com.teltevex.ljxy.personinfo.ThridbindingActivity;
import cn.com.teltevex.ljxy.setting.amend.view.AmendActivity;
import cn.com.teltevex.ljxy.setting.binding.view.BindingActivity;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.SuperDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置activity
 */
public class SettingActivity extends LJXYBaseActivity {

    /**
     * Shows the total cache size; it is set when the screen starts and again after each successful
     * clear.
     */
    @BindView(R.id.ClearCache)
    TextView ClearCache;
    @BindView(R.id.kf_tel)
    TextView kfTel;
    @BindView(R.id.tv_version_code)
    TextView tv_version_code;
    @BindView(R.id.linearLayout4)
    RelativeLayout linearLayout4;
    @BindView(R.id.rl_setting_kfdh)
    RelativeLayout rl_setting_kfdh;

    @BindView(R.id.rl_setting_gywm)
    RelativeLayout rl_setting_gywm;
    @BindView(R.id.bg_backimg)
    ImageView bgBackimg;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.public_text)
    TextView publicText;
    @BindView(R.id.replace_pwd)
    RelativeLayout replacePwd;
    @BindView(R.id.tv_xgmm_tip)
    TextView tv_xgmm_tip;
    /**
     * Assigned only in initViewModule, so lastInit and onResume depend on that having run first.
     */
    private HaspwdVM haspwdVM;

    /**
     * Request code that onRequestPermissionsResult answers by dialling; other codes go to the
     * superclass.
     */
    private static final int REQUEST_CODE_ASK_CALL_PHONE = 100;

    /**
     * 退出登录
     */
    @OnClick(R.id.back_login)
    public void clickView(View view) {
        // The global user is cleared before finishing, and no other screen is started here, so the
        // activity simply closes.
        LJXYGlobalVariables.getInstance().clearUser();
        finish();
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons over a colored bar, with fitsSystemWindows so content is laid out
        // below the status bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        publicText.setText("设置");
        textView9.setVisibility(View.GONE);
        User user = LJXYGlobalVariables.getInstance().getUser();
        // The password check runs only when the stored user has an id.
        if (user.getId() != null) {
            haspwdVM.gethaspwd(user.getId());
        }
        // Items are added in order, so account binding is position 0 and third-party binding is
        // position 1. The click switch below relies on this order, so inserting an item ahead of
        // them shifts both cases.
        List<SettingLayout.Item> list = new ArrayList<>();
        SettingLayout.Item accountItem = new SettingLayout.Item("账号绑定", 2);
        SettingLayout.Item thirdPartyItem = new SettingLayout.Item("第三方绑定", 3);
        list.add(accountItem);
        list.add(thirdPartyItem);
        SettingLayout settinglayout = findViewById(R.id.settinglayout);
        settinglayout.additems(list);
        settinglayout.setonitemclickListener(new SettingLayout.OnitemclickListener() {
            @Override
            public void onclickitem(View v, int postion, SettingLayout.Item item) {
                // Dispatches on position, not on the item. For example, tapping the second row
                // gives postion 1 and opens ThridbindingActivity, and positions without a case do
                // nothing.
                switch (postion) {
                    case 0:     //账号绑定
                        Intent bind = new Intent(SettingActivity.this, BindingActivity.class);
                        startActivity(bind);
                        break;
                    case 1:   //第三方绑定
                        Intent thirdbind = new Intent(SettingActivity.this, ThridbindingActivity.class);
                        startActivity(thirdbind);
                        break;
                }
            }
        });
        // For a versionName of 2.3 the label reads v2.3.
        tv_version_code.setText(getCurrentVersion());
        // A failure to read the cache size is only logged, and the label keeps whatever text it
        // already had.
        try {
            String totalCacheSize = ClearCacheUtils.getTotalCacheSize(this);
            ClearCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本号
     */
    public String getCurrentVersion() {
        try {
            // Flag 0 asks only for this app's basic package info, which includes versionName.
            PackageInfo pinfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            String versionName = pinfo.versionName;
            // Prefixes the name, so 1.0.5 becomes v1.0.5.
            return "v" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string instead of throwing when the package lookup fails.
            return "";
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewModule() {
        // Scoped to this activity, so the same HaspwdVM instance is returned across configuration
        // changes.
        haspwdVM = ViewModelProviders.of(this).get(HaspwdVM.class);
        // haspwdObserver is a field initializer, so it is already set by the time this runs.
        haspwdVM.haspwdResult.observe(this, haspwdObserver);
    }

    @OnClick({R.id.linearLayout4, R.id.rl_setting_kfdh, R.id.rl_setting_gywm, R.id.bg_backimg})
    public void onViewClicked(View view) {
        // These four ids match the @OnClick list above. The change-password row is routed to the
        // no-argument overload instead.
        switch (view.getId()) {
            case R.id.linearLayout4:
                // The menu has one entry, so any item click means clearing the cache, and
                // onItemClick ignores position.
                String[] strings = new String[]{"清除缓存"};
                //菜单项
                new SuperDialog.Builder(this)
                        .setCanceledOnTouchOutside(true)
                        .setRadius(ScreenUtil.dp2px(6))
                        .setItems(strings, Color.parseColor("#FF0033"), ScreenUtil.dp2px(18), ScreenUtil.dp2px(55), new SuperDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                try {
                                    // Clears first, then re-reads the size so the label shows what
                                    // is left. If either step throws, both the label update and
                                    // the success toast are skipped.
                                    ClearCacheUtils.clearAllCache(SettingActivity.this);
                                    String totalCacheSize = ClearCacheUtils.getTotalCacheSize(SettingActivity.this);
                                    ClearCache.setText(totalCacheSize);
                                    IconToast.getToast().ToastShow(SettingActivity.this, "清除成功", R.drawable.ic_success, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("取消",
                                Color.parseColor("#3A9AFF"), ScreenUtil.dp2px(18), ScreenUtil.dp2px(55), null)
                        .setConfigDialog(new SuperDialog.ConfigDialog() {
                            @Override
                            public void onConfig(Dialog dialog, Window window,
                                                 WindowManager.LayoutParams wlp, DisplayMetrics dm) {
                                // Moves the dialog window 26dp vertically through its layout
                                // params.
                                wlp.y = ScreenUtil.dp2px(26);
                            }
                        })
                        .setItemsBottomMargin(ScreenUtil.dp2px(10))
                        .setWindowAnimations(R.style.dialogButtomWindowAnim)
                        .build();
                break;
            case R.id.rl_setting_kfdh:
                // Touching outside does not dismiss this dialog.
                new SuperDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setRadius(ScreenUtil.dp2px(10))
                        .setMessage("010-55550123", Color.BLACK, ScreenUtil.dp2px(18), true, new int[]{0, ScreenUtil.dp2px(24), 0, ScreenUtil.dp2px(24)})
                        .setNegativeButton("取消", Color.parseColor("#3A9AFF"), ScreenUtil.dp2px(18), ScreenUtil.dp2px(55), null)
                        .setPositiveButton("呼叫", Color.parseColor("#3A9AFF"), ScreenUtil.dp2px(18), ScreenUtil.dp2px(55), new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                // Pressing the call button only opens the dialer; it does not
                                // place the call.
                                callPhone();
                            }
                        })
                        .setConfigDialog(new SuperDialog.ConfigDialog() {
                            @Override
                            public void onConfig(Dialog dialog, Window window,
                                                 WindowManager.LayoutParams wlp, DisplayMetrics dm) {
                                // Fixes the dialog width at 315dp, converted to pixels for the
                                // current screen.
                                wlp.width = ScreenUtil.dp2px(315);
                            }
                        })
                        .setWindowAnimations(R.style.dialogPopupWindowAnim)
                        .build();

                break;
            case R.id.rl_setting_gywm:
                Intent i = new Intent(this, AboutusActivity.class);
                startActivity(i);
                break;
            case R.id.bg_backimg:
                // The back arrow just finishes the activity; unlike logout, nothing is cleared.
                finish();
                break;
        }
    }

    /**
     * ACTION_DIAL only puts the number into the dialer and waits for the user, so starting it does
     * not need the call permission.
     */
    private void callPhone() {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"010-55550123"));
        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, so the dialer starts
        // in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 对用户的选择做出反应 权限弹窗
     *
     * @param requestCode 自定义的权限请求码
     * @param permissions 请求的权限数组
     * @param grantResults 权限请求结果的数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:

                // Reads only the first result, since this code is expected to carry one
                // permission. If granted, it dials; if denied, it shows a short toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(this, "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes are left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Kept as a field so initViewModule registers this same instance with the view model's result.
     */
    private Observer<ModuleResult<ResultEntity<Haspwd>>> haspwdObserver = new Observer<ModuleResult<ResultEntity<Haspwd>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Haspwd>> resultEntityModuleResult) {

            // A true hasPwd shows the change-password row and false hides it, so each result
            // that carries an object overrides the one before.
            if (resultEntityModuleResult.data.getObj() == null) {
                // A result without an object decides nothing, so the row's visibility is left
                // unchanged.
                return;
            }
            if (resultEntityModuleResult.data.getObj().isHasPwd()){
                replacePwd.setVisibility(View.VISIBLE);
            }else {
                replacePwd.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        User user = LJXYGlobalVariables.getInstance().getUser();
        // Re-queried on every resume, so coming back from AmendActivity or a binding screen
        // refreshes whether the change-password row is shown.
        haspwdVM.gethaspwd(user.getId());

    }

    @OnClick(R.id.replace_pwd)
    public void onViewClicked() {
        // Opens the password-change screen; the observer hides this row whenever hasPwd is false.
        Intent replace = new Intent(this, AmendActivity.class);
        startActivity(replace);
    }
}
