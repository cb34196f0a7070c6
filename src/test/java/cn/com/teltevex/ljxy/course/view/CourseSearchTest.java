/*
 * Exercises CourseSearchActivity opened from the course tab. Hot categories load first. An empty
 * query lists every course without recording history. Name queries combine with the dropdown's
 * type and fee filters, and each non-blank query is stored through SearchDao. After backing out, a
 * fresh search screen reads that history back, newest first and capped at six, and tapping an
 * entry runs it again. A hot category sets the dropdown's category, and the clear button empties
 * both the shown history and the stored records. The helpers open the screen, type and submit a
 * query, and read each row's label.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;
import cn.com.teltevex.ljxy.course.model.SearchDao;

/** Job 7: searching courses by name with type and fee filters, the local search history and hot categories. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

    /**
     * Tapping the search field on the course tab starts CourseSearchActivity; follow gives back
     * that started screen.
     */
    private static CourseSearchActivity openSearch(MainActivity main) throws Exception {
        AppServer.tap(main.findViewById(R.id.tv_search_course));
        return AppServer.follow(main, CourseSearchActivity.class);
    }

    /**
     * Reads each row's tv_course_search_text in adapter order. It serves both the hot list and the
     * history list, whose rows share that id.
     */
    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(CatalogueSteps.text(CatalogueSteps.row(list, i), R.id.tv_course_search_text));
        }
        return labels;
    }

    /**
     * Sets the text and taps the button; waiting for the answer is left to the caller.
     */
    private static void search(CourseSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_course_search)).setText(text);
        AppServer.tap(search.findViewById(R.id.bt_course_search));
    }

    @Test
    public void searchByNameFiltersHistoryAndHotCategories() throws Exception {
        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_course);
        ShadowLooper.idleMainLooper();
        CourseSearchActivity search = openSearch(main);
        RecyclerView hot = search.findViewById(R.id.rv_course_search_hot);
        RecyclerView list = search.findViewById(R.id.rv_course_list);
        DropdownListSelectView select = search.findViewById(R.id.custom_drop_select);
        // The four hot categories come from the server. No history is stored yet, so its block
        // stays hidden.
        CatalogueSteps.awaitRows(hot, 4);
        assertEquals(Arrays.asList("互联网产品", "UI设计", "编程开发", "职场技能"), labels(hot));
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history_root).getVisibility());

        // an empty field searches everything and keeps no history
        search(search, "  ");
        // Two spaces count as an empty field, so the query is judged after trimming; all eight
        // courses come back.
        CatalogueSteps.awaitCourses(list, "Java直播进阶班", "UI设计直播公开课", "Excel高效办公", "产品经理直播训练营",
                "Java零基础到就业", "交互设计精讲", "Axure原型设计实战", "产品经理入门：从0到1");
        // Asks for up to 6 records, the same cap the history check later relies on.
        assertTrue(SearchDao.queryCourseSearchRecordList(6).isEmpty());

        search(search, "产品");
        CatalogueSteps.awaitCourses(list, "产品经理直播训练营", "产品经理入门：从0到1");
        // The fee filter on the right: of the two 产品 courses, 免费 keeps the intro course and 收费
        // keeps the training camp.
        CatalogueSteps.pick(select, R.id.rl_right_select_button, "免费");
        CatalogueSteps.awaitCourses(list, "产品经理入门：从0到1");
        CatalogueSteps.pick(select, R.id.rl_right_select_button, "收费");
        CatalogueSteps.awaitCourses(list, "产品经理直播训练营");
        // 录播 together with 收费 leaves nothing, because the paid 产品 course is the live one. Setting
        // the fee back to 全部 brings back the free recorded course.
        CatalogueSteps.pick(select, R.id.rl_center_select_button, "录播");
        CatalogueSteps.awaitCourses(list);
        assertTrue(CatalogueSteps.showsEmptyView(list));
        CatalogueSteps.pick(select, R.id.rl_right_select_button, "全部");
        CatalogueSteps.awaitCourses(list, "产品经理入门：从0到1");
        // The type stays at 公开课 for the loop below, whose checks only need each result to be
        // non-empty and to contain the query.
        CatalogueSteps.pick(select, R.id.rl_center_select_button, "公开课");

        final RecyclerView found = list;
        for (final String text : new String[]{"Java", "设计", "Excel", "UI", "入门", "训练营", "Java"}) {
            search(search, text);
            // each answer before the next search: the answers to quick searches may come out of order
            AppServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Without the final isEmpty test, an empty list would pass the loop and end
                    // the wait before the answer arrived.
                    List<String> names = CatalogueSteps.courseNames(found);
                    for (String name : names) {
                        if (!name.contains(text)) {
                            return false;
                        }
                    }
                    return !names.isEmpty();
                }
            });
        }
        // The second Java search leaves only the two Java courses.
        CatalogueSteps.awaitCourses(list, "Java直播进阶班", "Java零基础到就业");
        // Backing out finishes the screen. A new one is opened, so the history it shows comes from
        // what the first screen saved.
        search.onBackPressed();
        assertTrue(search.isFinishing());

        // the history: newest first, a repeated search moved to the top, at most six
        search = openSearch(main);
        RecyclerView history = search.findViewById(R.id.rv_course_search_history);
        list = search.findViewById(R.id.rv_course_list);
        CatalogueSteps.awaitRows(history, 6);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search_history_root).getVisibility());
        // Worked count: the searches were 产品, Java, 设计, Excel, UI, 入门, 训练营, then Java again.
        // Moving the repeated Java to the top gives seven distinct entries, and the cap of six
        // drops the oldest, 产品.
        assertEquals(Arrays.asList("Java", "训练营", "入门", "UI", "Excel", "设计"), labels(history));
        // Index 4 is Excel; tapping it searches again and lists only Excel高效办公.
        CatalogueSteps.tapRow(history, 4);
        CatalogueSteps.awaitCourses(list, "Excel高效办公");

        // a hot category searches in it
        CatalogueSteps.tapRow((RecyclerView) search.findViewById(R.id.rv_course_search_hot), 1);
        assertEquals("UI设计", ((DropdownListSelectView) search.findViewById(R.id.custom_drop_select)).getFirstSelected());
        // No names, so this waits for an empty list. Clearing the field and searching again then
        // lists both UI设计 courses.
        CatalogueSteps.awaitCourses(list);
        ((EditText) search.findViewById(R.id.et_course_search)).setText("");
        AppServer.tap(search.findViewById(R.id.bt_course_search));
        CatalogueSteps.awaitCourses(list, "UI设计直播公开课", "交互设计精讲");
        CatalogueSteps.tapRow(list, 1);
        // Row 1 is 交互设计精讲, whose id arrives in the courseId extra.
        assertEquals("103", AppServer.started(search, CourseDetailActivity.class).getStringExtra("courseId"));

        // clearing the history
        AppServer.tap(search.findViewById(R.id.tv_course_search_clear));
        final View historyRoot = search.findViewById(R.id.rl_search_history_root);
        // Clearing finishes after the tap returns, so the test waits for the history block to hide
        // before checking the toast and the stored records.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return historyRoot.getVisibility() == View.GONE;
            }
        });
        assertEquals("已清除课程搜索记录", AppServer.toast());
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history_root).getVisibility());
        assertTrue(SearchDao.queryCourseSearchRecordList(6).isEmpty());
    }
}
