package cn.com.teltevex.ljxy.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import stub.server.StandInServer;

/**
 * Steps of the account tests: the way to the login screen, typing, taps that forget earlier toasts, and accounts of
 * their own on the stand-in server (so that no test changes the seed user).
 */
public final class AccountSteps {

    private static int next = 1;

    private AccountSteps() {
    }

    /** The app's start with no user, then the Mine tab. */
    public static MainActivity launchToMine() throws Exception {
        AppServer.logOut();
        return AppServer.mineTab(AppServer.launch());
    }

    /** The app's start → Mine tab → the login entry (the header "登录/注册"). */
    public static LoginActivity launchToLogin() throws Exception {
        MainActivity main = launchToMine();
        main.findViewById(R.id.rl_mine_header).performClick();
        return AppServer.follow(main, LoginActivity.class);
    }

    /** Types into a field as the keyboard does, changing its text in place (toasts shown before are forgotten). */
    public static void type(Activity activity, int id, String text) {
        ShadowToast.reset();
        EditText field = activity.findViewById(id);
        field.getText().replace(0, field.getText().length(), text);
    }

    /** Taps a view (toasts shown before are forgotten). */
    public static void click(Activity activity, int id) {
        ShadowToast.reset();
        AppServer.tap(activity.findViewById(id));
    }

    /** Waits until the screen has finished (the server's answer closes it). */
    public static void awaitFinish(final Activity activity) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** A finishing screen is paused, stopped and destroyed, as Android does soon after finish(). */
    public static void settle(ActivityController<?> controller) {
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
    }

    /** Whether the stand-in server accepts this phone and password in a password login. */
    public static boolean serverAcceptsPassword(String phone, String password) throws Exception {
        return "true".equals(AppServer.server("userApp/passWordLogin", "userName", phone,
                "pwd", StandInServer.md5(password)).get("isSuccess").getAsString());
    }

    /** An account made on the server (SMS code, then register), for jobs that start from an existing one. */
    public static void registerOnServer(String phone, String password) throws Exception {
        AppServer.server("userApp/androidSendRandomCode", "phoneNum", phone);
        assertEquals("true", AppServer.server("userApp/androidRegister", "phoneNum", phone,
                "pwd", StandInServer.md5(password), "randomCode", AppServer.start().lastSmsCode(phone))
                .get("isSuccess").getAsString());
    }

    /** A new account with the seed password, registered on the server; its phone. */
    public static String newAccount() throws Exception {
        String phone = freePhone();
        registerOnServer(phone, StandInServer.SEED_PASSWORD);
        return phone;
    }

    /** A phone number that no account uses. */
    public static String freePhone() {
        StandInServer server = AppServer.start();
        String phone;
        do {
            phone = String.format("1366%07d", next++);
        } while (server.userIdOfPhone(phone) != null);
        return phone;
    }
}
