/*
 * Follows a logged-in seed user from the Mine tab into MineCourseListActivity, checks the server's
 * courses in the list, narrows it with the category, type and status dropdowns, and opens the live
 * course's learning page. The static helpers are shared with the error and calendar tests in this
 * package. They wait on the adapter's data rather than on laid-out rows, because the data changes
 * before the RecyclerView draws it.
 */
package cn.com.teltevex.ljxy.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.view.MineCourseDetailActivity;
import stub.server.StandInServer;

/** My courses: Mine tab → MineCourseListActivity (token check) → filtered list → the learning page. */
@RunWith(RobolectricTestRunner.class)
public class MineCourseListJobTest {

    @After
    public void logout() {
        AppServer.logOut();
    }

    /**
     * String.valueOf makes each id comparable with the String ids of StandInServer, whatever type
     * getId returns.
     */
    static List<String> ids(MineCourseListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Course c : adapter.getData()) out.add(String.valueOf(c.getId()));
        return out;
    }

    /** Waits until the list holds exactly these course ids. */
    static void showsOnly(final MineCourseListAdapter adapter, final String... courseIds) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // List equality, so order counts as well as content; passing no ids means the list
                // must be empty.
                return ids(adapter).equals(Arrays.asList(courseIds));
            }
        });
    }

    /** Waits until the list holds the first course and none of the others (the user may have more courses). */
    static void showsWithout(final MineCourseListAdapter adapter, final String courseId, final String... notShown) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> ids = ids(adapter);
                // Any unwanted id fails the check at once, before the wanted one is looked for.
                for (String other : notShown) if (ids.contains(other)) return false;
                return ids.contains(courseId);
            }
        });
    }

    /** Opens my courses from the Mine tab of a freshly started app and waits for the first page. */
    static MineCourseListActivity open() throws Exception {
        final Intent start = AppServer.openFromMine(R.id.rl_mine_course);
        // Without a logged-in user openFromMine yields the login intent, so this assert catches a
        // caller that did not log in.
        assertEquals(MineCourseListActivity.class.getName(), start.getComponent().getClassName());
        final MineCourseListActivity page = AppServer.show(MineCourseListActivity.class, start);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = page.findViewById(R.id.rv_course_list);
                // An empty list still counts its empty view as one item, so more than 1 waits for
                // at least two real rows.
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1;
            }
        });
        return page;
    }

    @Test
    public void myCoursesFilteredThenLearningPage() throws Exception {
        AppServer.login(StandInServer.SEED_PHONE);
        MineCourseListActivity page = open();
        RecyclerView rv = page.findViewById(R.id.rv_course_list);
        MineCourseListAdapter adapter = (MineCourseListAdapter) rv.getAdapter();
        // the seed user's courses on the server: bought recorded, enrolled free, bought live
        assertTrue(ids(adapter).containsAll(Arrays.asList(StandInServer.BOUGHT_COURSE_ID,
                StandInServer.ENROLLED_FREE_COURSE_ID, StandInServer.LIVE_COURSE_ID)));
        // Runs the pending layout so the first child is bound before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(adapter.getData().get(0).getCourseName(),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_coursename_tj_item)).getText().toString());

        View drop = page.findViewById(R.id.custom_drop_select);
        // 编程开发 keeps the bought recorded course and drops the enrolled free and live ones.
        CatalogueSteps.pick(drop, R.id.rl_left_select_button, "编程开发");
        showsWithout(adapter, StandInServer.BOUGHT_COURSE_ID, StandInServer.ENROLLED_FREE_COURSE_ID, StandInServer.LIVE_COURSE_ID);
        CatalogueSteps.pick(drop, R.id.rl_left_select_button, "全部");
        CatalogueSteps.pick(drop, R.id.rl_center_select_button, "直播");
        // The status dropdown only becomes visible once the type is 直播.
        assertEquals(View.VISIBLE, drop.findViewById(R.id.rl_right_select_button).getVisibility());
        CatalogueSteps.pick(drop, R.id.rl_right_select_button, "进行中");
        // 进行中 keeps the live course and drops the two recorded ones.
        showsWithout(adapter, StandInServer.LIVE_COURSE_ID, StandInServer.BOUGHT_COURSE_ID, StandInServer.ENROLLED_FREE_COURSE_ID);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The row is found through the live course's adapter position, not its place on screen.
        View row = rv.findViewHolderForAdapterPosition(ids(adapter).indexOf(StandInServer.LIVE_COURSE_ID)).itemView;
        assertEquals("直播", ((TextView) row.findViewById(R.id.tv_coursecategory_tj_item)).getText().toString());
        assertEquals("已结束1课节", ((TextView) row.findViewById(R.id.tv_coursemsg_tj_item)).getText().toString());
        Course live = adapter.getData().get(ids(adapter).indexOf(StandInServer.LIVE_COURSE_ID));
        // The row's texts in layout order: name, type, second category, lesson progress, lesson
        // count and time info.
        assertEquals(Arrays.asList(live.getCourseName(), "直播", live.getCategoryName2(), "已结束1课节",
                "共" + live.getPeriodNum() + "节课", live.getTimeInfoStr()), AppServer.texts(row));

        row.performClick();
        final MineCourseDetailActivity detail = AppServer.follow(page, MineCourseDetailActivity.class);
        // The learning page receives the course id as a string extra.
        assertEquals(StandInServer.LIVE_COURSE_ID, detail.getIntent().getStringExtra("courseId"));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppServer.texts(detail.getWindow().getDecorView()).contains("产品经理直播训练营");
            }
        });
        // the server's three lessons of the live course, the first one ended with playbacks
        List<String> shown = AppServer.texts(detail.getWindow().getDecorView());
        // 共3节 is the lesson count, and 观看回放 appears for the ended lesson's playback.
        assertTrue(shown.contains("共3节"));
        assertTrue(shown.contains("观看回放"));
    }
}
