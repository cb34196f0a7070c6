package cn.com.teltevex.ljxy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import cn.com.teltevex.ljxy.common.DataManager;
import stub.server.StandInServer;

/** Test helper: one stand-in server for the test JVM, and waiting on the main looper for answers. */
public final class AppServer {

    private static StandInServer server;

    private AppServer() {
    }

    /** Starts the stand-in server once and points the app's base URL setting at it. */
    public static synchronized StandInServer start() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty(DataManager.BASE_URL_PROPERTY, server.baseUrl());
        return server;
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
