/*
 * Drives the app from AppServer.launch through the bottom navigation of MainActivity, and after
 * each step checks the tab fragment that CatalogueSteps.shownTab finds in the content area. The
 * home tab's today-lives list must receive rows from the server before any tab is switched. Each
 * item is then selected in turn and checked by fragment class and by icon bitmap. Finally the
 * activity is recreated and the visible content fragments are counted.
 */
package cn.com.teltevex.ljxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.course.view.CourseFragment;
import cn.com.teltevex.ljxy.home.view.HomeFragment;
import cn.com.teltevex.ljxy.hybrid.RecruitmentFragment;
import cn.com.teltevex.ljxy.personinfo.MineFragment;

/** The app starts from its launcher, passes the guide, fills the home tab from the server, and each tab opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Reads the menu item's current icon as a bitmap; the cast holds only while the navigation
     * menu keeps BitmapDrawable icons, otherwise a ClassCastException fails the test.
     */
    private static Bitmap icon(BottomNavigationView navi, int item) {
        return ((BitmapDrawable) navi.getMenu().findItem(item).getIcon()).getBitmap();
    }

    @Test
    public void launcherLeadsToFilledHomeAndEachTabOpens() throws Exception {
        final MainActivity main = AppServer.launch();
        assertTrue(CatalogueSteps.shownTab(main) instanceof HomeFragment);
        final RecyclerView todayLives = main.findViewById(R.id.rv_today_lives);
        // A null adapter counts as not loaded, so the wait lasts until the screen both sets an
        // adapter and fills it.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return todayLives.getAdapter() != null && todayLives.getAdapter().getItemCount() > 0;
            }
        });

        BottomNavigationView navi = main.findViewById(R.id.btn_navi);
        // items and tabs are parallel arrays: index i pairs a menu item with the fragment class it
        // must show; home comes last so the loop ends back on the start tab.
        int[] items = {R.id.item_course, R.id.item_recruitment, R.id.item_mine, R.id.item_home};
        Class<?>[] tabs = {CourseFragment.class, RecruitmentFragment.class, MineFragment.class, HomeFragment.class};
        Bitmap before = null;
        for (int i = 0; i < items.length; i++) {
            // Read before selecting, so the checked and unchecked images compared below belong to
            // the same item.
            Bitmap unchecked = icon(navi, items[i]);
            navi.setSelectedItemId(items[i]);
            // Runs pending main-looper work so the fragment change caused by the selection is
            // committed before shownTab looks.
            ShadowLooper.idleMainLooper();
            assertEquals(tabs[i], CatalogueSteps.shownTab(main).getClass());
            // each tab's image tells checked from unchecked, and each checked tab looks its own
            Bitmap checked = icon(navi, items[i]);
            assertFalse(checked.sameAs(unchecked));
            // before holds the previous pass's checked icon; on the first pass it is null and this
            // assertion cannot fail.
            assertFalse(before != null && checked.sameAs(before));
            before = checked;
        }

        // turning the phone rebuilds the screen: it takes up the restored tabs, so one tab shows
        MainActivity rebuilt = AppServer.mainController.recreate().get();
        ShadowLooper.idleMainLooper();
        // Counts every match instead of calling shownTab, which returns only the first and would
        // hide a second visible fragment left by the restore.
        int shown = 0;
        for (Fragment f : rebuilt.getSupportFragmentManager().getFragments()) {
            shown += f.getId() == R.id.fl_content && !f.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
