/*
 * Switches MainActivity's bottom navigation to the recruitment item and checks that
 * RecruitmentFragment loads the recruitment page from the test server and that the page lists its
 * companies. It then sends the back key twice. The first press must be spent inside the WebView's
 * history, and only the second must reach the app's exit prompt.
 */
package cn.com.teltevex.ljxy.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.view.Jobs;
import stub.server.StandInServer;

/** Job 9: the recruitment tab opens its page; the back key goes back inside the page before it leaves. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTabTest {

    /**
     * Calls onKeyDown directly rather than onBackPressed, so the path where the activity hands
     * back to the WebView is the one exercised; true means the key was consumed.
     */
    private static boolean back(MainActivity main) {
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageOpensAndBackGoesBackInsideFirst() throws Exception {
        StandInServer server = AppServer.start();
        MainActivity main = AppServer.launch();
        ((BottomNavigationView) main.findViewById(R.id.btn_navi)).setSelectedItemId(R.id.item_recruitment);
        // The tab switch only shows after the main looper runs its queued work, so the looper is
        // drained before the shown tab is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(CatalogueSteps.shownTab(main) instanceof RecruitmentFragment);

        WebView web = Jobs.web(main.findViewById(R.id.ll_recruitment_root));
        // Built from the server's base URL, so the expected value matches whatever address the
        // server started on.
        String page = server.baseUrl() + "h5/recruitment.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        String html = AppServer.fetch(page);
        assertTrue(html.contains("星辰科技有限公司"));
        assertTrue(html.contains("蓝海设计工作室"));

        // a second page opened inside the tab (Robolectric's WebView loads nothing, so the visits are put in its
        // history as a browser would): the first back press returns to the list in the page
        shadowOf(web).pushEntryToHistory(page);
        // Two history entries give the WebView one page to go back to; after a single goBack there
        // is no earlier entry left.
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "h5/recruitment.html?company=2");
        assertTrue(back(main));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // No toast yet, because the page used the press and the exit prompt never ran.
        assertNull(AppServer.toast());
        assertFalse(main.isFinishing());

        // nothing left to go back to in the page: the app's own back handling takes over
        assertTrue(back(main));
        // The goBack count staying at 1 proves the second press skipped the WebView; the toast is
        // the first half of the double-press exit, so the activity keeps running.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("再次点击退出程序哦～", AppServer.toast());
        assertFalse(main.isFinishing());
    }
}
