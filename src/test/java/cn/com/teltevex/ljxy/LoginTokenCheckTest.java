/*
 * Exercises how screens behind the login check react to the token state, starting each test with
 * no user in LJXYGlobalVariables. The first test goes from a guest course tap to a logged-in
 * coupon screen, then to a token replaced by a second server login. It then hands the
 * LoginActivity result back to the waiting screen and checks that the screen loads. The second
 * test sets up the same replaced token, fails a login with a wrong password and returns a
 * cancelled result, and checks that the coupon pages are never filled. Order matters: the token is
 * only past due after logInElsewhere has called the server.
 */
package cn.com.teltevex.ljxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.common.AccountSteps;
import cn.com.teltevex.ljxy.common.LJXYConstant;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.CourseListActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.mine.view.MineCouponListActivity;
import cn.com.teltevex.ljxy.order.OrderJobs;
import stub.server.StandInServer;

/**
 * Job 12: the login-token check that gates screens (setOnCheckLoginTokenPastDueSuccessListener): a guest passes,
 * a valid token passes, a superseded one (-99) sends the user to log in and, once logged in, goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTokenCheckTest {

    @Before
    public void noUser() {
        // Clears any user left by an earlier test, so each case starts as a guest.
        LJXYGlobalVariables.getInstance().clearUser();
    }

    private static void waitForCounts(final MineCouponListActivity coupons) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The coupon ViewPager gets an adapter only once the screen has gone on past the
                // check, so its presence is the signal waited for.
                return ((ViewPager) coupons.findViewById(R.id.vp_coupon)).getAdapter() != null;
            }
        });
    }

    /** The same account logs in on another device: the server hands out a new token. */
    private static void logInElsewhere(String phone) throws Exception {
        AppServer.server("userApp/passWordLogin", "userName", phone, "pwd", StandInServer.md5(StandInServer.SEED_PASSWORD));
    }

    @Test
    public void guestAndValidTokenPassPastDueTokenLogsInAndGoesOn() throws Exception {
        // a guest taps a course of the list: the detail opens
        CourseListActivity list = OrderJobs.allCourses();
        AppServer.tap(OrderJobs.row((RecyclerView) list.findViewById(R.id.rv_course_list), "产品经理入门：从0到1"));
        // The started intent carries the free course's id, so the guest tap opened the detail.
        assertEquals(StandInServer.FREE_COURSE_ID, AppServer.started(list, CourseDetailActivity.class).getStringExtra("courseId"));
        MainActivity main = AppServer.mainController.get();

        // a valid token: 我的优惠券 shows its counts
        String phone = AccountSteps.newAccount();
        User user = AppServer.login(phone);
        AppServer.mineTab(main);
        AppServer.tap(main.findViewById(R.id.rl_mine_coupon));
        MineCouponListActivity coupons = AppServer.follow(main, MineCouponListActivity.class);
        waitForCounts(coupons);
        // With a valid token, nothing else is started from the coupon screen.
        assertNull(shadowOf(coupons).getNextStartedActivity());

        // the same user logs in elsewhere: the token of this app is past due
        logInElsewhere(phone);
        AppServer.tap(main.findViewById(R.id.rl_mine_coupon));
        final MineCouponListActivity again = AppServer.follow(main, MineCouponListActivity.class);
        // the Mine tab's requests for its pages' results are recorded first: they are not the one awaited
        while (shadowOf(main).peekNextStartedActivityForResult() != null
                && shadowOf(main).peekNextStartedActivityForResult().requestCode != LJXYConstant.ACTIVITY_REQUEST_CODE_LOGIN_TOKEN) {
            shadowOf(main).getNextStartedActivityForResult();
        }
        // Idles until the second coupon screen has itself started an activity for result.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(again).peekNextStartedActivityForResult() != null;
            }
        });
        assertTrue(AppServer.showedToast("登录已过期，请重新登录"));
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());
        assertEquals(LJXYConstant.ACTIVITY_REQUEST_CODE_LOGIN_TOKEN,
                shadowOf(again).peekNextStartedActivityForResult().requestCode);
        // No adapter: the screen stopped at the check instead of filling its pages.
        assertNull(((ViewPager) again.findViewById(R.id.vp_coupon)).getAdapter());

        LoginActivity login = AppServer.follow(again, LoginActivity.class);
        AppServer.logInOn(login, phone, StandInServer.SEED_PASSWORD);
        // The test hands LoginActivity's result code to the waiting screen, which is what lets it
        // go on to load.
        shadowOf(again).receiveResult(new Intent(again, LoginActivity.class), shadowOf(login).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        waitForCounts(again);
        assertEquals(user.getId(), LJXYGlobalVariables.getInstance().getUser().getId());
        // The held token must equal the server's latest token for this user, the one issued by the
        // new login rather than the superseded one.
        assertEquals(AppServer.start().latestToken(user.getId()),
                LJXYGlobalVariables.getInstance().getUser().getOnlineToken());
        assertTrue(LJXYGlobalVariables.getInstance().isLogin());
    }

    @Test
    public void pastDueTokenWithWrongPasswordOrCancelledLoginDoesNotGoOn() throws Exception {
        String phone = AccountSteps.newAccount();
        AppServer.login(phone);
        logInElsewhere(phone);
        // Built directly with the token already replaced, so the LoginActivity followed next is
        // the one its check starts.
        final MineCouponListActivity coupons = Robolectric.buildActivity(MineCouponListActivity.class).setup().get();
        final LoginActivity login = AppServer.follow(coupons, LoginActivity.class);
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());

        ((EditText) login.findViewById(R.id.edt_username)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("wrong00");
        AppServer.tap(login.findViewById(R.id.button));
        // Waits for the error shown as the password field's hint, which marks that the server
        // refused the login.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                CharSequence hint = ((TextInputLayout) login.findViewById(R.id.til_et_pwd_root)).getHint();
                return hint != null && "账号或密码错误!".equals(hint.toString());
            }
        });
        assertFalse(login.isFinishing());
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());

        // the user leaves the login page: the screen does not go on
        shadowOf(coupons).receiveResult(new Intent(coupons, LoginActivity.class), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertNull(((ViewPager) coupons.findViewById(R.id.vp_coupon)).getAdapter());
    }
}
