/*
 * Covers two edge cases of the favourites screen. A separate ClassCollectTotalVM acts as a second
 * client: it saves the free course before the page opens and deletes it afterwards. The page's
 * later removal tap therefore reaches a server that no longer holds the course. The test also
 * finds a category tab whose title ends in "(0)" and expects its empty view, and it waits on every
 * server change by polling.
 */
package cn.com.teltevex.ljxy.favorite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.favorite.adapter.MyclassFragmentAdapter;
import cn.com.teltevex.ljxy.favorite.viewmodel.ClassCollectTotalVM;
import cn.com.teltevex.ljxy.mine.view.MineCourseListErrorTest;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import stub.server.StandInServer;

/** The checks my favourites rest on: a category with nothing, a removal the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class MyfavoriteErrorTest {

    @After
    public void logout() {
        // Ends the session so that the next test does not start logged in.
        AppServer.logOut();
    }

    @Test
    public void emptyCategoryAndARemovalTheServerRefuses() throws Exception {
        final StandInServer server = AppServer.start();
        final String uid = AppServer.login(StandInServer.SEED_PHONE).getId();
        ClassCollectTotalVM other = new ClassCollectTotalVM();
        // A null teacher id makes this a course favourite; the next line waits until the server
        // holds it.
        other.getSaveCollect(StandInServer.FREE_COURSE_ID, null, uid);
        AppServer.idleUntil(MyfavoriteJobTest.holds(server, uid, "course:" + StandInServer.FREE_COURSE_ID));

        Intent intent = AppServer.openFromMine(R.id.rl_mine_favorite);
        final MyfavoriteActivity page = AppServer.show(MyfavoriteActivity.class, intent);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView all = MyfavoriteJobTest.list(page, 0);
                return all != null && all.getAdapter() != null
                        && MyfavoriteJobTest.courseIds(all).contains(StandInServer.FREE_COURSE_ID);
            }
        });
        // a category tab that holds none of the user's favourites shows the empty view
        List<String> tabs = AppServer.texts(page.findViewById(R.id.tabselect));
        // Starts at 1 to skip the 全部 tab and stops at the first tab whose count reads "(0)"; the
        // assertion fails if every category has favourites.
        int none = 1;
        while (none < tabs.size() && !tabs.get(none).endsWith("(0)")) none++;
        assertTrue(none < tabs.size());
        final RecyclerView empty = MyfavoriteJobTest.list(page, none);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return empty.getAdapter() != null
                        && MineCourseListErrorTest.emptyView((BaseQuickAdapter<?, ?>) empty.getAdapter(), "暂无数据").call();
            }
        });

        // the course is removed elsewhere (another device) before the user taps 取消收藏 here
        other.getDeleteCorT(StandInServer.FREE_COURSE_ID, null, uid);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.favourites(uid).contains("course:" + StandInServer.FREE_COURSE_ID);
            }
        });
        final RecyclerView all = MyfavoriteJobTest.list(page, 0);
        int row = MyfavoriteJobTest.row((MyclassFragmentAdapter) all.getAdapter(), StandInServer.FREE_COURSE_ID);
        // Clears earlier toasts and drains the looper, so only toasts from the tap are counted and
        // the row's view holder is bound.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        all.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.favorite_deletecollect).performClick();
        // the server answers 未收藏: no 取消收藏 toast and the other tabs keep their lists
        final RecyclerView cat1 = MyfavoriteJobTest.list(page, 1);
        // Counted before the refusal arrives, to show that the other tab's list is not reloaded by
        // it.
        final int before = cat1.getAdapter().getItemCount();
        // The 全部 page's view model; a non-null DeleteCorTResult means the server's answer has
        // arrived.
        final ClassCollectTotalVM vm = ViewModelProviders.of(MyfavoriteJobTest.page(page, 0)).get(ClassCollectTotalVM.class);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return vm.DeleteCorTResult.getValue() != null;
            }
        });
        assertEquals("未收藏", vm.DeleteCorTResult.getValue().data.getMsgInfo());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(before, cat1.getAdapter().getItemCount());
        // The row leaves the local list even though the server refused the removal.
        assertEquals(-1, MyfavoriteJobTest.row((MyclassFragmentAdapter) all.getAdapter(), StandInServer.FREE_COURSE_ID));
    }
}
