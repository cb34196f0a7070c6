/*
 * Covers the login checks that stop a request inside the app, and logins that the StandInServer or
 * the UMShareAPI platform answer refuses. Input errors are read from the TextInputLayout hints,
 * while the SMS steps wait for toasts. The server's records of SMS codes, tokens and phones show
 * whether a request got through, and each case ends with no session in LJXYGlobalVariables.
 */
package cn.com.teltevex.ljxy.common.login.view;

import static cn.com.teltevex.ljxy.AppServer.awaitToast;
import static cn.com.teltevex.ljxy.common.AccountSteps.click;
import static cn.com.teltevex.ljxy.common.AccountSteps.launchToLogin;
import static cn.com.teltevex.ljxy.common.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import stub.server.StandInServer;

/** The login screen's input checks, and the logins that the server or the platform refuses. */
@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    /**
     * Started per test instance; its records are what the assertions read to prove that no request
     * reached it.
     */
    private final StandInServer server = AppServer.start();

    private static String hint(LoginActivity login, int id) {
        // String.valueOf turns a null hint into "null", so a missing hint fails the comparison
        // instead of throwing.
        return String.valueOf(((TextInputLayout) login.findViewById(id)).getHint());
    }

    /** Wrong phone format, empty phone, empty code (SMS mode) and a code asked for a wrong phone: no request. */
    @Test
    public void inputChecks() throws Exception {
        LoginActivity login = launchToLogin();
        type(login, R.id.edt_username, "12345");
        type(login, R.id.edt_pwd, "123456");
        click(login, R.id.button);
        assertEquals("请输入正确手机号", hint(login, R.id.til_et_username_root));
        type(login, R.id.edt_username, "");
        click(login, R.id.button);
        assertEquals("请输入手机号", hint(login, R.id.til_et_username_root));

        // Tapping msm switches to SMS-code mode, which changes the hint of the second field.
        click(login, R.id.msm);
        assertEquals("请输入动态码", hint(login, R.id.til_et_pwd_root));
        type(login, R.id.edt_username, "13700000203");
        type(login, R.id.edt_pwd, "");
        click(login, R.id.button);
        assertEquals("请输入密码", hint(login, R.id.til_et_pwd_root));
        type(login, R.id.edt_username, "1370000020");
        click(login, R.id.get_code);
        assertEquals("请输入正确的手机号", hint(login, R.id.til_et_username_root));
        // Idling lets any queued request run before the test checks that no code was recorded for
        // the ten-digit number.
        ShadowLooper.idleMainLooper();
        assertNull(server.lastSmsCode("1370000020"));
        assertFalse(login.isFinishing());
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());
    }

    /** A wrong password, a wrong SMS code and a platform that answers failure leave the user logged out. */
    @Test
    public void refusedLogins() throws Exception {
        final LoginActivity login = launchToLogin();
        String seedToken = server.latestToken(StandInServer.SEED_USER_ID);
        type(login, R.id.edt_username, StandInServer.SEED_PHONE);
        type(login, R.id.edt_pwd, "wrong-pwd");
        click(login, R.id.button);
        // The password error shows in both fields' hints; the test waits on the password field,
        // then checks the username field directly.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账号或密码错误!".equals(hint(login, R.id.til_et_pwd_root));
            }
        });
        assertEquals("账号或密码错误!", hint(login, R.id.til_et_username_root));
        // The seed user's latest token is unchanged, which shows the refused login issued no new
        // one.
        assertEquals(seedToken, server.latestToken(StandInServer.SEED_USER_ID));

        String phone = "13700000204";
        click(login, R.id.msm);
        type(login, R.id.edt_username, phone);
        click(login, R.id.get_code);
        awaitToast("发送成功！");
        // Picks a code that surely differs from the one sent: 111111 if the real code is 000000,
        // else 000000.
        type(login, R.id.edt_pwd, server.lastSmsCode(phone).equals("000000") ? "111111" : "000000");
        click(login, R.id.button);
        awaitToast("验证码错误或已过期");
        assertNull(server.userIdOfPhone(phone));

        // A null platform answer makes the QQ authorisation fail, so no screen may start and the
        // login screen stays open.
        UMShareAPI.setPlatformAnswer(SHARE_MEDIA.QQ, null);
        click(login, R.id.qq);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());
    }
}
