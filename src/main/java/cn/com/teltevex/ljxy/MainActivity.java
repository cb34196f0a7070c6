/*
 * Hosts the app's four bottom-navigation tabs, each backed by a fragment that is created lazily
 * and then shown while the others are hidden in a single transaction. lastInit wires things in a
 * fixed order: it gets the fragment manager, recovers fragments the manager already holds, sets up
 * the navigation menu and selects tab 0, then starts a version check. The version check turns the
 * server response into UIData via MyAutoUpdate and tags it with an updateType that both custom
 * dialogs read to decide whether the user may dismiss them. Back presses go first to the
 * recruitment fragment and then to a two-press exit timer.
 */
package cn.com.teltevex.ljxy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.common.update.MyAutoUpdate;
import cn.com.teltevex.ljxy.common.update.VersionInfo;
import cn.com.teltevex.ljxy.common.widget.NumberProgressBar;
import cn.com.teltevex.ljxy.common.widget.dialog.BaseDialog;
import cn.com.teltevex.ljxy.course.view.CourseFragment;
import cn.com.teltevex.ljxy.home.view.HomeFragment;
import cn.com.teltevex.ljxy.hybrid.RecruitmentFragment;
import cn.com.teltevex.ljxy.personinfo.MineFragment;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.ViewUtil;
import cn.com.teltevex.mobile.framework.base.widget.SelectorFactory;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.gensee.vod.VodSite;

/**
 * 首页页面承载
 */
public class MainActivity extends LJXYBaseActivity {

    /**
     * The order of each menu item, from 0 to 3, doubles as the tab position passed to
     * setTabSelection.
     */
    @BindView(R.id.btn_navi)
    BottomNavigationView btn_navi;

    private FragmentManager fragmentManager;

    /**
     * One fragment per tab, each null until its tab is first selected or until restoreFragments
     * finds an existing instance in the fragment manager.
     */
    private HomeFragment homeFragment;
    private CourseFragment courseFragment;
    private RecruitmentFragment recruitmentFragment;
    private MineFragment mineFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime;

    // 底部导航栏tab
    private MenuItem item_home, item_course, item_recruitment, item_mine;

    /**
     * Takes a View visibility constant such as View.GONE; the null check makes calls that arrive
     * before the bar is bound do nothing.
     */
    public void setBottomNavigationVisibility(int visibility) {
        if (btn_navi != null) {
            btn_navi.setVisibility(visibility);
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_main;
    }

    /**
     * 根据来源页面切换到对应的tab
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each matching fromPage value switches the tab: the coupon list leads to the course tab
        // (1), registration or payment to home (0), and password setting to the mine tab (3); any
        // other or missing extra leaves the current tab unchanged.
        if ("MineCouponListFragment".equals(intent.getStringExtra("fromPage"))) {
            setTabSelection(1);
        }
        if ("RegisterActivity".equals(intent.getStringExtra("fromPage"))
                || "PayclassActivity".equals(intent.getStringExtra("fromPage"))) {
            setTabSelection(0);
        }
        if ("SettingPwdActivity".equals(intent.getStringExtra("fromPage"))) {
            setTabSelection(3);
        }
    }

    @Override
    protected void initViewModule() {

    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets every tab to its unchecked icon, so changeNaviBtnStatus only has to set the icon of the
     * selected tab.
     */
    private void resetToDefaultIcon() {
        item_home.setIcon(R.drawable.ic_index_home_uncheck);
        item_course.setIcon(R.drawable.ic_index_course_uncheck);
        item_recruitment.setIcon(R.drawable.ic_index_recruitment_uncheck);
        item_mine.setIcon(R.drawable.ic_index_mine_uncheck);
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // UI控制
        fragmentManager = getSupportFragmentManager();
        // Must run before initBottomNavigationView, whose default selection of tab 0 would
        // otherwise add a second HomeFragment when the activity is recreated with fragments still
        // in the manager.
        restoreFragments();
        initBottomNavigationView();
        checkVersionUpdateAndDownload();
    }

    private void restoreFragments() {
        // Picks up fragments the manager kept across recreation, so the tab fields point at them
        // instead of staying null.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof HomeFragment) homeFragment = (HomeFragment) fragment;
            else if (fragment instanceof CourseFragment) courseFragment = (CourseFragment) fragment;
            else if (fragment instanceof RecruitmentFragment) recruitmentFragment = (RecruitmentFragment) fragment;
            else if (fragment instanceof MineFragment) mineFragment = (MineFragment) fragment;
        }
    }

    private void initBottomNavigationView() {
        ViewUtil.disableBottomNavigationViewShiftMode(btn_navi);
        item_home = btn_navi.getMenu().findItem(R.id.item_home);
        item_course = btn_navi.getMenu().findItem(R.id.item_course);
        item_recruitment = btn_navi.getMenu().findItem(R.id.item_recruitment);
        item_mine = btn_navi.getMenu().findItem(R.id.item_mine);
        // 设置原图(不要颜色)
        btn_navi.setItemIconTintList(null);
        // 添加导航栏点击事件
        btn_navi.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The item's order, not its id, is used as the tab position; for example, tapping
                // the course item with order 1 selects tab 1.
                int position = item.getOrder();
                MainActivity.this.setTabSelection(position);
                // setTabSelection has just created courseFragment if it was missing, so it is
                // non-null when refresh is called.
                if (position == 1) {
                    courseFragment.refresh();
                }
                // Returning true lets the bar show the tapped item as selected.
                return true;
            }
        });
        // 设置颜色选择器
        btn_navi.setItemTextColor(SelectorFactory.newColorSelector().setDefaultColor(0xff666666).setCheckedColor(0xff3a9aff).create());
        // 设置默认选中选项 首页
        setTabSelection(0);
    }

    /**
     * Progress bar of the downloading dialog that was built most recently; each new dialog
     * replaces it, and updateUI writes to it.
     */
    private NumberProgressBar numberProgressBar;

    /**
     * 是否强制更新
     */
    private boolean isStrongUpdate;

    /**
     * 检查版本更新并下载
     */
    private void checkVersionUpdateAndDownload() {
        // Configures the version request, the download directory and both custom dialogs, then
        // excuteMission starts the check. The request listener returns null when there is nothing
        // to show.
        DownloadBuilder downloadBuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://www.update-server.example/appversion/version.xml")
                .request(new RequestVersionListener() {
                    @Override
                    @Nullable
                    public UIData onRequestVersionSuccess(String result) {
                        // Only states 1 and 2 build UIData; any other state, a null VersionInfo,
                        // or an exception leaves uiData null.
                        MyAutoUpdate myAutoUpdate = new MyAutoUpdate(MainActivity.this);
                        UIData uiData = null;
                        try {
                            // 检查版本更新状态：1 普通更新 2 强制更新
                            int checkUpdateState = myAutoUpdate.checkUpdateState(result);  //和服务器版本对比
                            VersionInfo versionInfo = myAutoUpdate.getVersionInfo();
                            if (null != versionInfo) {
                                switch (checkUpdateState) {
                                    case 1:
                                        // Normal update: the title is the app name followed by the
                                        // version name, and updateType 1 in the bundle makes both
                                        // dialogs dismissible.
                                        uiData = UIData.create().setDownloadUrl(versionInfo.getApkDownloadFullPath()).setTitle(versionInfo.getAppName() + versionInfo.getVersionName()).setContent(versionInfo.getUpdateTips());
                                        uiData.getVersionBundle().putInt("updateType", 1);
                                        isStrongUpdate = false;
                                        break;

                                    case 2:
                                        // Forced update: the title is prefixed with the
                                        // minimum-version tip, and updateType 2 makes both dialogs
                                        // non-cancelable.
                                        uiData = UIData.create().setDownloadUrl(versionInfo.getApkDownloadFullPath()).setTitle(versionInfo.getMinVersionTips() + versionInfo.getAppName() + versionInfo.getVersionName()).setContent(versionInfo.getUpdateTips());
                                        uiData.getVersionBundle().putInt("updateType", 2);
                                        isStrongUpdate = true;
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            uiData = null;
                        }
                        return uiData;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                })
                .setDownloadAPKPath("/storage/emulated/" + 0 + "/LJXYVersionPath/")
                .setCustomVersionDialogListener(createCustomDialogTwo())
                // 此处自定义下载过程中UI界面
                .setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                    @Override
                    public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                        // Reads the updateType stored by the request listener; Bundle.getInt
                        // yields 0 when the key is absent, which takes the non-cancelable branch.
                        int updateType = versionBundle.getVersionBundle().getInt("updateType");
                        final BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                        TextView tv_title = baseDialog.findViewById(R.id.tv_title);
                        TextView tv_update_info = baseDialog.findViewById(R.id.tv_update_info);
                        Button updateComfirmBtn = baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
                        // Saved in a field so that updateUI can reach this bar as download
                        // progress arrives.
                        numberProgressBar = baseDialog.findViewById(R.id.npb);
                        // Reuses the layout of the version dialog but replaces the confirm button
                        // with the progress bar while downloading.
                        updateComfirmBtn.setVisibility(View.GONE);
                        numberProgressBar.setVisibility(View.VISIBLE);
                        tv_title.setText(versionBundle.getTitle());
                        tv_update_info.setText(versionBundle.getContent());
                        // Type 1 lets the user close the dialog with the close icon or an outside
                        // tap; any other value also blocks the back key through
                        // setCancelable(false).
                        if (updateType == 1) {
                            baseDialog.setCanceledOnTouchOutside(true);
                            baseDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    baseDialog.cancel();
                                }
                            });
                        } else {
                            baseDialog.setCanceledOnTouchOutside(false);
                            baseDialog.setCancelable(false);
                        }
                        return baseDialog;
                    }

                    @Override
                    public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                        // Updates the bar saved by the latest getCustomDownloadingDialog call, not
                        // a view looked up from the dialog argument.
                        numberProgressBar.setProgress(progress);
                    }
                });
        // When this listener is registered, a forced update that is not taken closes this activity
        // and exits the whole application.
        if (isStrongUpdate) {
            downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    finish();
                    FrameworkApplication.exitApplication();
                }
            });
        }
        downloadBuilder.excuteMission(MainActivity.this);
    }

    /**
     * Builds the dialog shown before the download starts; as in the downloading dialog, updateType
     * 1 allows dismissal and any other value makes the dialog impossible to dismiss.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                int updateType = versionBundle.getVersionBundle().getInt("updateType");
                final BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                TextView tv_title = baseDialog.findViewById(R.id.tv_title);
                TextView tv_update_info = baseDialog.findViewById(R.id.tv_update_info);
                tv_title.setText(versionBundle.getTitle());
                tv_update_info.setText(versionBundle.getContent());
                if (updateType == 1) {
                    baseDialog.setCanceledOnTouchOutside(true);
                    baseDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseDialog.cancel();
                        }
                    });
                } else {
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.setCancelable(false);
                }
                return baseDialog;
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 改变底部导航栏按钮样式
     */
    private void changeNaviBtnStatus(int position) {
        // A position outside 0 to 3 matches no case, which leaves every icon unchecked before
        // getItem is asked for that index.
        resetToDefaultIcon();
        switch (position) {
            case 0:
                item_home.setIcon(R.drawable.ic_index_home);
                break;
            case 1:
                item_course.setIcon(R.drawable.ic_index_course);
                break;
            case 2:
                item_recruitment.setIcon(R.drawable.ic_index_recruitment);
                break;
            case 3:
                item_mine.setIcon(R.drawable.ic_index_mine);
                break;
        }
        // Checks the item by menu index, so menu index and item order must stay equal for the icon
        // and the checked item to agree.
        btn_navi.getMenu().getItem(position).setChecked(true);
    }

    /**
     * 改变内容Fragment
     */
    private void changeContentFragment(int position) {
        // Hides every existing tab fragment, shows or adds the selected one, and commits
        // everything in one transaction, so only one tab is visible at a time; for example,
        // selecting tab 2 for the first time adds a new RecruitmentFragment to fl_content.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有的fragment
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(null);
                    transaction.add(R.id.fl_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (courseFragment == null) {
                    courseFragment = CourseFragment.newInstance(null);
                    transaction.add(R.id.fl_content, courseFragment);
                } else {
                    transaction.show(courseFragment);
                }
                break;
            case 2:
                if (recruitmentFragment == null) {
                    recruitmentFragment = RecruitmentFragment.newInstance(null);
                    transaction.add(R.id.fl_content, recruitmentFragment);
                } else {
                    transaction.show(recruitmentFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(null);
                    transaction.add(R.id.fl_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                    // Only a MineFragment that already exists is refreshed when its tab is
                    // selected again; a new one is just added.
                    mineFragment.refresh();
                }
                break;
        }
        transaction.commit();
    }

    // 隐藏所有的fragment
    private void hideAllFragment(FragmentTransaction transaction) {
        // Tabs that were never opened have no fragment yet, so they are skipped.
        if (homeFragment != null) transaction.hide(homeFragment);
        if (courseFragment != null) transaction.hide(courseFragment);
        if (recruitmentFragment != null) transaction.hide(recruitmentFragment);
        if (mineFragment != null) transaction.hide(mineFragment);
    }

    /**
     * 根据传入的角标参数切换不同的Fragment
     */
    public void setTabSelection(int position) {
        // 选中状态变化
        changeNaviBtnStatus(position);
        // 切换内容区域的Fragment
        changeContentFragment(position);
    }// ---------------------------------------setTabSelection()

    /**
     * 点击两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The recruitment fragment sees every key first, even while it is hidden, and consuming
        // the key skips the exit logic below.
        if (recruitmentFragment != null) {
            // 若 recruitmentFragment 处理返回事件成功 返回true
            if (recruitmentFragment.onFragmentKeyDown(keyCode, event)) {
                return true;
            }
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Two back presses within 2000 ms exit the app; for example, presses at t and t+1500
            // ms exit, while a second press at t+2500 ms shows the toast again and restarts the
            // window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "再次点击退出程序哦～", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                exitTime = System.currentTimeMillis();
            } else {
                // The activity is finished before the player is released and the application
                // exits.
                finish();
                // 释放直播点播播放器资源
                VodSite.release();
                FrameworkApplication.exitApplication();
            }
            return true;
        } else {
            // Other keys, and back events that are not ACTION_DOWN, fall through to the default
            // handling.
            return super.onKeyDown(keyCode, event);
        }
    }// ---------------------------------------onKeyDown()
}
