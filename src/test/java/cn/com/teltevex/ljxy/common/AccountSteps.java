package cn.com.teltevex.ljxy.common;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import stub.server.StandInServer;

/** Steps of the account tests: the screen a tap opens, typing, toasts, and asking the stand-in server. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Logs the app's user out; the user cache is static and outlives a test. */
    public static void logOut() {
        LJXYGlobalVariables.getInstance().clearUser();
    }

    /** The app's start with no user, then the Mine tab. */
    public static MainActivity launchToMine() throws Exception {
        logOut();
        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_mine);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The app's start → Mine tab → the login entry (the header "登录/注册"). */
    public static LoginActivity launchToLogin() throws Exception {
        MainActivity main = launchToMine();
        main.findViewById(R.id.rl_mine_header).performClick();
        return (LoginActivity) next(main).get();
    }

    /** Builds the screen that the activity started last (asserting that it started one). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started by " + from.getClass().getSimpleName(), intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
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
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether a toast with this text showed since the last tap or typing: a plain one or the app's IconToast. */
    public static boolean showedToast(String text) {
        return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, R.id.tv_toast_alert);
    }

    /** Waits until a toast with this text shows (an answer of the server). */
    public static void awaitToast(final String text) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showedToast(text);
            }
        });
    }

    public static void awaitFinish(final Activity activity) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** A finishing screen is paused, as Android does soon after finish(); it stops once the next screen shows. */
    public static void settle(ActivityController<?> controller) {
        if (controller.get().isFinishing()) {
            controller.pause();
        }
    }

    /** Whether the stand-in server accepts this phone and password in a password login. */
    public static boolean serverAcceptsPassword(String phone, String password) throws Exception {
        StandInServer server = AppServer.start();
        URL url = new URL(server.baseUrl() + "userApp/passWordLogin?userName=" + phone + "&pwd="
                + StandInServer.md5(password));
        InputStream in = url.openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"isSuccess\":\"true\"");
        } finally {
            in.close();
        }
    }

    /** An account made on the server (SMS code, then register), for jobs that start from an existing one. */
    public static void registerOnServer(String phone, String password) throws Exception {
        StandInServer server = AppServer.start();
        new URL(server.baseUrl() + "userApp/androidSendRandomCode?phoneNum=" + phone).openStream().close();
        new URL(server.baseUrl() + "userApp/androidRegister?phoneNum=" + phone + "&pwd="
                + StandInServer.md5(password) + "&randomCode=" + server.lastSmsCode(phone)).openStream().close();
    }
}
