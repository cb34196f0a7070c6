package cn.com.teltevex.ljxy.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.personinfo.MineFragment;
import stub.server.StandInServer;

/**
 * Test helper of the account jobs: fresh accounts on the stand-in server (so that no test changes the seed
 * user), a login through the server's password login, and the way from MainActivity to the Mine tab.
 */
public final class AccountFixture {

    public static final String PASSWORD = StandInServer.SEED_PASSWORD;

    private static int next = 1;

    private AccountFixture() {
    }

    /** Registers a new account (password {@link #PASSWORD}) through the server's SMS code and register paths. */
    public static String newAccount() throws Exception {
        StandInServer server = AppServer.start();
        String phone = freePhone();
        call("userApp/androidSendRandomCode?phoneNum=" + phone);
        JsonObject r = call("userApp/androidRegister?phoneNum=" + phone + "&pwd=" + StandInServer.md5(PASSWORD)
                + "&randomCode=" + server.lastSmsCode(phone));
        if (!"true".equals(r.get("isSuccess").getAsString())) {
            throw new AssertionError("register failed: " + r);
        }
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

    /** Logs the account in on the server (a new token supersedes the one before) and returns the app's user. */
    public static User serverLogin(String phone, String password) throws Exception {
        JsonObject u = call("userApp/passWordLogin?userName=" + phone + "&pwd=" + StandInServer.md5(password))
                .getAsJsonObject("obj").getAsJsonObject("user");
        User user = new User();
        user.setId(u.get("userId").getAsString());
        user.setPersonName(u.get("personName").getAsString());
        user.setUserType(u.get("userType").getAsString());
        user.setPhotoUrl(u.get("photoUrl").getAsString());
        user.setOnlineToken(u.get("onlineToken").getAsString());
        return user;
    }

    /** Logs the account in and saves the user as the app's login does. */
    public static User loggedIn(String phone) throws Exception {
        User user = serverLogin(phone, PASSWORD);
        LJXYGlobalVariables.getInstance().saveUser(user);
        return user;
    }

    /** GET on the stand-in server; returns the JSON answer. */
    public static JsonObject call(String pathAndQuery) throws Exception {
        URL url = new URL(AppServer.start().baseUrl() + pathAndQuery.replace(" ", URLEncoder.encode(" ", "UTF-8")));
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }

    /** Switches MainActivity to the Mine tab and returns its fragment. */
    public static MineFragment mineTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_mine);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps a view of the Mine tab that starts a screen and builds that screen. */
    public static <T extends android.app.Activity> T open(MainActivity main, int viewId, Class<T> screen) {
        main.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Logs in on the app's login screen with phone and password and waits until it has finished. */
    public static void logInOn(final LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edt_username)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
        tap(login.findViewById(R.id.button));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** A user's tap: the click, then the main looper (ButterKnife's debouncing lets the next tap through). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast, a plain one or the app's IconToast (a view with tv_toast_alert). */
    public static String toastText() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() != null && t.getView().findViewById(R.id.tv_toast_alert) != null) {
            return ((android.widget.TextView) t.getView().findViewById(R.id.tv_toast_alert)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Course tab, "全部": the course list, filled from the server. */
    public static CourseListActivity courseList(MainActivity main) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_course);
        ShadowLooper.idleMainLooper();
        tap(main.findViewById(R.id.tv_course_category_all));
        CourseListActivity list = follow(main, CourseListActivity.class);
        final RecyclerView rv = list.findViewById(R.id.rv_course_list);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2;
            }
        });
        return list;
    }

    /** Taps the course of the list with this id. */
    public static void tapCourse(CourseListActivity list, String courseId) {
        RecyclerView rv = list.findViewById(R.id.rv_course_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (courseId.equals(String.valueOf(((Course) adapter.getData().get(i)).getId()))) {
                rv.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                tap(rv.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        throw new AssertionError("course " + courseId + " not in the list");
    }

    /** Follows the screen that an activity started. */
    public static <T extends android.app.Activity> T follow(final android.app.Activity from, Class<T> screen)
            throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
