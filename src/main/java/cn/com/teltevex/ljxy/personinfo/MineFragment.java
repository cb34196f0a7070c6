/*
 * Drives the Mine tab: a header with the logged-in user or a login prompt, shortcut rows to the
 * user's sub-pages, and a list of personal information rows. Every path leads into refresh. It
 * reads the global login state and redraws the header, and when logged in it asks
 * PersoninfomationVM for details, whose LiveData observer later rebuilds the rows. A click on a
 * protected row while logged out parks the target in pendingIntent and opens login first.
 * onActivityResult resumes that target, refreshes after sub-pages and patches one row after an
 * edit. initViewModule must run before lastInit, because refresh uses the view model.
 */
package cn.com.teltevex.ljxy.personinfo;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYConstant;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.favorite.view.MyfavoriteActivity;
import cn.com.teltevex.ljxy.hybrid.MineEvaluationActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.mine.view.MineCouponListActivity;
import cn.com.teltevex.ljxy.mine.view.MineCourseListActivity;
import cn.com.teltevex.ljxy.order.view.OrderActivity;
import cn.com.teltevex.ljxy.setting.SettingActivity;
import cn.com.teltevex.ljxy.setting.personinfomation.PersonEdittext;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;
import cn.com.teltevex.ljxy.setting.personinfomation.view.ModificationActivity;
import cn.com.teltevex.ljxy.setting.personinfomation.viewmodel.PersoninfomationVM;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.toast.ToastAlert;
import cn.com.teltevex.mobile.framework.base.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面：用户头部（头像、姓名）或登录入口；我的课程、订单、收藏、优惠券、评价、设置的入口；个人信息条目
 */
public class MineFragment extends LJXYBaseFragment {

    /** 去登录页，登录成功后打开 pendingIntent 对应的页面 */
    private static final int REQUEST_CODE_LOGIN = 101;
    /** 我的各子页面，返回时刷新（设置页里可能已退出登录） */
    private static final int REQUEST_CODE_MINE_PAGE = 102;
    /** 修改个人信息 */
    private static final int REQUEST_CODE_MODIFICATION = 103;
    /** ModificationActivity 以 setResult(1, intent{name}) 返回 */
    private static final int RESULT_CODE_MODIFICATION = 1;

    /** 个人信息条目的 checkid，即条目在 PersonEdittext 中的位置 */
    private static final int ROW_PERSON_NAME = 0;
    /**
     * These values must match the order in which the observer adds rows, because onActivityResult
     * uses checkid as the child index in pe_mine_personinfo.
     */
    private static final int ROW_NICK_NAME = 1;
    private static final int ROW_SCHOOL = 2;
    private static final int ROW_ADDRESS = 3;
    private static final int ROW_EMAIL = 4;

    /**
     * The view fields stay null until lastInit assigns them, which is why refresh and onResume
     * check for null before using them.
     */
    private ImageView iv_mine_head;//头像
    private TextView tv_mine_name;//姓名或登录入口
    private TextView tv_mine_tip;//未登录时的提示
    private View ll_mine_personinfo_root;//个人信息
    /**
     * The generic type here is fixed only by the unchecked cast in lastInit.
     */
    private PersonEdittext<PersonEdittext.Personinfomation> pe_mine_personinfo;

    /**
     * Assigned in initViewModule. refresh calls it, so it must exist before lastInit runs.
     */
    private PersoninfomationVM personinfomationVM;

    /** 未登录时点击的页面，登录成功后打开 */
    private Intent pendingIntent;

    /**
     * A null bundle leaves the arguments unset, so the base class never calls onGetBundleArguments
     * for this instance.
     */
    public static MineFragment newInstance(Bundle bundle) {
        MineFragment mineFragment = new MineFragment();
        if (bundle != null) {
            mineFragment.setArguments(bundle);
        }
        return mineFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewModule() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so one instance
        // outlives configuration changes. observe(this, …) then delivers results only while the
        // fragment is at least started.
        personinfomationVM = ViewModelProviders.of(this).get(PersoninfomationVM.class);
        //订阅个人信息结果
        personinfomationVM.personinfomationResult.observe(this, personinfomationObserver);
    }

    /**
     * A cast to a generic type cannot be checked at runtime, hence the suppression for the
     * PersonEdittext cast below.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void lastInit() {
        super.lastInit();
        View rootView = getRootView();
        iv_mine_head = (ImageView) findView(rootView, R.id.iv_mine_head);
        tv_mine_name = (TextView) findView(rootView, R.id.tv_mine_name);
        tv_mine_tip = (TextView) findView(rootView, R.id.tv_mine_tip);
        ll_mine_personinfo_root = findView(rootView, R.id.ll_mine_personinfo_root);
        pe_mine_personinfo = (PersonEdittext<PersonEdittext.Personinfomation>) findView(rootView, R.id.pe_mine_personinfo);

        // One listener serves all seven rows and dispatches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The header is the only row that opens login directly; when already logged in
                    // the click does nothing.
                    case R.id.rl_mine_header:
                        // 已登录时头部不跳转
                        if (!LJXYGlobalVariables.getInstance().isLogin()) {
                            // Clearing the target means a login started from the header opens no
                            // page afterwards, even if an earlier protected click had left one
                            // behind.
                            pendingIntent = null;
                            startActivityForResult(new Intent(hostActivity, LoginActivity.class), REQUEST_CODE_LOGIN);
                        }
                        break;
                    // Every row except the header goes through toMinePage, so the login check is
                    // enforced in one place.
                    case R.id.rl_mine_course:
                        toMinePage(new Intent(hostActivity, MineCourseListActivity.class));
                        break;
                    case R.id.rl_mine_order:
                        toMinePage(new Intent(hostActivity, OrderActivity.class));
                        break;
                    case R.id.rl_mine_favorite:
                        toMinePage(new Intent(hostActivity, MyfavoriteActivity.class));
                        break;
                    case R.id.rl_mine_coupon:
                        toMinePage(new Intent(hostActivity, MineCouponListActivity.class));
                        break;
                    case R.id.rl_mine_evaluation:
                        toMinePage(new Intent(hostActivity, MineEvaluationActivity.class));
                        break;
                    case R.id.rl_mine_setting:
                        toMinePage(new Intent(hostActivity, SettingActivity.class));
                        break;
                }
            }
        };
        findView(rootView, R.id.rl_mine_header).setOnClickListener(listener);
        findView(rootView, R.id.rl_mine_course).setOnClickListener(listener);
        findView(rootView, R.id.rl_mine_order).setOnClickListener(listener);
        findView(rootView, R.id.rl_mine_favorite).setOnClickListener(listener);
        findView(rootView, R.id.rl_mine_coupon).setOnClickListener(listener);
        findView(rootView, R.id.rl_mine_evaluation).setOnClickListener(listener);
        findView(rootView, R.id.rl_mine_setting).setOnClickListener(listener);

        // 点击个人信息条目 -> 修改页面，返回后刷新该条目（修改页面自己保存）
        pe_mine_personinfo.setOnItemClickLisiner(new PersonEdittext.OnClickItemListener() {
            @Override
            public void onClickItem(View view, int position, PersonEdittext.Personinfomation item) {
                // The clicked item travels as an extra. The edit page returns it, and
                // onActivityResult then finds the row to update by its checkid.
                Intent intent = new Intent(hostActivity, ModificationActivity.class);
                intent.putExtra("personinfomation", item);
                startActivityForResult(intent, REQUEST_CODE_MODIFICATION);
            }
        });

        // Initial draw. The view fields are assigned above, so the null check in refresh passes
        // here.
        refresh();
    }

    /**
     * 已登录时打开页面，未登录时先去登录，登录成功后再打开
     */
    private void toMinePage(Intent intent) {
        if (!LJXYGlobalVariables.getInstance().isLogin()) {
            // Only the latest protected target is kept, so a second click before logging in
            // replaces the first.
            pendingIntent = intent;
            startActivityForResult(new Intent(hostActivity, LoginActivity.class), REQUEST_CODE_LOGIN);
            return;
        }
        // This request code makes onActivityResult refresh on return, which covers logging out
        // from inside the settings page.
        startActivityForResult(intent, REQUEST_CODE_MINE_PAGE);
    }

    /**
     * 刷新头部和个人信息：已登录显示用户并请求个人信息，未登录显示登录入口
     */
    public void refresh() {
        // 视图还未创建时不刷新，创建时 lastInit 会刷新
        if (tv_mine_name == null) {
            // tv_mine_name serves as the marker that lastInit has run, since all view fields are
            // assigned together there.
            return;
        }
        User user = LJXYGlobalVariables.getInstance().getUser();
        if (user.isLogin()) {
            // The header is first drawn from the cached user. The observer later redraws it with
            // the fetched profile.
            showUserHeader(user.getPersonName(), user.getPhotoUrl());
            tv_mine_tip.setVisibility(View.GONE);
            ll_mine_personinfo_root.setVisibility(View.VISIBLE);
            // This request is asynchronous, and personinfomationObserver fills the rows when the
            // result arrives.
            personinfomationVM.getpersoninfomation(user.getId());
        } else {
            // Cancelling any pending Glide load first stops a late avatar request from overwriting
            // the default image.
            GlideApp.with(this).clear(iv_mine_head);
            iv_mine_head.setImageResource(R.drawable.person_headimg);
            tv_mine_name.setText("登录/注册");
            tv_mine_tip.setVisibility(View.VISIBLE);
            ll_mine_personinfo_root.setVisibility(View.GONE);
            // The rows are removed so that a later login starts from an empty list rather than the
            // previous user's data.
            pe_mine_personinfo.removeAllViews();
        }
    }

    /**
     * 回到本页时，若在其他页面登录（如忘记密码后的登录页）使登录状态与显示的不一致，则刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // The visibility of the info block records the login state that was last drawn. For
        // example, logged in (true) while the block is GONE (false) is a mismatch, so refresh
        // runs.
        if (ll_mine_personinfo_root != null && LJXYGlobalVariables.getInstance().isLogin()
                != (ll_mine_personinfo_root.getVisibility() == View.VISIBLE)) {
            refresh();
        }
    }

    private void showUserHeader(String name, String photoUrl) {
        // A null or empty name shows a placeholder text instead of a blank header.
        tv_mine_name.setText(TextUtils.isEmpty(name) ? "未填写姓名" : name);
        // The default head image is both the placeholder and the error image, so a failed load
        // still leaves the default avatar.
        GlideApp.with(this).asBitmap().load(photoUrl).baseConfig()
                .placeholder(R.drawable.person_headimg)
                .error(R.drawable.person_headimg)
                .into(iv_mine_head);
    }

    /**
     * 个人信息结果：更新头部，并重新填写个人信息条目（additems 不清空已有条目，先移除）
     */
    private Observer<ModuleResult<ResultEntity<Personinfomation>>> personinfomationObserver = new Observer<ModuleResult<ResultEntity<Personinfomation>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Personinfomation>> result) {
            // A missing result or payload is ignored without any message.
            if (result == null || result.data == null) {
                return;
            }
            // 请求期间已退出登录
            if (!LJXYGlobalVariables.getInstance().isLogin()) {
                return;
            }
            Personinfomation info = result.data.getObj();
            // Boolean.TRUE.equals treats a null success flag as failure without unboxing, and a
            // successful reply without obj is treated the same way.
            if (!Boolean.TRUE.equals(result.data.getSuccess()) || info == null) {
                if (!TextUtils.isEmpty(result.data.getMsgInfo())) {
                    // A toast is shown only when the server sent a message; otherwise the failure
                    // stays silent.
                    ToastAlert.showToast(hostActivity, result.data.getMsgInfo());
                }
                return;
            }
            // Falls back to the nickname when the real name is empty. For example, personName ""
            // and nickName "Tom" shows "Tom"; if both are empty, showUserHeader shows its
            // placeholder.
            showUserHeader(TextUtils.isEmpty(info.getPersonName()) ? info.getNickName() : info.getPersonName(), info.getPhotoUrl());
            List<PersonEdittext.Personinfomation> list = new ArrayList<>();
            // Rows must be added in ROW_ order, since each checkid is later used as the child
            // index.
            list.add(new PersonEdittext.Personinfomation("姓名", info.getPersonName(), ROW_PERSON_NAME));
            list.add(new PersonEdittext.Personinfomation("昵称", info.getNickName(), ROW_NICK_NAME));
            list.add(new PersonEdittext.Personinfomation("学校名称", info.getGraduateSchool(), ROW_SCHOOL));
            list.add(new PersonEdittext.Personinfomation("地址", info.getAddress(), ROW_ADDRESS));
            list.add(new PersonEdittext.Personinfomation("邮箱", info.getEmail(), ROW_EMAIL));
            pe_mine_personinfo.removeAllViews();
            pe_mine_personinfo.additems(list);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                // Refresh runs whatever the result, so a cancelled login still redraws a
                // consistent state.
                refresh();
                // The parked page opens only when login reported success, a target exists and the
                // global state agrees.
                if (resultCode == LJXYConstant.ACTIVITY_RESULT_CODE_LOGIN_SUCCESS && pendingIntent != null
                        && LJXYGlobalVariables.getInstance().isLogin()) {
                    startActivityForResult(pendingIntent, REQUEST_CODE_MINE_PAGE);
                }
                // The target is cleared in every case, so it never opens after some later,
                // unrelated login.
                pendingIntent = null;
                break;
            case REQUEST_CODE_MINE_PAGE:
                refresh();
                break;
            case REQUEST_CODE_MODIFICATION:
                // Only result code 1 with data counts. A cancel or back press leaves the row
                // unchanged.
                if (resultCode == RESULT_CODE_MODIFICATION && data != null) {
                    String name = data.getStringExtra("name");
                    // 返回的intent带着原条目，checkid 即条目位置
                    PersonEdittext.Personinfomation item = (PersonEdittext.Personinfomation) data.getSerializableExtra("personinfomation");
                    // 修改页面未通过校验（空内容、邮箱格式错误）后返回时也是 1，不刷新
                    if (item == null || TextUtils.isEmpty(name) || item.getCheckid() >= pe_mine_personinfo.getChildCount()
                            || (item.getCheckid() == ROW_EMAIL && !RegexUtil.checkEmailLegality(name))) {
                        break;
                    }
                    // Updates just the one row locally instead of requesting the whole profile
                    // again.
                    pe_mine_personinfo.refreshData(item.getCheckid(), name);
                    // Only the real-name row changes the header text; edits to other rows leave it
                    // as it is.
                    if (item.getCheckid() == ROW_PERSON_NAME) {
                        tv_mine_name.setText(name);
                    }
                }
                break;
        }
    }
}
