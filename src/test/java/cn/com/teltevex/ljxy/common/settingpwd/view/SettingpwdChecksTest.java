/*
 * Checks the set-password screen for a user who is already logged in. The test builds that user by
 * hand and launches the screen directly. It then checks the local mismatch toast, the server's
 * refusal for an account that already has a password, and that neither the back image nor the
 * system back key lets the user leave.
 */
package cn.com.teltevex.ljxy.common.settingpwd.view;

import static cn.com.teltevex.ljxy.AppServer.awaitToast;
import static cn.com.teltevex.ljxy.AppServer.showedToast;
import static cn.com.teltevex.ljxy.common.AccountSteps.click;
import static cn.com.teltevex.ljxy.common.AccountSteps.serverAcceptsPassword;
import static cn.com.teltevex.ljxy.common.AccountSteps.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import stub.server.StandInServer;

/** Setting a password: the two entries differ, the server refuses, and the screen cannot be left before. */
@RunWith(RobolectricTestRunner.class)
public class SettingpwdChecksTest {

    /**
     * Clears the user saved by the test so later tests do not start logged in.
     */
    @After
    public void logOut() {
        AppServer.logOut();
    }

    @Test
    public void mismatchRefusalAndNoWayBack() throws Exception {
        StandInServer server = AppServer.start();
        // A User holding only the seed id and its current server token, saved globally, lets the
        // screen's request act as the seed account without going through login.
        User user = new User();
        user.setId(StandInServer.SEED_USER_ID);
        user.setOnlineToken(server.latestToken(StandInServer.SEED_USER_ID));
        LJXYGlobalVariables.getInstance().saveUser(user);
        SettingpwdActivity setPwd = Robolectric.buildActivity(SettingpwdActivity.class).setup().get();

        type(setPwd, R.id.et_settingpwd, "abc123");
        // "abc123" against "abc124" is caught on the device, before any request.
        type(setPwd, R.id.et_settingpwdagin, "abc124");
        click(setPwd, R.id.bt_settingpwd);
        assertTrue(showedToast("两次密码不一致"));

        // the seed account has a password already: the server refuses to set one
        type(setPwd, R.id.et_settingpwdagin, "abc123");
        click(setPwd, R.id.bt_settingpwd);
        awaitToast("设置失败");
        assertTrue(serverAcceptsPassword(StandInServer.SEED_PHONE, StandInServer.SEED_PASSWORD));
        // No activity started after the refusal, so the screen did not move on.
        assertNull(shadowOf(setPwd).peekNextStartedActivity());

        click(setPwd, R.id.bg_backimg);
        assertTrue(showedToast("请先设置密码!"));
        // Clearing the recorded toasts makes the next check prove that onBackPressed showed its
        // own toast, not the one the back image left.
        ShadowToast.reset();
        setPwd.onBackPressed();
        assertTrue(showedToast("请先设置密码!"));
        // The screen is not finishing, so back really was refused.
        assertFalse(setPwd.isFinishing());
    }
}
