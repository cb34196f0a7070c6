/*
 * Covers changing the password from settings, including the checks the change screen makes in the
 * app and at the server. The first test logs in a new account, reaches AmendActivity through the
 * Mine tab and SettingActivity, changes the password and logs in again with it. The second test
 * builds AmendActivity on its own and feeds it bad input. Each account comes from
 * AccountSteps.newAccount, so the seed user's password is never changed.
 */
package cn.com.teltevex.ljxy.setting.amend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.AccountSteps;
import cn.com.teltevex.ljxy.common.LJXYConstant;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.setting.SettingActivity;
import stub.server.StandInServer;

/** Job 7: change the password from settings, then log in again with the new one. */
@RunWith(RobolectricTestRunner.class)
public class AmendActivityTest {

    /**
     * Runs before each test, so a user left by an earlier test is gone before this test logs its
     * own account in.
     */
    @Before
    public void noUser() {
        LJXYGlobalVariables.getInstance().clearUser();
    }

    /**
     * Fills the old, new and confirm fields, then taps the confirm button. Unlike
     * AccountSteps.type it does not clear earlier toasts, so each check reads the toast shown
     * after its own tap.
     */
    private static void fill(AmendActivity amend, String old, String newPwd, String sure) {
        ((EditText) amend.findViewById(R.id.oldPwd)).setText(old);
        ((EditText) amend.findViewById(R.id.newPwd)).setText(newPwd);
        ((EditText) amend.findViewById(R.id.surePwd)).setText(sure);
        AppServer.tap(amend.findViewById(R.id.bt_sure));
    }

    @Test
    public void changePasswordFromSettingsThenLogInAgain() throws Exception {
        String phone = AccountSteps.newAccount();
        AppServer.login(phone);
        MainActivity main = AppServer.launch();
        AppServer.mineTab(main);
        AppServer.tap(main.findViewById(R.id.rl_mine_setting));
        final SettingActivity setting = AppServer.follow(main, SettingActivity.class);
        // The replace_pwd entry is tapped only once it is visible.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.findViewById(R.id.replace_pwd).getVisibility() == View.VISIBLE;
            }
        });
        AppServer.tap(setting.findViewById(R.id.replace_pwd));
        final AmendActivity amend = AppServer.follow(setting, AmendActivity.class);
        assertEquals("修改密码", ((TextView) amend.findViewById(R.id.public_text)).getText().toString());

        fill(amend, StandInServer.SEED_PASSWORD, "newpass88", "newpass88");
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return amend.isFinishing();
            }
        });
        // A successful change finishes the screen with "修改成功". "请重新登录" is looked up in the toast
        // history, since it need not be the latest toast.
        assertEquals("修改成功", AppServer.toast());
        assertEquals("null", AppServer.start().lastQuery("userApp/changePwd"));
        assertTrue(AppServer.showedToast("请重新登录"));

        // The app then opens the login screen. Logging in with the new password must end with the
        // login-success result code, and the seed password must no longer work for this account.
        LoginActivity login = AppServer.follow(amend, LoginActivity.class);
        AppServer.logInOn(login, phone, "newpass88");
        assertEquals(LJXYConstant.ACTIVITY_RESULT_CODE_LOGIN_SUCCESS, shadowOf(login).getResultCode());
        assertTrue(LJXYGlobalVariables.getInstance().isLogin());
        assertFalse(AccountSteps.serverAcceptsPassword(phone, StandInServer.SEED_PASSWORD));
    }

    @Test
    public void amendRejectsBadLengthMismatchAndWrongOldPassword() throws Exception {
        String phone = AccountSteps.newAccount();
        AppServer.login(phone);
        // Makes sure the server is running before AmendActivity is built directly, without the
        // Mine and settings screens.
        AppServer.start();
        final AmendActivity amend = Robolectric.buildActivity(AmendActivity.class).setup().get();

        // Passwords must be 6 to 12 characters long: "12345" has 5 and "1234567890123" has 13, so
        // both get the same toast.
        fill(amend, StandInServer.SEED_PASSWORD, "12345", "12345");
        assertEquals("密码长度在6-12位！", AppServer.toast());
        fill(amend, StandInServer.SEED_PASSWORD, "1234567890123", "1234567890123");
        assertEquals("密码长度在6-12位！", AppServer.toast());
        fill(amend, StandInServer.SEED_PASSWORD, "newpass88", "newpass89");
        assertEquals("两次密码不一致", AppServer.toast());

        // A wrong old password passes the length and match checks, but the server's answer gives
        // "原密码错误". The screen must stay open, and the server must still accept the seed password
        // and not the new one.
        fill(amend, "wrong00", "newpass88", "newpass88");
        AppServer.awaitToast("原密码错误");
        assertFalse(amend.isFinishing());
        assertTrue(AccountSteps.serverAcceptsPassword(phone, StandInServer.SEED_PASSWORD));
        assertFalse(AccountSteps.serverAcceptsPassword(phone, "newpass88"));
    }
}
