package cn.com.teltevex.ljxy.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.view.AffirmorderActivity;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.model.bean.Loginbean;
import cn.com.teltevex.ljxy.common.login.model.bean.Thirdloginbean;
import cn.com.teltevex.ljxy.common.login.viewmodel.LoginVm;
import cn.com.teltevex.ljxy.common.login.viewmodel.ThirdloginVM;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.view.MineOrderListFragment;
import cn.com.teltevex.ljxy.order.view.OrderActivity;
import cn.com.teltevex.mobile.framework.base.util.MD5Util;
import stub.server.StandInServer;

/** Test helper for the order, payment, coupon and evaluation jobs: a student of their own, screens, the server. */
public final class OrderJobs {

    private static final AtomicInteger PHONES = new AtomicInteger(1370090000);

    private OrderJobs() {
    }

    /**
     * A new student on the stand-in server (coupons and orders like the seed user's), logged in through the
     * app's LoginVm as LoginActivity does.
     */
    public static User student() throws Exception {
        String phone = "1" + PHONES.incrementAndGet();
        AppServer.start().newStudent(phone);
        LoginVm vm = new LoginVm();
        vm.getLogin(phone, MD5Util.getMD5Str(StandInServer.SEED_PASSWORD, 1));
        Loginbean.ObjBean.UserBean u = answer(vm.loginResult).data.getObj().getUser();
        return save(u.getUserId(), u.getPersonName(), u.getUserType(), u.getPhotoUrl(), u.getOnlineToken());
    }

    /** A new WeChat user (no phone), logged in through the app's ThirdloginVM as LoginActivity does. */
    public static User wechatUser() throws Exception {
        String key = "wx-test-" + PHONES.incrementAndGet();
        AppServer.start();
        ThirdloginVM vm = new ThirdloginVM();
        vm.getthirdLogin("1", key, key, null);
        Thirdloginbean u = answer(vm.thirdloginResult).data.getObj();
        return save(u.getUserId(), u.getPersonName(), u.getUserType(), u.getPhotoUrl(), u.getOnlineToken());
    }

    private static <T> T answer(final LiveData<T> result) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getValue() != null;
            }
        });
        return result.getValue();
    }

    private static User save(String id, String name, String type, String photo, String token) {
        User user = new User();
        user.setId(id);
        user.setPersonName(name);
        user.setUserType(type);
        user.setPhotoUrl(photo);
        user.setOnlineToken(token);
        LJXYGlobalVariables.getInstance().saveUser(user);
        return user;
    }

    /** The app from its launcher, on the Mine tab. */
    public static MainActivity mineTab() throws Exception {
        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_mine);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The app from its launcher: the course tab, all courses, then the detail of the named course. */
    public static CourseDetailActivity openCourse(String name) throws Exception {
        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_course);
        ShadowLooper.idleMainLooper();
        click(main.findViewById(R.id.tv_course_category_all));
        CourseListActivity list = follow(main, CourseListActivity.class);
        click(row((RecyclerView) list.findViewById(R.id.rv_course_list), name));
        return follow(list, CourseDetailActivity.class);
    }

    /** My orders, from the Mine tab, once the tab counts are shown. */
    public static OrderActivity myOrders() throws Exception {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.rl_mine_order));
        OrderActivity orders = follow(main, OrderActivity.class);
        waitShown(orders.findViewById(R.id.tab), "全部(3)");
        return orders;
    }

    /** The list of the order tab whose type argument is this (null = all, "3" paid, "1" unpaid, "4" to evaluate). */
    public static RecyclerView orderTab(OrderActivity orders, String type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            String arg = f.getArguments() == null ? null : f.getArguments().getString("ARGUMENT_STR_TYPE");
            if (f instanceof MineOrderListFragment && (type == null ? arg == null : type.equals(arg))) {
                return (RecyclerView) f.getView().findViewById(R.id.recycle_order_list);
            }
        }
        throw new AssertionError("no order tab " + type);
    }

    /** The id of the student's order of this course, as the server holds it. */
    public static String orderOf(User user, String courseId) throws Exception {
        for (JsonElement row : server("tradeFrontApp/getFrontTradeList", "page", "1", "rows", "10", "userId", user.getId())
                .getAsJsonArray("rows")) {
            if (courseId.equals(row.getAsJsonObject().get("courseId").getAsString())) {
                return row.getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    /** The order screen of a paid recorded course, from its detail's "立即报名" (after openCourse). */
    public static AffirmorderActivity buy(String course) throws Exception {
        CourseDetailActivity detail = openCourse(course);
        waitText((TextView) detail.findViewById(R.id.tv_course_title), course);
        click(detail.findViewById(R.id.tv_course_detail_enroll));
        return follow(detail, AffirmorderActivity.class);
    }

    /** Builds the activity that the given one starts next (waiting for it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(final Activity from, Class<T> type) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until the view shows the text. */
    public static void waitText(final TextView view, final String text) throws Exception {
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(view.getText().toString());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + text + "\" but the view shows \"" + view.getText() + "\"");
        }
    }

    /** The row of the list that shows the text, scrolled into view (waiting for it). */
    public static View row(final RecyclerView list, final String text) throws Exception {
        final View[] found = new View[1];
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                    for (int i = 0; i < n && found[0] == null; i++) {
                        list.scrollToPosition(i);
                        ShadowLooper.idleMainLooper();
                        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
                        if (vh != null && texts(vh.itemView).contains(text)) {
                            found[0] = vh.itemView;
                        }
                    }
                    return found[0] != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row shows \"" + text + "\"");
        }
        return found[0];
    }

    /** The shown texts of a view and its children. */
    public static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        collect(v, l);
        return l;
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Waits until the view (and its children) shows the text. */
    public static void waitShown(final View v, final String text) throws Exception {
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(v).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + text + "\" among " + texts(v));
        }
    }

    /** Waits until the latest toast says the text. */
    public static void waitToast(final String text) throws Exception {
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(toast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected the toast \"" + text + "\" but it is \"" + toast() + "\"");
        }
    }

    /** The text of the latest toast: a plain one, or an IconToast's text view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        View v = t.getView();
        TextView text = v == null ? null : (TextView) v.findViewById(R.id.tv_toast_alert);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A click as a user makes it, after which the main looper runs: ButterKnife's click listeners ignore
     * further clicks until a runnable that they post has run.
     */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for up to the given time. */
    public static void await(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** A tap (down, up) at the middle of the view, for views that act on touch rather than on click. */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** What the server holds: the JSON answer of one of its paths (name, value pairs as parameters). */
    public static JsonObject server(String path, String... params) throws Exception {
        StringBuilder q = new StringBuilder(AppServer.start().baseUrl()).append(path).append('?');
        for (int i = 0; i + 1 < params.length; i += 2) {
            q.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection(Proxy.NO_PROXY);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
