/*
 * Checks the home tab's contents and refresh behaviour. The first test waits for the sections to
 * load and checks them. It pages the series list with "load one more" and refreshes by calling the
 * pull listener directly. It compares server click counters before and after course taps. The
 * second test points the base URL at a closed port, refreshes, and expects a warning toast while
 * the loaded rows stay; the URL is restored in finally so later tests can reach the server.
 */
package cn.com.teltevex.ljxy.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.mobile.framework.base.widget.banner.LoopViewPager;
import stub.server.StandInServer;

/** Job 4: the home tab's contents, "load one more", pull to refresh, and a course tap that counts a click. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** What the pull gesture ends in: the layout's refresh listener is called. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener through reflection and calls onRefresh directly; this call
        // does not start the spinner, so any spinner shown afterwards is the app's own doing.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void awaitSeries(final RecyclerView series, final String first) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The series list is paged, so its first course name shows which page is loaded.
                return series.getAdapter() != null && series.getAdapter().getItemCount() > 0
                        && first.equals(CatalogueSteps.courseNames(series).get(0));
            }
        });
    }

    @Test
    public void homeShowsSectionsLoadsMoreRefreshesAndCountsCourseTaps() throws Exception {
        StandInServer server = AppServer.start();
        final MainActivity main = AppServer.launch();
        RecyclerView recommended = main.findViewById(R.id.rv_recommend_course);
        RecyclerView todayLives = main.findViewById(R.id.rv_today_lives);
        RecyclerView series = main.findViewById(R.id.rl_series_list);
        CatalogueSteps.awaitRows(recommended, 4);
        CatalogueSteps.awaitRows(todayLives, 2);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CatalogueSteps.shows(main, "星辰科技有限公司") && CatalogueSteps.shows(main, "互联网产品");
            }
        });

        // Compared as sets, so the order of the recommended courses does not matter.
        assertEquals(new HashSet<>(Arrays.asList("产品经理入门：从0到1", "Axure原型设计实战", "Java零基础到就业", "产品经理直播训练营")),
                new HashSet<>(CatalogueSteps.courseNames(recommended)));
        // the banner has the server's pictures and loops (one picture would not)
        assertTrue(((LoopViewPager) main.findViewById(R.id.custom_banner_view)).getAdapter().getCount() > 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_today_now_live).getVisibility());
        assertEquals("Java直播进阶班", CatalogueSteps.text(main.findViewById(R.id.ll_course_live_home_root), R.id.tv_course_live_coursename_item1));
        assertEquals("Excel高效办公", CatalogueSteps.text(main.findViewById(R.id.ll_course_record_home_root), R.id.tv_course_record_coursename_item1));
        assertTrue(CatalogueSteps.shows(main, "UI设计") && CatalogueSteps.shows(main, "编程开发"));
        // a quick category label opens its own course list
        CatalogueSteps.tapText((View) main.findViewById(R.id.ll_hlwcp).getParent(), "UI设计");
        assertEquals("UI设计", AppServer.started(main, CourseListActivity.class).getStringExtra("courseCategoryNameStr"));
        assertTrue(CatalogueSteps.shows(main, "蓝海设计工作室"));

        // series: two a page, "load one more" shows the next two
        awaitSeries(series, "Java零基础到就业");
        assertEquals(Arrays.asList("Java零基础到就业", "交互设计精讲"), CatalogueSteps.courseNames(series));
        for (View row : new View[]{CatalogueSteps.row(recommended, 0), CatalogueSteps.row(series, 0)}) {
            // For both a recommended and a series row, the categoryname view shows a lesson count
            // such as "12节课" and the periodcount view is empty.
            assertTrue(CatalogueSteps.text(row, R.id.tv_coursemsg_item_categoryname).matches("\\d+节课"));
            assertEquals("", CatalogueSteps.text(row, R.id.tv_coursemsg_item_periodcount));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.load_one_more).getVisibility());
        AppServer.tap(main.findViewById(R.id.load_one_more));
        awaitSeries(series, "Axure原型设计实战");
        // The next page replaces the shown one rather than being appended: two names only.
        assertEquals(Arrays.asList("Axure原型设计实战", "产品经理入门：从0到1"), CatalogueSteps.courseNames(series));

        // pull to refresh loads the first page again; the spinner stops once the answers are in
        final SwipeRefreshLayout refresh = main.findViewById(R.id.srl_refresh_root);
        pull(refresh);
        // Still refreshing right after the pull, until the answers arrive.
        assertTrue(refresh.isRefreshing());
        awaitSeries(series, "Java零基础到就业");
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });

        // a tap on a recommended course counts a click on the server and opens the course
        int row = CatalogueSteps.courseNames(recommended).indexOf("Axure原型设计实战");
        // Click count before the tap; the poll below waits for exactly one more.
        final int clicks = server.courseClicks(StandInServer.PAID_COURSE_ID);
        CatalogueSteps.tapRow(recommended, row);
        Intent detail = AppServer.started(main, CourseDetailActivity.class);
        assertEquals(StandInServer.PAID_COURSE_ID, detail.getStringExtra("courseId"));
        assertEquals("00", detail.getStringExtra("courseType"));
        // A final copy, so the anonymous Callable can capture it.
        final StandInServer s = server;
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return s.courseClicks(StandInServer.PAID_COURSE_ID) == clicks + 1;
            }
        });

        // a tap on today's live course opens it without counting a click
        int liveClicks = server.courseClicks(StandInServer.FREE_LIVE_COURSE_ID);
        int liveRow = -1;
        // Keeps the last row with the matching name; liveRow stays -1 if there is none.
        for (int i = 0; i < todayLives.getAdapter().getItemCount(); i++) {
            if ("UI设计直播公开课".equals(CatalogueSteps.text(CatalogueSteps.row(todayLives, i), R.id.tv_today_live_coursename_item))) {
                liveRow = i;
            }
        }
        CatalogueSteps.tapRow(todayLives, liveRow);
        assertEquals(StandInServer.FREE_LIVE_COURSE_ID,
                AppServer.started(main, CourseDetailActivity.class).getStringExtra("courseId"));
        // Nothing can be polled for when proving no click arrives, so a fixed wait plus a looper
        // drain gives any request time to land.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(liveClicks, server.courseClicks(StandInServer.FREE_LIVE_COURSE_ID));
    }

    @Test
    public void refreshWithoutTheServerWarnsAndKeepsWhatIsShown() throws Exception {
        MainActivity main = AppServer.launch();
        RecyclerView recommended = main.findViewById(R.id.rv_recommend_course);
        CatalogueSteps.awaitRows(recommended, 4);
        // Port 0 picks a free port and closing it frees the port again, so connections to it are
        // refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        String baseUrl = System.getProperty(DataManager.BASE_URL_PROPERTY);
        // Requests made while the property points here fail to connect.
        System.setProperty(DataManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        try {
            SwipeRefreshLayout refresh = main.findViewById(R.id.srl_refresh_root);
            pull(refresh);
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppServer.toast() != null;
                }
            });
            assertEquals("网络错误，请稍后重试", AppServer.toast());
            // The four rows loaded before the failure are still shown.
            assertEquals(4, recommended.getAdapter().getItemCount());
            assertTrue(CatalogueSteps.shows(main, "星辰科技有限公司"));
            // Six simulated seconds later, the spinner must have stopped despite the failed
            // refresh.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertFalse(refresh.isRefreshing());
        } finally {
            System.setProperty(DataManager.BASE_URL_PROPERTY, baseUrl);
        }
    }
}
