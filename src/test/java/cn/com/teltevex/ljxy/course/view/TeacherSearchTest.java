/*
 * Checks the teacher search. The home bar is switched to teachers, and the search screen builds a
 * ViewPager whose teacher lists are filled from StandInServer per category and filtered by the
 * typed name. Tabs are found by the category id in their fragment arguments, and lists are read
 * through the adapter's data and each row's teacher_name text, polling until they match. Tapping a
 * row's live or recorded course link, or the row itself, must start the matching screen with the
 * server's ids. A teacher without a live course gets a toast instead. A second test caps the
 * server's category list and checks the tab count.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.teacherinfo.view.TeacherinfoActivity;
import stub.server.StandInServer;

/** Job 8: searching teachers by name in each category's tab of the search screen, opening a teacher or a course. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSearchTest {

    private final StandInServer server = AppServer.start();
    /**
     * Id of the teacher added by a test, kept so that it can be removed afterwards; null when none
     * was added.
     */
    private String extraTeacher;

    /**
     * Undoes this class's changes to the server: it removes the added teacher and sets the
     * category limit back to Integer.MAX_VALUE, so a later test gets the full list.
     */
    @After
    public void removeExtraTeacher() {
        if (extraTeacher != null) {
            server.removeTeacher(extraTeacher);
        }
        server.setCategoryListLimit(Integer.MAX_VALUE);
    }

    /** The teacher list of the tab of this category. */
    private static RecyclerView tab(CourseSearchActivity search, String categoryId) {
        // Only fragments already attached to the search screen are scanned. A tab the pager has
        // not created yet is not found, and the test fails with an AssertionError naming the
        // category.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeacherListFragment && categoryId.equals(f.getArguments().getString("ARGUMENT_STR_TYPE"))) {
                return f.getView().findViewById(R.id.rv_teacher_list);
            }
        }
        throw new AssertionError("no tab " + categoryId);
    }

    private static List<String> teachers(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The row count is the size of the adapter's data list, so only data rows are read; each
        // row's name is then read through CatalogueSteps.
        int rows = ((cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter) list.getAdapter())
                .getData().size();
        for (int i = 0; i < rows; i++) {
            names.add(CatalogueSteps.text(CatalogueSteps.row(list, i), R.id.teacher_name));
        }
        return names;
    }

    private static void awaitTeachers(final RecyclerView list, String... names) throws Exception {
        final List<String> expected = Arrays.asList(names);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With no names the expected list is empty, so the wait passes once the tab lists
                // no teachers.
                return list.getAdapter() != null && expected.equals(teachers(list));
            }
        });
    }

    @Test
    public void searchTeachersThenOpenTeacherAndCourses() throws Exception {
        // Adds 赵敏 under category "2" beside 李芳; 赵敏 has no live course, which the last part of the
        // test relies on.
        extraTeacher = server.addTeacher("赵敏", "2");
        MainActivity main = AppServer.launch();
        // the home search bar switched to teachers
        AppServer.tap(main.findViewById(R.id.tv_search_type));
        // The type picker is a PopupWindow, reached as the application's latest popup. Its teacher
        // entry must switch the bar's label to "教师".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_search_type_teacher).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("教师", ((TextView) main.findViewById(R.id.tv_search_type)).getText().toString());
        AppServer.tap(main.findViewById(R.id.tv_search));
        final CourseSearchActivity search = AppServer.follow(main, CourseSearchActivity.class);
        assertEquals("输入教师名称", ((EditText) search.findViewById(R.id.et_course_search)).getHint().toString());

        final ViewPager pager = search.findViewById(R.id.vp_search_teacher);
        // The search button is tapped only after the pager has an adapter.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        // searching shows the tabs, one a category; the pager makes their lists when it is laid out
        AppServer.tap(search.findViewById(R.id.bt_course_search));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll also advances the main looper by 20 ms so that delayed layout work
                // runs. At least three fragments must exist before the tabs below are read.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return search.getSupportFragmentManager().getFragments().size() >= 3;
            }
        });
        pager.setCurrentItem(1);
        RecyclerView design = tab(search, "2");
        // Before any filter, category "2" lists 李芳 then 赵敏 and category "1" lists 王晓明, in that
        // order.
        awaitTeachers(design, "李芳", "赵敏");
        awaitTeachers(tab(search, "1"), "王晓明");

        ((EditText) search.findViewById(R.id.et_course_search)).setText("李");
        AppServer.tap(search.findViewById(R.id.bt_course_search));
        // Searching "李" leaves only 李芳 in category "2" and empties category "1", which must then
        // show its empty view.
        awaitTeachers(design, "李芳");
        awaitTeachers(tab(search, "1"));
        assertTrue(CatalogueSteps.showsEmptyView(tab(search, "1")));

        // the teacher's live and recorded course, one under the other so that both read in full, and the teacher's page
        View links = CatalogueSteps.row(design, 0);
        // The two links share a left edge, and the recorded link starts at or below the live
        // link's bottom, so they are stacked and not side by side.
        assertEquals(links.findViewById(R.id.tv_teacher_course_zb).getLeft(), links.findViewById(R.id.tv_teacher_course_lb).getLeft());
        assertTrue(links.findViewById(R.id.tv_teacher_course_lb).getTop() >= links.findViewById(R.id.tv_teacher_course_zb).getBottom());
        CatalogueSteps.row(design, 0).findViewById(R.id.tv_teacher_course_zb).performClick();
        Intent live = AppServer.started(search, CourseDetailActivity.class);
        // The live link gives the server's free live course with type "03". The recorded link
        // gives course "105" with type "00", and the row itself opens teacher "8".
        assertEquals(StandInServer.FREE_LIVE_COURSE_ID, live.getStringExtra("courseId"));
        assertEquals("03", live.getStringExtra("courseType"));
        CatalogueSteps.row(design, 0).findViewById(R.id.tv_teacher_course_lb).performClick();
        Intent recorded = AppServer.started(search, CourseDetailActivity.class);
        assertEquals("105", recorded.getStringExtra("courseId"));
        assertEquals("00", recorded.getStringExtra("courseType"));
        CatalogueSteps.tapRow(design, 0);
        assertEquals("8", AppServer.started(search, TeacherinfoActivity.class).getStringExtra("teacherId"));

        // a teacher without a live course: a notice instead
        ((EditText) search.findViewById(R.id.et_course_search)).setText("赵");
        AppServer.tap(search.findViewById(R.id.bt_course_search));
        awaitTeachers(design, "赵敏");
        CatalogueSteps.row(design, 0).findViewById(R.id.tv_teacher_course_zb).performClick();
        assertEquals("暂无直播课", AppServer.toast());
        // Only the notice appears; no activity may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** With fewer than three categories there is a teacher tab for each one that came. */
    @Test
    public void twoCategoriesGiveTwoTeacherTabs() throws Exception {
        MainActivity main = AppServer.launch();
        // Set before the search screen opens, so the pager must end up with two pages instead of
        // three.
        server.setCategoryListLimit(2);
        AppServer.tap(main.findViewById(R.id.tv_search));
        final ViewPager pager = AppServer.follow(main, CourseSearchActivity.class).findViewById(R.id.vp_search_teacher);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
    }
}
