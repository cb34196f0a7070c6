/*
 * Drives the app under Robolectric against one StandInServer that the whole test JVM shares. start
 * points the app's base URL and the JVM's HTTP proxy at that server, and the other steps call it
 * first so each can run alone. Screens are followed from intent to intent as Android would start
 * them. Network answers arrive on background threads, so they are awaited by polling a condition
 * while idling the main looper. The login helpers store the user in the app's static global cache,
 * which persists across tests until logOut clears it.
 */
package cn.com.teltevex.ljxy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.head.HeadActivity;
import cn.com.teltevex.ljxy.common.head.LoginheadActivity;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.login.viewmodel.LoginVm;
import cn.com.teltevex.ljxy.common.login.viewmodel.ThirdloginVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import stub.server.StandInServer;

/**
 * Test helper: one stand-in server for the test JVM, the app's start, waiting on the main looper, and the steps that
 * the job tests share: following the started screen, logging in, asking the server and reading toasts.
 */
public final class AppServer {

    /**
     * Created on the first start call and reused after that; start is synchronized, so only one is
     * ever made.
     */
    private static StandInServer server;

    /** The MainActivity that launch() built last, to pause and resume it as other screens open and close. */
    public static ActivityController<MainActivity> mainController;

    private AppServer() {
    }

    /**
     * Starts the stand-in server once and points the app's base URL setting at it, and the hosts that the code
     * names (update check, downloads) through the JVM's proxy setting.
     */
    public static synchronized StandInServer start() {
        // ButterKnife ignores clicks until a runnable it posted has run; a test that ended before that left it off
        try {
            // The field is static, hence setBoolean with a null target. It is reset on every
            // start, so each test begins with clicks accepted.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            // Asked for port 0; the port it actually uses is read back below through getPort.
            server = StandInServer.start(0);
        }
        // The properties are set on every call, not only the first, so a test that changed them
        // gets them back.
        System.setProperty(DataManager.BASE_URL_PROPERTY, server.baseUrl());
        // http.proxyHost and http.proxyPort are standard JVM properties that URL connections read,
        // so plain http requests to any host go to the server's port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Starts the app from its launcher as a user does: splash, the guide on a first run, then MainActivity. */
    public static MainActivity launch() throws Exception {
        start();
        LoginheadActivity splash = Robolectric.buildActivity(LoginheadActivity.class).setup().get();
        // Idles two seconds of main looper time, so work the splash scheduled within that time
        // runs before its started screen is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HeadActivity head = follow(splash, HeadActivity.class);
        Intent main = shadowOf(head).getNextStartedActivity();
        // No intent yet means the guide is showing. The pager is set to its page at index 2
        // without smooth scrolling, and the looper is idled again before the intent is read a
        // second time.
        if (main == null) {
            ((ViewPager) head.findViewById(R.id.viewpager)).setCurrentItem(2, false);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            main = shadowOf(head).getNextStartedActivity();
        }
        // Kept in mainController so tests can drive its lifecycle later.
        mainController = Robolectric.buildActivity(MainActivity.class, main).setup();
        return mainController.get();
    }

    /** Switches MainActivity to the Mine tab. */
    public static MainActivity mineTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_mine);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        idleUntil(condition, 10000);
    }

    /** The same, for up to the given time. */
    public static void idleUntil(Callable<Boolean> condition, long millis) throws Exception {
        // In each round the condition is tested first and the deadline is checked only after a
        // failure. Queued main-looper tasks then run, and the thread sleeps 10 ms to give OkHttp's
        // threads time to post. With the default 10000 ms, that is at most about a thousand
        // rounds.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after success runs anything the answer posted along with the value that
        // the condition saw.
        shadowOf(getMainLooper()).idle();
    }

    /** A user's tap: the click, then the main looper (ButterKnife's click handling ignores a tap until it has run). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The intent of the screen that the activity started last (waiting for it), checked to be of this class. */
    public static Intent started(final Activity from, Class<?> screen) throws Exception {
        // peek leaves the intent queued, and the wait happens only if nothing has been started
        // yet.
        if (shadowOf(from).peekNextStartedActivity() == null) {
            try {
                idleUntil(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return shadowOf(from).peekNextStartedActivity() != null;
                    }
                });
            } catch (AssertionError timeout) {
                // Rethrown with the activity's name, so a failing test shows which screen started
                // nothing.
                throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
            }
        }
        // getNextStartedActivity removes the intent, so a second call sees the next screen
        // started, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The check is by class name, so an intent for the wrong screen fails the assertion
        // instead of being built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that the activity started last, created and shown as Android would; its controller. */
    public static <T extends Activity> ActivityController<T> following(Activity from, Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, started(from, screen)).setup();
    }

    /** The screen that the activity started last, created and shown as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        return following(from, screen).get();
    }

    /**
     * Builds the screen of this intent as a device shows it: its first frame is drawn before the server's answers
     * arrive (they wait until it has been), so that they find the views that the screen shows them in.
     */
    public static <T extends Activity> ActivityController<T> showing(final Class<T> screen, final Intent intent) {
        // A list, because the anonymous Runnable cannot assign a local variable. shown.get(0)
        // below needs holdAnswers to have run the Runnable before it returns.
        final List<ActivityController<T>> shown = new ArrayList<>();
        start().holdAnswers(new Runnable() {
            @Override
            public void run() {
                ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
                View decor = controller.get().getWindow().getDecorView();
                // Measures and lays out the window at exactly 720 by 1280 pixels while answers are
                // held, so views have sizes before any answer reaches them.
                decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 720, 1280);
                shown.add(controller);
            }
        });
        return shown.get(0);
    }

    /** The same, the screen itself. */
    public static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return showing(screen, intent).get();
    }

    /** From the app's start, opens the Mine tab and taps one of its rows; returns the intent it starts. */
    public static Intent openFromMine(int rowId) throws Exception {
        MainActivity main = mineTab(launch());
        main.findViewById(rowId).performClick();
        // Consumes the started intent; the result is null when the row started no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Logs an account in with the seed password through the app's LoginVm and keeps the user as LoginActivity does. */
    public static User login(String phone) throws Exception {
        // start runs first, so the base URL property is set before LoginVm sends its request.
        start();
        LoginVm vm = new LoginVm();
        // The server is sent the MD5 of the seed password, as made by StandInServer.md5.
        vm.getLogin(phone, StandInServer.md5(StandInServer.SEED_PASSWORD));
        Loginbean.ObjBean.UserBean u = answer(vm.loginResult).data.getObj().getUser();
        return keep(u.getUserId(), u.getPersonName(), u.getUserType(), u.getPhotoUrl(), u.getOnlineToken());
    }

    /** Logs a WeChat ("1") or QQ ("2") account in through the app's ThirdloginVM, as LoginActivity does. */
    public static User thirdPartyLogin(String type, String openid, String unionid) throws Exception {
        start();
        ThirdloginVM vm = new ThirdloginVM();
        vm.getthirdLogin(type, openid, unionid, null);
        Thirdloginbean u = answer(vm.thirdloginResult).data.getObj();
        return keep(u.getUserId(), u.getPersonName(), u.getUserType(), u.getPhotoUrl(), u.getOnlineToken());
    }

    /**
     * Polls until the LiveData's value is non-null, so a result that was already posted returns at
     * once, and a value that never arrives ends in idleUntil's timeout.
     */
    private static <T> T answer(final LiveData<T> result) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getValue() != null;
            }
        });
        return result.getValue();
    }

    private static User keep(String id, String name, String type, String photo, String token) {
        User user = new User();
        user.setId(id);
        user.setPersonName(name);
        user.setUserType(type);
        user.setPhotoUrl(photo);
        user.setOnlineToken(token);
        // Saved into the global singleton, where it stays for later tests unless logOut clears it.
        LJXYGlobalVariables.getInstance().saveUser(user);
        return user;
    }

    /** Logs in on the app's login screen with phone and password and waits until the screen has finished. */
    public static void logInOn(final LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edt_username)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
        // tap also idles the looper; the wait then lasts until the screen is finishing, for up to
        // idleUntil's default time.
        tap(login.findViewById(R.id.button));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Logs the app's user out; the user cache is static and outlives a test. */
    public static void logOut() {
        LJXYGlobalVariables.getInstance().clearUser();
    }

    /** What the server holds: the JSON answer of one of its paths (name, value pairs as parameters). */
    public static JsonObject server(String path, String... parameters) throws Exception {
        StringBuilder url = new StringBuilder(start().baseUrl()).append(path);
        // Parameters are read in pairs, and a trailing name without a value is ignored. The first
        // pair opens the query with '?' unless the path already has one. For example, path /a with
        // x, 1, y, b c gives /a?x=1&y=b+c, since URLEncoder writes a space as +.
        for (int i = 0; i + 1 < parameters.length; i += 2) {
            url.append(i == 0 && path.indexOf('?') < 0 ? '?' : '&').append(parameters[i]).append('=')
                    .append(URLEncoder.encode(parameters[i + 1], "UTF-8"));
        }
        return new JsonParser().parse(fetch(url.toString())).getAsJsonObject();
    }

    /** The body of a page or an answer; the hosts that the code names are reached through the proxy setting. */
    public static String fetch(String url) throws Exception {
        start();
        InputStream in = new URL(url).openStream();
        try {
            // The \\A delimiter makes the whole stream a single token; an empty body has no token,
            // and next then throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            // Closed in finally, so the stream is released even when reading fails.
            in.close();
        }
    }

    /** The text of the latest toast, also of the app's icon toasts (their text view tv_toast_alert). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's icon toasts use a custom view whose text sits in tv_toast_alert. Plain toasts
        // have no such view and fall back to ShadowToast's recorded text.
        View view = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_alert);
        return view != null ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text showed since the toasts were last forgotten (ShadowToast.reset). */
    public static boolean showedToast(String text) {
        // The custom views of all shown toasts are searched first; if none matches,
        // ShadowToast.showedToast decides for plain toasts.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_alert);
            if (view != null && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** Waits until the latest toast says the text (an answer of the server). */
    public static void awaitToast(final String text) throws Exception {
        try {
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(toast());
                }
            });
        } catch (AssertionError timeout) {
            // The timeout is rethrown with both the expected text and the latest one, so the
            // failure says what was seen.
            throw new AssertionError("expected the toast \"" + text + "\" but it is \"" + toast() + "\"");
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Anything not VISIBLE, INVISIBLE as well as GONE, is skipped together with all its
        // children. Subclasses of TextView such as buttons and edit fields count too, and in this
        // depth-first order a parent's text comes before its children's.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
