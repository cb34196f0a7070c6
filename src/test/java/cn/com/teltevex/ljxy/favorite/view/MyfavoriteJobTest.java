/*
 * Adds one course and one teacher favourite through a ClassCollectTotalVM, opens the favourites
 * page from the Mine tab, and compares each list with the server's records. The course part checks
 * the tab totals, removes the course in 全部, and waits until both the server and the category page
 * drop it. The teacher part switches pages, removes a teacher, and waits until the list matches
 * the server again. The static helpers, shared with MyfavoriteErrorTest, find pages and lists
 * inside MyclassFragment and reduce adapters and server entries to id lists.
 */
package cn.com.teltevex.ljxy.favorite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.favorite.adapter.FavoriteteacherAdapter;
import cn.com.teltevex.ljxy.favorite.adapter.MyclassFragmentAdapter;
import cn.com.teltevex.ljxy.favorite.model.bean.CourseCollectList;
import cn.com.teltevex.ljxy.favorite.model.bean.TeacherCollect;
import cn.com.teltevex.ljxy.favorite.viewmodel.ClassCollectTotalVM;
import stub.server.StandInServer;

/** My favourites: Mine tab → MyfavoriteActivity → courses by category and teachers → remove one of each. */
@RunWith(RobolectricTestRunner.class)
public class MyfavoriteJobTest {

    @After
    public void logout() {
        AppServer.logOut();
    }

    @Test
    public void favouritesByCategoryAndTeachersRemoveOneOfEach() throws Exception {
        final StandInServer server = AppServer.start();
        final String uid = AppServer.login(StandInServer.SEED_PHONE).getId();
        // one more course (互联网产品) and teacher beside the seed favourites (102, 201, teacher 7), saved as J15 does
        ClassCollectTotalVM save = new ClassCollectTotalVM();
        save.getSaveCollect(StandInServer.FREE_COURSE_ID, null, uid);
        // The server keeps favourites as "course:" or "teacher:" strings with an id, so each save
        // is confirmed by exact string match.
        AppServer.idleUntil(holds(server, uid, "course:" + StandInServer.FREE_COURSE_ID));
        save.getSaveCollect(null, "8", uid);
        AppServer.idleUntil(holds(server, uid, "teacher:8"));

        Intent intent = AppServer.openFromMine(R.id.rl_mine_favorite);
        final MyfavoriteActivity page = AppServer.show(MyfavoriteActivity.class, intent);
        // The page fragments and lists may not exist yet, so null results just mean the condition
        // is polled again; 全部 must match the server's course ids in order.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView all = list(page, 0);
                RecyclerView cat1 = list(page, 1);
                return all != null && all.getAdapter() != null && courseIds(all).equals(held(server, uid, "course:"))
                        && cat1 != null && cat1.getAdapter() != null && courseIds(cat1).contains(StandInServer.FREE_COURSE_ID);
            }
        });
        // the tabs give the totals: 全部 as many as the server holds, 互联网产品 as many as its list shows
        final RecyclerView all = list(page, 0);
        final RecyclerView cat1 = list(page, 1);
        // The category count is kept both for checking the tab title and as the baseline for the
        // removal.
        final int inCat1 = courseIds(cat1).size();
        List<String> tabs = AppServer.texts(page.findViewById(R.id.tabselect));
        assertEquals("全部(" + held(server, uid, "course:").size() + ")", tabs.get(0));
        assertEquals("互联网产品(" + inCat1 + ")", tabs.get(1));
        MyclassFragmentAdapter allAdapter = (MyclassFragmentAdapter) all.getAdapter();
        int row = row(allAdapter, StandInServer.FREE_COURSE_ID);
        // Drains pending layout so the view holder is bound; otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View item = all.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("产品经理入门：从0到1", ((TextView) item.findViewById(R.id.likeclass_classname)).getText().toString());

        // remove it in 全部: the row goes, the server drops it, the category tab's list follows
        item.findViewById(R.id.favorite_deletecollect).performClick();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires both the server drop and a category list exactly one shorter; for
                // example, 3 rows become 2.
                return !server.favourites(uid).contains("course:" + StandInServer.FREE_COURSE_ID)
                        && courseIds(cat1).size() == inCat1 - 1;
            }
        });
        assertFalse(courseIds(cat1).contains(StandInServer.FREE_COURSE_ID));
        assertEquals("取消收藏", AppServer.toast());
        assertEquals(held(server, uid, "course:"), courseIds(all));

        // teachers, newest first as the server holds them; remove one, the list reloads from the server
        ((ViewPager) page.findViewById(R.id.vp_myfavorite)).setCurrentItem(1);
        final RecyclerView teachers = page.findViewById(R.id.rv_favoriteteacher);
        final FavoriteteacherAdapter teacherAdapter = (FavoriteteacherAdapter) teachers.getAdapter();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ordered equality: the adapter must list teachers in the server's newest-first
                // order.
                return teacherIds(teacherAdapter).equals(held(server, uid, "teacher:"));
            }
        });
        // More than one teacher, so a non-empty reload can be compared with the server after the
        // removal.
        assertTrue(teacherAdapter.getData().size() > 1);
        item = teachers.findViewHolderForAdapterPosition(teacherIds(teacherAdapter).indexOf("8")).itemView;
        assertEquals("李芳", ((TextView) item.findViewById(R.id.liketeach_name)).getText().toString());
        item.findViewById(R.id.delete_teahcerfavorite).performClick();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.favourites(uid).contains("teacher:8") && !teacherIds(teacherAdapter).contains("8")
                        && teacherIds(teacherAdapter).equals(held(server, uid, "teacher:"));
            }
        });
    }

    /** The ids of the user's favourites of one kind ("course:" or "teacher:") on the server, newest first. */
    static List<String> held(StandInServer server, String uid, String kind) {
        List<String> out = new ArrayList<>();
        // Keeps only entries with the prefix and strips it; for example, "teacher:8" with kind
        // "teacher:" gives "8". Order follows server.favourites.
        for (String f : server.favourites(uid)) if (f.startsWith(kind)) out.add(f.substring(kind.length()));
        return out;
    }

    /**
     * Condition for AppServer.idleUntil; it becomes true once the exact entry appears.
     */
    static Callable<Boolean> holds(final StandInServer server, final String uid, final String favourite) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.favourites(uid).contains(favourite);
            }
        };
    }

    /** MyclassFragment's category page at this position. */
    static Fragment page(MyfavoriteActivity page, int position) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyclassFragment) {
                // Looks the page up by the "android:switcher:<pager id>:<position>" tag that
                // FragmentPagerAdapter gives its pages; the result is null when that page is not
                // created yet.
                return f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpmyclass_select + ":" + position);
            }
        }
        // Null when no MyclassFragment exists yet.
        return null;
    }

    /** The course list of MyclassFragment's category page at this position. */
    static RecyclerView list(MyfavoriteActivity page, int position) {
        Fragment f = page(page, position);
        // Returns null rather than throwing while the page or its view is missing, so polling
        // callers simply try again.
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_myfavorite_class);
    }

    static int row(MyclassFragmentAdapter adapter, String courseId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (courseId.equals(adapter.getData().get(i).getCourseId())) return i;
        }
        // -1 when the course is not in the list; the error test asserts this after a removal.
        return -1;
    }

    static List<String> courseIds(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Assumes the list's adapter is a MyclassFragmentAdapter; any other adapter throws
        // ClassCastException.
        for (CourseCollectList c : ((MyclassFragmentAdapter) rv.getAdapter()).getData()) out.add(c.getCourseId());
        return out;
    }

    static List<String> teacherIds(FavoriteteacherAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (TeacherCollect t : adapter.getData()) out.add(t.getTeacherId());
        return out;
    }
}
