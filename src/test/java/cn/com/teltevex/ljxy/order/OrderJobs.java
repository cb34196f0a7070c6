/*
 * Shared steps for the order tests: student() and wechatUser() each register and log in a new
 * account, and the navigation helpers launch the app and drive it screen by screen through
 * AppServer. Each navigation helper returns the activity that its last tap started. The wait
 * helpers poll through AppServer.idleUntil and replace its AssertionError with one that quotes
 * what the screen showed. myOrders() waits for three orders, so it must come after student().
 * row() and orderTab() read views only after the lists have data.
 */
package cn.com.teltevex.ljxy.order;

import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.view.AffirmorderActivity;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.view.MineOrderListFragment;
import cn.com.teltevex.ljxy.order.view.OrderActivity;

/** Test helper for the order, payment, coupon and evaluation jobs: a student of their own, and their screens. */
public final class OrderJobs {

    /**
     * One counter feeds both phone numbers and WeChat keys, so no two accounts made in a run share
     * a suffix. The atomic increment keeps values distinct even across threads.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1370090000);

    private OrderJobs() {
    }

    /**
     * A new student on the stand-in server (coupons and orders like the seed user's), logged in through the
     * app's LoginVm as LoginActivity does.
     */
    public static User student() throws Exception {
        // The first call gives "1" + 1370090001, which is "11370090001". Every later call gives a
        // larger, unused number.
        String phone = "1" + PHONES.incrementAndGet();
        // The account is created on the server before login runs against that phone.
        AppServer.start().newStudent(phone);
        return AppServer.login(phone);
    }

    /** A new WeChat user (no phone), logged in through the app's ThirdloginVM as LoginActivity does. */
    public static User wechatUser() throws Exception {
        // The same key serves as both openid and unionid, so each call presents an account the
        // server has not seen. "1" is passed as the platform type.
        String key = "wx-test-" + PHONES.incrementAndGet();
        return AppServer.thirdPartyLogin("1", key, key);
    }

    /** The app from its launcher: the course tab, then all courses. */
    public static CourseListActivity allCourses() throws Exception {
        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_course);
        // Selecting a tab takes effect through the main looper. Idling it lets the course tab's
        // views attach before the all-courses link is looked up.
        ShadowLooper.idleMainLooper();
        AppServer.tap(main.findViewById(R.id.tv_course_category_all));
        return AppServer.follow(main, CourseListActivity.class);
    }

    /** The app from its launcher: the course tab, all courses, then the detail of the named course. */
    public static CourseDetailActivity openCourse(String name) throws Exception {
        CourseListActivity list = allCourses();
        // row() waits for the named course to appear and scrolls it into view, so the tap lands on
        // a laid-out item.
        AppServer.tap(row((RecyclerView) list.findViewById(R.id.rv_course_list), name));
        return AppServer.follow(list, CourseDetailActivity.class);
    }

    /** My orders, from the Mine tab, once the tab counts are shown. */
    public static OrderActivity myOrders() throws Exception {
        MainActivity main = AppServer.mineTab(AppServer.launch());
        AppServer.tap(main.findViewById(R.id.rl_mine_order));
        OrderActivity orders = AppServer.follow(main, OrderActivity.class);
        // Seeing "全部(3)" shows the counts have loaded. It also ties this helper to a user holding
        // exactly three orders.
        waitShown(orders.findViewById(R.id.tab), "全部(3)");
        return orders;
    }

    /** The list of the order tab whose type argument is this (null = all, "3" paid, "1" unpaid, "4" to evaluate). */
    public static RecyclerView orderTab(OrderActivity orders, String type) {
        // Tabs are matched by their ARGUMENT_STR_TYPE argument, not by position. A null type
        // matches only a fragment with no argument, which is the all tab.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            String arg = f.getArguments() == null ? null : f.getArguments().getString("ARGUMENT_STR_TYPE");
            if (f instanceof MineOrderListFragment && (type == null ? arg == null : type.equals(arg))) {
                return (RecyclerView) f.getView().findViewById(R.id.recycle_order_list);
            }
        }
        // Failing here keeps a wrong type from passing as an empty list.
        throw new AssertionError("no order tab " + type);
    }

    /** The id of the student's order of this course, as the server holds it. */
    public static String orderOf(User user, String courseId) throws Exception {
        // Only page 1 with 10 rows is read, so an order beyond the tenth returns null.
        for (JsonElement row : AppServer.server("tradeFrontApp/getFrontTradeList", "page", "1", "rows", "10", "userId", user.getId())
                .getAsJsonArray("rows")) {
            if (courseId.equals(row.getAsJsonObject().get("courseId").getAsString())) {
                return row.getAsJsonObject().get("id").getAsString();
            }
        }
        // Returns null when the user has no order for that course, for example after deleteTrade.
        return null;
    }

    /** The order screen of a paid recorded course, from its detail's "立即报名" (after openCourse). */
    public static AffirmorderActivity buy(String course) throws Exception {
        CourseDetailActivity detail = openCourse(course);
        // The enroll tap waits until the detail shows this course's title.
        waitText((TextView) detail.findViewById(R.id.tv_course_title), course);
        AppServer.tap(detail.findViewById(R.id.tv_course_detail_enroll));
        return phoneAnswered(AppServer.follow(detail, AffirmorderActivity.class));
    }

    /** Waits until the order screen shows the phone check's answer, which its submit button reads. */
    public static AffirmorderActivity phoneAnswered(AffirmorderActivity affirm) throws Exception {
        final TextView phone = affirm.findViewById(R.id.user_phone);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The "电话: " prefix appears once the phone check has answered.
                return phone.getText().toString().startsWith("电话: ");
            }
        });
        return affirm;
    }

    /** Waits until the view shows the text. */
    public static void waitText(final TextView view, final String text) throws Exception {
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Requires exact equality with the whole text, not a substring.
                    return text.equals(view.getText().toString());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + text + "\" but the view shows \"" + view.getText() + "\"");
        }
    }

    /** The row of the list that shows the text, scrolled into view (waiting for it). */
    public static View row(final RecyclerView list, final String text) throws Exception {
        // A one-slot array lets the anonymous Callable hand back the view it found.
        final View[] found = new View[1];
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // A list with no adapter yet counts as zero rows, so the poll keeps retrying
                    // instead of throwing.
                    int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                    // Each position is scrolled to and laid out before its holder is looked up,
                    // because a RecyclerView holds views only for rows on screen. The loop stops
                    // at the first match.
                    for (int i = 0; i < n && found[0] == null; i++) {
                        list.scrollToPosition(i);
                        ShadowLooper.idleMainLooper();
                        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
                        // The text must equal one of the row's shown texts. A substring is not
                        // enough.
                        if (vh != null && AppServer.texts(vh.itemView).contains(text)) {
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

    /** Waits until the view (and its children) shows the text. */
    public static void waitShown(final View v, final String text) throws Exception {
        try {
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppServer.texts(v).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected \"" + text + "\" among " + AppServer.texts(v));
        }
    }

    /** A tap (down, up) at the middle of the view, for views that act on touch rather than on click. */
    public static void touch(View v) {
        // Down and up share down time t, and the up comes 50 ms later, so this reads as one short
        // press. The coordinates are the view's own centre.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        // Events from obtain are pooled, so they are recycled once both have been dispatched.
        down.recycle();
        up.recycle();
    }
}
