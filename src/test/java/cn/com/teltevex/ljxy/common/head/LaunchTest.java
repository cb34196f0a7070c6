/*
 * Drives the first-run flow through LoginheadActivity, HeadActivity and MainActivity on
 * Robolectric's paused main looper, moving its clock forward by hand. splashThenHead runs twice in
 * one test, so the second launch sees the isfirstRun preference that the first one wrote. The
 * StandInServer is started once, before either launch.
 */
package cn.com.teltevex.ljxy.common.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.home.view.HomeFragment;
import cn.com.teltevex.mobile.framework.base.util.SPUtils;

/** Job 1: the splash, the first-run guide on the first launch only, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static HeadActivity splashThenHead() throws Exception {
        LoginheadActivity splash = Robolectric.buildActivity(LoginheadActivity.class).setup().get();
        // Two one-second steps show that the splash has not moved on after 1 s but has finished by
        // 2 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("the splash stays 2 s", shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return AppServer.follow(splash, HeadActivity.class);
    }

    @Test
    public void guideShowsOnFirstLaunchOnlyThenHome() throws Exception {
        AppServer.start();
        // first launch: the three guide pages; swiping records the first run, the last page leads on after 2 s
        HeadActivity head = splashThenHead();
        ViewPager pager = head.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNull(shadowOf(head).getNextStartedActivity());
        pager.setCurrentItem(1);
        // Reaching the second page already stores isfirstRun as the string "false", which is what
        // makes the second launch skip the guide.
        assertEquals("false", SPUtils.getInstance().getString("isfirstRun"));
        pager.setCurrentItem(2);
        // On the last page nothing has started after 1 s; MainActivity follows only after the
        // second one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(head).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity main = AppServer.follow(head, MainActivity.class);
        assertTrue(head.isFinishing());
        assertTrue(CatalogueSteps.shownTab(main) instanceof HomeFragment);

        // second launch: no guide, straight on to MainActivity
        HeadActivity again = splashThenHead();
        assertTrue(again.isFinishing());
        // Without the guide the pager never gets an adapter, and HeadActivity finishes at once
        // while the MainActivity it started stays open.
        assertNull(((ViewPager) again.findViewById(R.id.viewpager)).getAdapter());
        assertFalse(AppServer.follow(again, MainActivity.class).isFinishing());
    }
}
