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
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYConstant;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.setting.AccountFixture;
import cn.com.teltevex.ljxy.setting.SettingActivity;
import stub.server.StandInServer;

/** Job 7: change the password from settings, then log in again with the new one. */
@RunWith(RobolectricTestRunner.class)
public class AmendActivityTest {

    @Before
    public void noUser() {
        LJXYGlobalVariables.getInstance().clearUser();
    }

    private static void fill(AmendActivity amend, String old, String newPwd, String sure) {
        ((EditText) amend.findViewById(R.id.oldPwd)).setText(old);
        ((EditText) amend.findViewById(R.id.newPwd)).setText(newPwd);
        ((EditText) amend.findViewById(R.id.surePwd)).setText(sure);
        AccountFixture.tap(amend.findViewById(R.id.bt_sure));
    }

    private static boolean serverAccepts(String phone, String password) throws Exception {
        return "true".equals(AccountFixture.call("userApp/passWordLogin?userName=" + phone + "&pwd="
                + StandInServer.md5(password)).get("isSuccess").getAsString());
    }

    @Test
    public void changePasswordFromSettingsThenLogInAgain() throws Exception {
        String phone = AccountFixture.newAccount();
        AccountFixture.loggedIn(phone);
        MainActivity main = AppServer.launch();
        AccountFixture.mineTab(main);
        final SettingActivity setting = AccountFixture.open(main, R.id.rl_mine_setting, SettingActivity.class);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.findViewById(R.id.replace_pwd).getVisibility() == View.VISIBLE;
            }
        });
        AccountFixture.tap(setting.findViewById(R.id.replace_pwd));
        final AmendActivity amend = AccountFixture.follow(setting, AmendActivity.class);
        assertEquals("修改密码", ((TextView) amend.findViewById(R.id.public_text)).getText().toString());

        fill(amend, AccountFixture.PASSWORD, "newpass88", "newpass88");
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return amend.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("请重新登录"));

        LoginActivity login = AccountFixture.follow(amend, LoginActivity.class);
        AccountFixture.logInOn(login, phone, "newpass88");
        assertEquals(LJXYConstant.ACTIVITY_RESULT_CODE_LOGIN_SUCCESS, shadowOf(login).getResultCode());
        assertTrue(LJXYGlobalVariables.getInstance().isLogin());
        assertFalse(serverAccepts(phone, AccountFixture.PASSWORD));
    }

    @Test
    public void amendRejectsBadLengthMismatchAndWrongOldPassword() throws Exception {
        String phone = AccountFixture.newAccount();
        AccountFixture.loggedIn(phone);
        AppServer.start();
        final AmendActivity amend = Robolectric.buildActivity(AmendActivity.class).setup().get();

        fill(amend, AccountFixture.PASSWORD, "12345", "12345");
        assertEquals("密码长度在6-12位！", ShadowToast.getTextOfLatestToast());
        fill(amend, AccountFixture.PASSWORD, "1234567890123", "1234567890123");
        assertEquals("密码长度在6-12位！", ShadowToast.getTextOfLatestToast());
        fill(amend, AccountFixture.PASSWORD, "newpass88", "newpass89");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        fill(amend, "wrong00", "newpass88", "newpass88");
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(amend.isFinishing());
        assertTrue(serverAccepts(phone, AccountFixture.PASSWORD));
        assertFalse(serverAccepts(phone, "newpass88"));
    }
}
