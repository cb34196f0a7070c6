/*
 * Resets a forgotten password from start to finish. An account is made on StandInServer with an
 * old password; the forget-password screen gets a fresh SMS code and sets a new password; the
 * login screen then accepts the new one. The server is asked directly which passwords it accepts,
 * so the stored change is checked as well as the app's toast. MainActivity is stopped while the
 * other screens run and restarted at the end, and its Mine tab must then show the logged-in user.
 */
package cn.com.teltevex.ljxy.common.remember.view;

import static cn.com.teltevex.ljxy.AppServer.awaitToast;
import static cn.com.teltevex.ljxy.common.AccountSteps.awaitFinish;
import static cn.com.teltevex.ljxy.common.AccountSteps.click;
import static cn.com.teltevex.ljxy.common.AccountSteps.launchToLogin;
import static cn.com.teltevex.ljxy.common.AccountSteps.registerOnServer;
import static cn.com.teltevex.ljxy.common.AccountSteps.serverAcceptsPassword;
import static cn.com.teltevex.ljxy.common.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import stub.server.StandInServer;

/** Job 6 of the account issue: reset a forgotten password, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class RememberJobTest {

    private final StandInServer server = AppServer.start();

    @After
    public void logOut() {
        AppServer.logOut();
    }

    /** The app's start → Mine tab → login → 忘记密码. */
    static RememberActivity openRemember() throws Exception {
        LoginActivity login = launchToLogin();
        // Main is moved to the stopped state, as when another screen covers it, so that its
        // restart at the end takes the same path as a user's return.
        AppServer.mainController.pause().stop();
        click(login, R.id.remeber);
        // The forget-password link closes the login screen as it opens RememberActivity.
        assertTrue(login.isFinishing());
        return AppServer.follow(login, RememberActivity.class);
    }

    /** Waits for a new SMS code to the phone and gives it. */
    static String awaitNewCode(final StandInServer server, final String phone, final String before) throws Exception {
        // A code counts as new only when it is present and differs from the one read before the
        // tap. Registering the account already left a code for this phone, and that code must not
        // be taken.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String code = server.lastSmsCode(phone);
                return code != null && !code.equals(before);
            }
        });
        return server.lastSmsCode(phone);
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() throws Exception {
        String phone = "13700000601";
        registerOnServer(phone, "old601");
        RememberActivity remember = openRemember();
        assertEquals("忘记密码", ((TextView) remember.findViewById(R.id.public_text)).getText().toString());

        type(remember, R.id.edit_forgetphone, phone);
        // Read before the tap so the wait can tell the reset code from the registration code; it
        // may be null if no code was sent yet.
        String before = server.lastSmsCode(phone);
        click(remember, R.id.btn_remember_forgetgetcord);
        type(remember, R.id.edit_forgetcode, awaitNewCode(server, phone, before));
        type(remember, R.id.forget_onepwd, "new601");
        type(remember, R.id.forget_twopwd, "new601");
        click(remember, R.id.btn_forgetlogin);
        awaitToast("密码重置成功");
        assertEquals("null", server.lastQuery("userApp/androidForgetPwd"));
        assertTrue(serverAcceptsPassword(phone, "new601"));
        // The old password must now fail too, so the reset replaced it and did not just add the
        // new one.
        assertFalse(serverAcceptsPassword(phone, "old601"));

        // After the reset the app opens the login screen, where the new password is used.
        LoginActivity login = AppServer.follow(remember, LoginActivity.class);
        type(login, R.id.edt_username, phone);
        type(login, R.id.edt_pwd, "new601");
        click(login, R.id.button);
        awaitFinish(login);
        User user = LJXYGlobalVariables.getInstance().getUser();
        assertEquals(server.userIdOfPhone(phone), user.getId());
        assertEquals(server.latestToken(user.getId()), user.getOnlineToken());

        // back on the Mine tab, which shows the user
        MainActivity main = AppServer.mainController.restart().start().resume().get();
        // Idles the looper so the resumed main's refresh runs before its name field is read.
        ShadowLooper.idleMainLooper();
        assertEquals(user.getPersonName(), ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
    }
}
