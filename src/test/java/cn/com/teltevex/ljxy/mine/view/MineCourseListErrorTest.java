/*
 * Covers the paths into my courses and the live calendar where nothing ordinary comes back: no
 * logged-in user, a token the server refuses, filter combinations with no match, and calendar days
 * with no live lesson. In the token case the test saves a token the server did not issue, expects
 * MineCourseListActivity to drop the login and start LoginActivity for a result, then logs in
 * again and hands back the success result so the page builds its tabs. It reuses helpers from
 * MineCourseListJobTest and MineLiveCalendarJobTest, and offers emptyView for checking empty
 * lists.
 */
package cn.com.teltevex.ljxy.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYConstant;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.CalendarPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import stub.server.StandInServer;

/** The checks my courses and the live calendar rest on: the login gate, a stale token, filters and days with nothing. */
@RunWith(RobolectricTestRunner.class)
public class MineCourseListErrorTest {

    /**
     * Every test here logs in, so logging out afterwards stops the next test from starting with
     * this test's user.
     */
    @After
    public void logout() {
        AppServer.logOut();
    }

    @Test
    public void loginGateAndStaleTokenLeadToLoginThenTheListLoads() throws Exception {
        StandInServer server = AppServer.start();
        // not logged in: the Mine tab sends to the login page first
        LJXYGlobalVariables.getInstance().clearUser();
        assertEquals(LoginActivity.class.getName(),
                AppServer.openFromMine(R.id.rl_mine_course).getComponent().getClassName());

        // the token of an older login: the server refuses it, the page asks for a new login
        User user = AppServer.login(StandInServer.SEED_PHONE);
        String userId = user.getId();
        // Saves locally a token the server did not issue for this user, so the page's first
        // request carries it.
        user.setOnlineToken("older-login");
        LJXYGlobalVariables.getInstance().saveUser(user);
        Intent intent = AppServer.openFromMine(R.id.rl_mine_course);
        final MineCourseListActivity page = AppServer.show(MineCourseListActivity.class, intent);
        // The refused request ends the local login and starts the login page for a result, using
        // the token request code.
        AppServer.awaitToast("登录已过期，请重新登录");
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(LJXYConstant.ACTIVITY_REQUEST_CODE_LOGIN_TOKEN, login.requestCode);
        final ViewPager tabs = page.findViewById(R.id.vp_mine_course);
        // The course pager has no adapter yet, because the tabs are built only after a login
        // succeeds.
        assertNull(tabs.getAdapter());

        // logged in again: the page builds its tabs and lists the courses the server holds for the user
        AppServer.login(StandInServer.SEED_PHONE);
        // The new login carries the server's newest token for this user, not the refused one.
        assertEquals(server.latestToken(userId), LJXYGlobalVariables.getInstance().getUser().getOnlineToken());
        // Hands back the result as if LoginActivity had finished with success, which makes the
        // page load again.
        shadowOf(page).receiveResult(login.intent, LJXYConstant.ACTIVITY_RESULT_CODE_LOGIN_SUCCESS, null);
        // The list must both exist and contain the bought course, which shows the reload used the
        // new token.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = page.findViewById(R.id.rv_course_list);
                return tabs.getAdapter() != null && rv != null && rv.getAdapter() != null
                        && MineCourseListJobTest.ids((MineCourseListAdapter) rv.getAdapter()).contains(StandInServer.BOUGHT_COURSE_ID);
            }
        });
    }

    @Test
    public void filtersAndDaysWithNothingShowTheEmptyViews() throws Exception {
        AppServer.login(StandInServer.SEED_PHONE);
        MineCourseListActivity page = MineCourseListJobTest.open();
        RecyclerView rv = page.findViewById(R.id.rv_course_list);
        MineCourseListAdapter adapter = (MineCourseListAdapter) rv.getAdapter();
        View drop = page.findViewById(R.id.custom_drop_select);
        // no live course has ended yet
        CatalogueSteps.pick(drop, R.id.rl_center_select_button, "直播");
        // With 直播 only, the live course is listed and the bought recorded course is not.
        MineCourseListJobTest.showsWithout(adapter, StandInServer.LIVE_COURSE_ID, StandInServer.BOUGHT_COURSE_ID);
        CatalogueSteps.pick(drop, R.id.rl_right_select_button, "已结束");
        // Adding 已结束 leaves nothing, because the live course has not ended; passing no ids means
        // exactly no rows.
        MineCourseListJobTest.showsOnly(adapter);
        // The adapter's single item is then the empty view, reading 暂无数据.
        AppServer.idleUntil(emptyView(adapter, "暂无数据"));

        // the calendar: a day without lives is not marked and its page says so
        ((ViewPager) page.findViewById(R.id.vp_mine_course)).setCurrentItem(1);
        final ViewPager days = page.findViewById(R.id.vp_live_calendar);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return days.getAdapter() != null;
            }
        });
        List<CalendarPagerTitleView> titles = MineLiveCalendarJobTest.dayTitles(page.findViewById(R.id.custom_live_calendar_indicator));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int free = today;
        // Counts down from the last day, so free ends as the smallest unmarked day; today is
        // marked, so free equal to today means every day was marked and the assert fails. For
        // example, with days 2 and 5 unmarked, free ends as 2.
        for (int d = titles.size(); d >= 1; d--) {
            if (!MineLiveCalendarJobTest.marked(titles.get(d - 1))) free = d;
        }
        assertTrue(free != today);
        // Title index 0 is day 1, and the day pager follows the same order, so day free is item
        // free - 1.
        titles.get(free - 1).performClick();
        assertEquals(free - 1, days.getCurrentItem());
        final MineCourseListActivity host = page;
        final int day = free;
        // dayPage returns null until the pager has made that day's page, so the wait covers the
        // fragment, its list and the empty view reading 当天没有直播课程.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MineLiveCalendarFragment f = MineLiveCalendarJobTest.dayPage(host, day);
                RecyclerView lives = f == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_live_calendar_courses);
                return lives != null && lives.getAdapter() != null
                        && emptyView((BaseQuickAdapter<?, ?>) lives.getAdapter(), "当天没有直播课程").call();
            }
        });
    }

    /** The list shows the empty view the screen set, with this text, in place of rows. */
    public static Callable<Boolean> emptyView(final BaseQuickAdapter<?, ?> adapter, final String text) {
        // Returns a condition rather than an answer, so callers can pass it to idleUntil, which
        // checks it again until the list settles.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // BaseQuickAdapter counts the empty view as one item, so empty data with an item
                // count of 1 means the empty view is the only row.
                return adapter.getData().isEmpty() && adapter.getItemCount() == 1 && adapter.getEmptyView() != null
                        && AppServer.texts(adapter.getEmptyView()).contains(text);
            }
        };
    }
}
