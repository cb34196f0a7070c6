/*
 * Walks the logged-in student through MineCouponListActivity: the counts in the indicator tabs,
 * the rows of each status tab, what a tap on a used or an unused coupon starts, and
 * GetCouponActivity's invitation code and picture share. Each status tab is a
 * MineCouponListFragment told apart only by its ARGUMENT_STR_TYPE argument, and page() uses that
 * argument to find the right RecyclerView. The counts shown in the tabs are compared with the
 * server's own totals for the same user, so a mismatch points at the screen rather than the seed
 * data.
 */
package cn.com.teltevex.ljxy.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.ljxy.course.view.GetCouponActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;

/** My coupons (MineCouponListActivity, MineCouponListFragment, GetCouponActivity). */
@RunWith(RobolectricTestRunner.class)
public class MineCouponTest {

    /** The list of the coupon tab with this status argument (null = all). */
    private static RecyclerView page(MineCouponListActivity a, String status) {
        // Walks every fragment the activity's manager holds, not just the visible one, so tabs the
        // pager has created but not shown are found too.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A fragment with no arguments counts as the all tab and matches a null status.
            String arg = f.getArguments() == null ? null : f.getArguments().getString("ARGUMENT_STR_TYPE");
            if (f instanceof MineCouponListFragment && (status == null ? arg == null : status.equals(arg))) {
                return (RecyclerView) f.getView().findViewById(R.id.rv_coupon_list);
            }
        }
        // Reached when no created tab has this status.
        throw new AssertionError("no coupon tab " + status);
    }

    @Test
    public void myCouponsByStatusShareTheInviteCodeAndUseOne() throws Exception {
        User user = OrderJobs.student();
        MainActivity main = AppServer.mineTab(AppServer.launch());
        AppServer.tap(main.findViewById(R.id.rl_mine_coupon));
        MineCouponListActivity coupons = AppServer.follow(main, MineCouponListActivity.class);
        // Waiting for 全部(4) means the totals have arrived before the other tab titles are read.
        OrderJobs.waitShown(coupons.findViewById(R.id.custom_coupon_indicator), "全部(4)");
        List<String> tabs = AppServer.texts(coupons.findViewById(R.id.custom_coupon_indicator));
        assertTrue(tabs.toString(), tabs.contains("已使用(1)") && tabs.contains("未使用(2)"));
        // Asks the server for the same totals: 4 in all, 1 used and 2 unused, so one of the four
        // coupons belongs to neither the used nor the unused tab.
        JsonObject counts = AppServer.server("coupon/searchAppTotalCoupon", "userId", user.getId()).getAsJsonObject("obj");
        assertEquals(4, counts.get("allCouponCount").getAsInt());
        assertEquals(1, counts.get("usedCouponCount").getAsInt());
        assertEquals(2, counts.get("noUsedCouponCount").getAsInt());

        // The rows returned by OrderJobs.row are discarded; the calls only look for a row with
        // each text in its tab.
        RecyclerView all = page(coupons, null);
        OrderJobs.row(all, "赠送优惠券");
        assertEquals(4, all.getAdapter().getItemCount());
        // Status "1" is the used tab and "0" the unused one, which the taps below rely on.
        OrderJobs.row(page(coupons, "1"), "邀请好友券");
        RecyclerView unused = page(coupons, "0");
        OrderJobs.row(unused, "购买课程券");
        assertEquals(2, unused.getAdapter().getItemCount());

        // a used coupon opens nothing; an unused one opens the course list
        AppServer.tap(OrderJobs.row(page(coupons, "1"), "邀请好友券"));
        // A used coupon starts nothing, so the shadow has no started intent queued.
        assertNull(shadowOf(coupons).getNextStartedActivity());
        AppServer.tap(OrderJobs.row(unused, "注册券"));
        // An unused coupon opens CourseListActivity unfiltered, with the category name 全部课程.
        Intent courses = AppServer.started(coupons, CourseListActivity.class);
        assertEquals("全部课程", courses.getStringExtra("courseCategoryNameStr"));

        // more coupons: the invitation code, shared as a picture
        AppServer.tap(coupons.findViewById(R.id.tv_more_coupon));
        GetCouponActivity get = AppServer.follow(coupons, GetCouponActivity.class);
        // The invitation code is LJ followed by the user id, so an id of 42 shows LJ42.
        assertEquals("LJ" + user.getId(), ((TextView) get.findViewById(R.id.tv_get_coupon_inviteCode)).getText().toString());
        AppServer.tap(get.findViewById(R.id.hadticket_shareimg));
        // it asks for storage first, and shares once that is granted
        ShadowActivity.PermissionsRequest asked = shadowOf(get).getLastRequestedPermission();
        // Robolectric grants nothing on request, so the permissions are granted on the application
        // shadow and the result callback is called by hand with both marked granted, as the dialog
        // would do.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        get.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The share menu is a PopupWindow, and the latest one the application shadow recorded is
        // the one the callback opened.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppServer.tap(share.getContentView().findViewById(R.id.share_wechat));
        // Tapping the share item must end in the 成功了 toast.
        AppServer.awaitToast("成功了");
    }
}
