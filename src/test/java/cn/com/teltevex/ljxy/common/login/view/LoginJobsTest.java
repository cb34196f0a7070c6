/*
 * Drives the login screens through Robolectric against StandInServer and checks the app's state
 * and the server's records after each login. Each test reaches the login screen from the Mine tab,
 * types and taps through AccountSteps, and then waits for the screen to finish or for a toast. It
 * then compares the user held in LJXYGlobalVariables with the server's user id and latest token.
 * The password and SMS tests also follow the result or the new intent back to MainActivity and
 * check the Mine header. Every test ends with no user logged in, so the next one starts from the
 * logged-out Mine tab.
 */
package cn.com.teltevex.ljxy.common.login.view;

import static cn.com.teltevex.ljxy.AppServer.awaitToast;
import static cn.com.teltevex.ljxy.common.AccountSteps.awaitFinish;
import static cn.com.teltevex.ljxy.common.AccountSteps.click;
import static cn.com.teltevex.ljxy.common.AccountSteps.launchToLogin;
import static cn.com.teltevex.ljxy.common.AccountSteps.launchToMine;
import static cn.com.teltevex.ljxy.common.AccountSteps.serverAcceptsPassword;
import static cn.com.teltevex.ljxy.common.AccountSteps.settle;
import static cn.com.teltevex.ljxy.common.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.settingpwd.view.SettingpwdActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.mine.view.MineCouponListActivity;
import cn.com.teltevex.ljxy.personinfo.MineFragment;
import stub.server.StandInServer;

/** Jobs 1-3 of the account issue: password login, SMS-code login (and setting a password), third-party login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The assertions read this server's records: the SMS codes it sent, the user ids of phones,
     * the tokens it issued and the last query seen for a path.
     */
    private final StandInServer server = AppServer.start();

    /**
     * Runs after every test, whether it passed or failed, so a login made here never carries into
     * the next test.
     */
    @After
    public void logOut() {
        AppServer.logOut();
    }

    /**
     * Checks that the Mine header shows the given name and that the personal-info block is
     * visible.
     */
    private static void assertMineShows(MainActivity main, String name) throws Exception {
        final TextView shown = main.findViewById(R.id.tv_mine_name);
        // Polls until the header no longer shows the logged-out text "登录/注册", because the name
        // appears only after the app refreshes; comparing at once could read the old text.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"登录/注册".equals(shown.getText().toString());
            }
        });
        assertEquals(name, shown.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_personinfo_root).getVisibility());
    }

    /** Job 1: Mine tab → 我的优惠券 needs a login → password login → the Mine tab shows the user, the coupons open. */
    @Test
    public void passwordLoginFromAMinePageThatNeedsIt() throws Exception {
        MainActivity main = launchToMine();
        main.findViewById(R.id.rl_mine_coupon).performClick();
        // With no user, the coupon tap starts the login for a result instead of opening the
        // coupons. LoginActivity is built from that same intent so that its result can be handed
        // back to main.
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();

        type(login, R.id.edt_username, StandInServer.SEED_PHONE);
        type(login, R.id.edt_pwd, StandInServer.SEED_PASSWORD);
        click(login, R.id.button);
        awaitFinish(login);
        assertEquals("null", server.lastQuery("userApp/passWordLogin"));

        // 1001 is the result code the login screen sets on success.
        assertEquals(1001, shadowOf(login).getResultCode());
        User user = LJXYGlobalVariables.getInstance().getUser();
        assertEquals(StandInServer.SEED_USER_ID, user.getId());
        assertEquals(server.latestToken(StandInServer.SEED_USER_ID), user.getOnlineToken());
        // The result is delivered to main by hand with the same code. Main must then refresh its
        // header and go on to the coupon list it asked for; without this, main would still show
        // the logged-out header.
        shadowOf(main).receiveResult(toLogin.intent, 1001, null);
        assertMineShows(main, user.getPersonName());
        AppServer.started(main, MineCouponListActivity.class);
    }

    /** Job 2: SMS mode → code → login of a new phone, which has no password → SettingpwdActivity → set it → Mine tab. */
    @Test
    public void smsLoginOfAnAccountWithoutPasswordSetsOne() throws Exception {
        // A phone with no account yet, so the SMS login creates an account that has no password.
        String phone = "13700000201";
        MainActivity main = launchToMine();
        main.findViewById(R.id.rl_mine_header).performClick();
        ActivityController<LoginActivity> controller = AppServer.following(main, LoginActivity.class);
        LoginActivity login = controller.get();

        // The msm button switches to SMS mode: its label turns to "密码登录", the get-code button
        // appears, and the password field then takes the code.
        click(login, R.id.msm);
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.msm)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.get_code).getVisibility());
        type(login, R.id.edt_username, phone);
        click(login, R.id.get_code);
        awaitToast("发送成功！");
        // The code is read from the server's record of the last SMS sent to that phone.
        type(login, R.id.edt_pwd, server.lastSmsCode(phone));
        click(login, R.id.button);
        awaitToast("登录成功");
        // The finishing login screen is paused, stopped and destroyed, as on a device, before the
        // screen it started is followed.
        settle(controller);
        SettingpwdActivity setPwd = AppServer.follow(login, SettingpwdActivity.class);

        assertEquals(server.userIdOfPhone(phone), LJXYGlobalVariables.getInstance().getUser().getId());
        assertEquals("设置密码", ((TextView) setPwd.findViewById(R.id.public_text)).getText().toString());
        type(setPwd, R.id.et_settingpwd, "abc123");
        type(setPwd, R.id.et_settingpwdagin, "abc123");
        click(setPwd, R.id.bt_settingpwd);
        awaitToast("设置成功");
        assertEquals("null", server.lastQuery("userApp/SzPwd"));
        assertTrue(serverAcceptsPassword(phone, "abc123"));

        // SettingpwdActivity starts MainActivity with fromPage "SettingPwdActivity". That intent
        // is handed to the existing main, and the looper is idled so that the switch to the Mine
        // tab runs.
        Intent home = AppServer.started(setPwd, MainActivity.class);
        assertEquals("SettingPwdActivity", home.getStringExtra("fromPage"));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, home);
        ShadowLooper.idleMainLooper();
        assertTrue(CatalogueSteps.shownTab(main) instanceof MineFragment);
        // The header shows "学员" plus the phone from index 7 on; for example, 13700000201 gives
        // "学员0201".
        assertMineShows(main, "学员" + phone.substring(7));
    }

    /** Job 3: QQ (platform answer → unionId from the server → loginBack), then WeChat (loginBack with its unionid). */
    @Test
    public void thirdPartyLoginWithQqAndWechat() throws Exception {
        LoginActivity login = launchToLogin();
        // setPlatformAnswer fixes what UMShareAPI answers for a platform. The QQ answer carries
        // only an openid and an access token with no unionid, unlike the WeChat answer below.
        Map<String, String> qq = new HashMap<String, String>();
        qq.put("openid", "qq-openid-301");
        qq.put("accessToken", "qq-access-301");
        UMShareAPI.setPlatformAnswer(SHARE_MEDIA.QQ, qq);
        click(login, R.id.qq);
        awaitFinish(login);
        assertEquals(1001, shadowOf(login).getResultCode());
        User qqUser = LJXYGlobalVariables.getInstance().getUser();
        assertTrue(qqUser.getPersonName().startsWith("QQ用户"));
        assertEquals(server.latestToken(qqUser.getId()), qqUser.getOnlineToken());

        // launchToLogin logs out first, so the WeChat login starts with no user. Its user must
        // have a different id from the QQ user's, since each login made its own account.
        login = launchToLogin();
        Map<String, String> wx = new HashMap<String, String>();
        wx.put("openid", "wx-openid-301");
        wx.put("unionid", "wx-union-301");
        UMShareAPI.setPlatformAnswer(SHARE_MEDIA.WEIXIN, wx);
        click(login, R.id.wxlogin);
        awaitFinish(login);
        User wxUser = LJXYGlobalVariables.getInstance().getUser();
        assertTrue(wxUser.getPersonName().startsWith("微信用户"));
        assertFalse(wxUser.getId().equals(qqUser.getId()));
        assertEquals(server.latestToken(wxUser.getId()), wxUser.getOnlineToken());
    }
}
