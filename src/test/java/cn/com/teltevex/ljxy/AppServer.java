package cn.com.teltevex.ljxy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.head.HeadActivity;
import cn.com.teltevex.ljxy.common.head.LoginheadActivity;
import stub.server.StandInServer;

/** Test helper: one stand-in server for the test JVM, the app's start, and waiting on the main looper. */
public final class AppServer {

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
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty(DataManager.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Starts the app from its launcher as a user does: splash, the guide on a first run, then MainActivity. */
    public static MainActivity launch() throws Exception {
        start();
        LoginheadActivity splash = Robolectric.buildActivity(LoginheadActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HeadActivity head = Robolectric.buildActivity(HeadActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent main = shadowOf(head).getNextStartedActivity();
        if (main == null) {
            ((ViewPager) head.findViewById(R.id.viewpager)).setCurrentItem(2, false);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            main = shadowOf(head).getNextStartedActivity();
        }
        mainController = Robolectric.buildActivity(MainActivity.class, main).setup();
        return mainController.get();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
