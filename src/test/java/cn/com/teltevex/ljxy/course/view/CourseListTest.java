/*
 * Drives the course tab under Robolectric against the server that AppServer starts. The first test
 * walks from the category grid into CourseListActivity and checks paging, the end-of-list row,
 * drawer categories, the sort and type filters, the empty view and opening a course. The second
 * logs in through LoginVm, saves that user in LJXYGlobalVariables, and checks that tapping a
 * course waits for the server's login check: a valid token opens the course, and a stale one signs
 * the user out and starts the login screen. Answers come from another thread, so every wait goes
 * through AppServer.idleUntil. Courses a test adds are remembered so the @After step can remove
 * them.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.login.viewmodel.LoginVm;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import stub.server.StandInServer;

/** Job 6: the course tab's categories and the course list with category, sort and type filters, paged. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    /**
     * The server the app talks to; anything a test adds to it is undone after the test.
     */
    private final StandInServer server = AppServer.start();
    private List<String> extraCourses = new ArrayList<>();

    @After
    public void removeExtraCoursesAndSignOut() {
        // JUnit runs this even when an assertion failed, so added courses and a saved user never
        // carry over into the next test.
        server.removeCourses(extraCourses);
        LJXYGlobalVariables.getInstance().clearUser();
    }

    @Test
    public void categoryListPagesAndFilters() throws Exception {
        // eleven courses in "前端开发", one more than a page
        extraCourses = server.addCourses("前端练习", 11, "32");
        final MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_course);
        // Idling the main looper runs whatever the tab switch posted, so the course fragment is in
        // place before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(CatalogueSteps.shownTab(main) instanceof CourseFragment);
        // The category grid fills from a server answer, so the test waits for two known labels
        // before checking the rest at once.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CatalogueSteps.shows(main, "编程开发") && CatalogueSteps.shows(main, "前端开发");
            }
        });
        assertTrue(CatalogueSteps.shows(main, "互联网产品") && CatalogueSteps.shows(main, "UI设计"));

        CatalogueSteps.tapText(main.findViewById(R.id.ll_coursecategory_item_hlwyx), "前端开发");
        // The tap starts CourseListActivity from main; follow gives back that screen so its list
        // can be inspected.
        CourseListActivity courses = AppServer.follow(main, CourseListActivity.class);
        RecyclerView list = courses.findViewById(R.id.rv_course_list);
        String[] page = new String[10];
        // Index i from 0 to 9 becomes suffix i + 1, giving 前端练习1 through 前端练习10.
        for (int i = 0; i < 10; i++) {
            page[i] = "前端练习" + (i + 1);
        }
        CatalogueSteps.awaitCourses(list, page);
        assertTrue(CatalogueSteps.shows(courses, "前端开发"));

        // scrolled to the end: the next page follows, then the list says there is no more
        CatalogueSteps.row(list, 10);
        // Twelve rows: eleven courses, with 前端练习11 at index 10, plus the end-of-list row at index
        // 11.
        CatalogueSteps.awaitRows(list, 12);
        assertEquals("前端练习11", CatalogueSteps.courseNames(list).get(10));
        assertEquals("没有更多数据", ((android.widget.TextView) CatalogueSteps.row(list, 11)).getText().toString());

        // a category from the drawer, then sort and type
        DropdownListSelectView select = courses.findViewById(R.id.custom_drop_select);
        AppServer.tap(courses.findViewById(R.id.rl_left_layout_root));
        CatalogueSteps.tapText(courses.findViewById(R.id.ll_coursecategory_item_hlwcp), "互联网产品");
        // The default order. After 最热 is picked, the last two swap, which shows the sort really
        // changed the order.
        CatalogueSteps.awaitCourses(list, "产品经理直播训练营", "Axure原型设计实战", "产品经理入门：从0到1");
        CatalogueSteps.pick(select, R.id.rl_left_select_button, "最热");
        CatalogueSteps.awaitCourses(list, "产品经理直播训练营", "产品经理入门：从0到1", "Axure原型设计实战");
        // The type filter narrows the same category: 录播 keeps the two recorded courses and 直播
        // keeps only the live training camp.
        CatalogueSteps.pick(select, R.id.rl_center_select_button, "录播");
        CatalogueSteps.awaitCourses(list, "产品经理入门：从0到1", "Axure原型设计实战");
        CatalogueSteps.pick(select, R.id.rl_center_select_button, "直播");
        CatalogueSteps.awaitCourses(list, "产品经理直播训练营");

        // nothing recorded in "产品运营": the empty view
        CatalogueSteps.pick(select, R.id.rl_center_select_button, "录播");
        CatalogueSteps.tapText(courses.findViewById(R.id.ll_coursecategory_item_hlwcp), "产品运营");
        // A final copy so the anonymous Callable can read the list.
        final RecyclerView shown = list;
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CatalogueSteps.showsEmptyView(shown);
            }
        });

        // all categories; a tap opens the course
        AppServer.tap(courses.findViewById(R.id.tv_course_category_all));
        // All categories reload a first page of ten, led by Java零基础到就业.
        CatalogueSteps.awaitRows(list, 10);
        assertEquals("Java零基础到就业", CatalogueSteps.courseNames(list).get(0));
        CatalogueSteps.tapRow(list, 0);
        // Tapping row 0 must start CourseDetailActivity with that course's id in the courseId
        // extra; here that is the course the server marks as bought.
        assertEquals(StandInServer.BOUGHT_COURSE_ID,
                AppServer.started(courses, CourseDetailActivity.class).getStringExtra("courseId"));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void courseTapChecksTheLoginFirst() throws Exception {
        // Logging in first makes the server issue a token. The user saved below carries that
        // token, so the app's stored login is current.
        final LoginVm login = new LoginVm();
        login.getLogin(StandInServer.SEED_PHONE, StandInServer.md5(StandInServer.SEED_PASSWORD));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any value ends the wait, whether the login worked or not; the token itself is
                // read straight from the server below.
                return login.loginResult.getValue() != null;
            }
        });
        User user = new User();
        user.setId(StandInServer.SEED_USER_ID);
        user.setOnlineToken(server.latestToken(StandInServer.SEED_USER_ID));
        LJXYGlobalVariables.getInstance().saveUser(user);

        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_course);
        ShadowLooper.idleMainLooper();
        AppServer.tap(main.findViewById(R.id.tv_course_category_all));
        final CourseListActivity courses = AppServer.follow(main, CourseListActivity.class);
        RecyclerView list = courses.findViewById(R.id.rv_course_list);
        // Eight rows: the courses the server holds when the test adds none.
        CatalogueSteps.awaitRows(list, 8);

        // a valid login: the course opens once the server has confirmed it
        CatalogueSteps.tapRow(list, 0);
        // The detail screen starts only after the server's login check answers, so the test waits
        // for a started activity instead of expecting one at once.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(courses).peekNextStartedActivity() != null;
            }
        });
        // peekNextStartedActivity left the intent queued, so started can still take it here.
        assertEquals("203", AppServer.started(courses, CourseDetailActivity.class).getStringExtra("courseId"));

        // signed in elsewhere since: the login has expired, so the user is signed out and asked to sign in
        user.setOnlineToken("expired");
        // Saving the user with a token that differs from the server's latest is what makes the
        // next tap's check fail.
        LJXYGlobalVariables.getInstance().saveUser(user);
        CatalogueSteps.tapRow(list, 0);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(courses).peekNextStartedActivity() != null;
            }
        });
        assertEquals("登录已过期，请重新登录", AppServer.toast());
        // The login screen is started for a result, so it is read from the for-result queue.
        Intent signIn = shadowOf(courses).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // The expired answer also cleared the saved user, so isLogin is false afterwards.
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());
    }
}
