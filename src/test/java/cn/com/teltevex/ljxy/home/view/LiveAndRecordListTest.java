/*
 * Drives the home tab's live "more" link into LiveAndRecordListActivity and checks the courses the
 * server returns under each category, subcategory and sort picked on the DropdownListSelectView.
 * It then checks how the back key is handled, and opens the recorded list from the second "more"
 * link. Both lists use the same activity class and are told apart only by the header text and the
 * courses they show. The steps must run in this order, because each pick builds on the filter
 * state the previous one left, and the recorded list is opened only after the live one has
 * finished.
 */
package cn.com.teltevex.ljxy.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import stub.server.StandInServer;

/** Job 5: the live-only and recorded-only lists from the home tab's "more", with category and sort filters. */
@RunWith(RobolectricTestRunner.class)
public class LiveAndRecordListTest {

    @Test
    public void liveListFiltersByCategoryAndSortsRecordedListOpensCourse() throws Exception {
        MainActivity main = AppServer.launch();
        AppServer.tap(main.findViewById(R.id.tv_home_zb_more));
        // Declared final because the idle-wait callback below reads it.
        final LiveAndRecordListActivity lives = AppServer.follow(main, LiveAndRecordListActivity.class);
        RecyclerView list = lives.findViewById(R.id.rv_course_list);
        final DropdownListSelectView select = lives.findViewById(R.id.custom_drop_select);
        // The three live courses with no filter, in the order the default sort gives; the same
        // three come back reversed under 最热 further down, so order matters here.
        CatalogueSteps.awaitCourses(list, "Java直播进阶班", "UI设计直播公开课", "产品经理直播训练营");
        assertTrue(CatalogueSteps.shows(lives, "直播课程"));
        // The default picks are not in place at once, so the test waits for the sort to read 最新
        // and the left button to show 全部课程 instead of asserting straight away.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "最新".equals(select.getRightSelected()) && CatalogueSteps.shows(lives, "全部课程");
            }
        });

        CatalogueSteps.pick(select, R.id.rl_left_select_button, "互联网产品");
        CatalogueSteps.awaitCourses(list, "产品经理直播训练营");
        // Switching the category to UI设计 and then picking 交互设计, which has no live course, so the
        // rows give way to the empty view.
        CatalogueSteps.pick(select, R.id.rl_left_select_button, "UI设计");
        CatalogueSteps.pick(select, R.id.rl_center_select_button, "交互设计");
        CatalogueSteps.awaitCourses(list);
        assertTrue(CatalogueSteps.showsEmptyView(list));
        CatalogueSteps.pick(select, R.id.rl_center_select_button, "视觉设计");
        CatalogueSteps.awaitCourses(list, "UI设计直播公开课");
        // Resetting the category to 全部课程 and sorting by 最热 brings back all three courses, in an
        // order different from the default 最新.
        CatalogueSteps.pick(select, R.id.rl_left_select_button, "全部课程");
        CatalogueSteps.pick(select, R.id.rl_right_select_button, "最热");
        CatalogueSteps.awaitCourses(list, "产品经理直播训练营", "UI设计直播公开课", "Java直播进阶班");

        // back first closes an open list, then leaves
        select.findViewById(R.id.rl_left_select_button).performClick();
        // The click just before opened the left list, so this first back press only closes it: the
        // state becomes SELECT_LIST_STATE_NO and the activity keeps running.
        lives.onBackPressed();
        assertEquals(DropdownListSelectView.SELECT_LIST_STATE_NO, select.getLastSelectListState());
        assertFalse(lives.isFinishing());
        lives.onBackPressed();
        assertTrue(lives.isFinishing());

        // MainActivity is still present under the finished live list, so its recorded "more" link
        // can be tapped directly.
        AppServer.tap(main.findViewById(R.id.tv_home_lb_more));
        LiveAndRecordListActivity records = AppServer.follow(main, LiveAndRecordListActivity.class);
        RecyclerView recordList = records.findViewById(R.id.rv_course_list);
        CatalogueSteps.awaitCourses(recordList, "Excel高效办公", "Java零基础到就业", "交互设计精讲", "Axure原型设计实战",
                "产品经理入门：从0到1");
        assertTrue(CatalogueSteps.shows(records, "录播课程"));
        // Row 1 is the second course, Java零基础到就业, which must carry BOUGHT_COURSE_ID and open as
        // course type 00.
        CatalogueSteps.tapRow(recordList, 1);
        Intent detail = AppServer.started(records, CourseDetailActivity.class);
        assertEquals(StandInServer.BOUGHT_COURSE_ID, detail.getStringExtra("courseId"));
        assertEquals("00", detail.getStringExtra("courseType"));
    }
}
