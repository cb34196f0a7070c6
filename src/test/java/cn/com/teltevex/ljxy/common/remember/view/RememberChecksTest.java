/*
 * Walks the forgotten-password screen under Robolectric, first through its local input checks and
 * then through a submit that the server refuses because the SMS code is wrong. Each check clicks a
 * button and asserts the toast that the screen shows. The outcome is then judged on the server
 * through serverAcceptsPassword, so the test checks the account's real password rather than the
 * view. Both tests reach the screen through RememberJobTest.openRemember and share its
 * login-screen setup.
 */
package cn.com.teltevex.ljxy.common.remember.view;

import static cn.com.teltevex.ljxy.AppServer.awaitToast;
import static cn.com.teltevex.ljxy.AppServer.showedToast;
import static cn.com.teltevex.ljxy.common.AccountSteps.click;
import static cn.com.teltevex.ljxy.common.AccountSteps.registerOnServer;
import static cn.com.teltevex.ljxy.common.AccountSteps.serverAcceptsPassword;
import static cn.com.teltevex.ljxy.common.AccountSteps.type;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import stub.server.StandInServer;

/** The forgotten-password screen's checks, and a wrong SMS code that the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class RememberChecksTest {

    /**
     * Each test instance starts the server; the second test reads the SMS codes that the server
     * records for a phone.
     */
    private final StandInServer server = AppServer.start();

    /** Empty phone (submit and code), wrong phone for a code, empty code, password length, the two entries differ. */
    @Test
    public void inputChecks() throws Exception {
        RememberActivity remember = RememberJobTest.openRemember();
        // With every field empty, submit reports the missing phone first, before any other field
        // is looked at.
        click(remember, R.id.btn_forgetlogin);
        assertTrue(showedToast("请输入手机号!"));
        click(remember, R.id.btn_remember_forgetgetcord);
        assertTrue(showedToast("请输入手机号!"));
        // Four digits cannot pass the phone-format check, so the code button now gives the
        // wrong-number toast instead of the empty-phone one.
        type(remember, R.id.edit_forgetphone, "1234");
        click(remember, R.id.btn_remember_forgetgetcord);
        assertTrue(showedToast("请输入正确手机号"));

        type(remember, R.id.edit_forgetphone, StandInServer.SEED_PHONE);
        click(remember, R.id.btn_forgetlogin);
        assertTrue(showedToast("请输入密码!"));
        // The password "12345" has five characters, one below the 6 to 12 range, so with phone and
        // code filled the length check is the one that fires.
        type(remember, R.id.edit_forgetcode, "123456");
        type(remember, R.id.forget_onepwd, "12345");
        click(remember, R.id.btn_forgetlogin);
        assertTrue(showedToast("密码长度在6-12位!"));
        type(remember, R.id.forget_onepwd, "new123");
        type(remember, R.id.forget_twopwd, "new124");
        click(remember, R.id.btn_forgetlogin);
        assertTrue(showedToast("两次密码不一致!"));
        // Idling lets any request queued by the clicks run; the seed password still being accepted
        // proves none of the refused submits changed it.
        ShadowLooper.idleMainLooper();
        assertTrue(serverAcceptsPassword(StandInServer.SEED_PHONE, StandInServer.SEED_PASSWORD));
    }

    /** A wrong SMS code: the server keeps the old password and the screen stays. */
    @Test
    public void wrongCodeKeepsThePassword() throws Exception {
        String phone = "13700000602";
        registerOnServer(phone, "old602");
        RememberActivity remember = RememberJobTest.openRemember();
        type(remember, R.id.edit_forgetphone, phone);
        // The code held before the click is kept so that awaitNewCode can tell the code sent now
        // from an earlier one.
        String before = server.lastSmsCode(phone);
        click(remember, R.id.btn_remember_forgetgetcord);
        String code = RememberJobTest.awaitNewCode(server, phone, before);
        // The typed code always differs from the one sent: if the server sent 000000, 111111 is
        // typed, otherwise 000000.
        type(remember, R.id.edit_forgetcode, code.equals("000000") ? "111111" : "000000");
        type(remember, R.id.forget_onepwd, "new602");
        type(remember, R.id.forget_twopwd, "new602");
        click(remember, R.id.btn_forgetlogin);
        awaitToast("验证码错误或已过期");
        assertTrue(serverAcceptsPassword(phone, "old602"));
        // No started activity means the screen stayed instead of going on to login.
        assertNull(shadowOf(remember).peekNextStartedActivity());
    }
}
