/*
 * Walks the registration screens against StandInServer. One test goes from the login screen to
 * RegisterActivity, through the phone check, SMS code, agreement box and invitation code, to the
 * automatic login and the coupon dialog. The other test opens the agreement page. Steps type and
 * tap through AccountSteps and wait on toasts, the global login flag or the coupon list's item
 * count instead of fixed delays. Each test logs out afterwards so the next one starts with no
 * user.
 */
package cn.com.teltevex.ljxy.common.register.view;

import static cn.com.teltevex.ljxy.AppServer.awaitToast;
import static cn.com.teltevex.ljxy.common.AccountSteps.click;
import static cn.com.teltevex.ljxy.common.AccountSteps.launchToLogin;
import static cn.com.teltevex.ljxy.common.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.mine.view.MineCouponListActivity;
import stub.server.StandInServer;

/** Jobs 4 and 5 of the account issue: register (then the automatic login and the coupons), read the agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /**
     * The assertions compare against this server's SMS codes, users and tokens.
     */
    private final StandInServer server = AppServer.start();

    @After
    public void logOut() {
        AppServer.logOut();
    }

    /** Waits for the toast that the code was sent (the answer of the number's check may show after it). */
    static void awaitCodeSent() throws Exception {
        // Polls showedToast instead of the latest toast, so the check passes even if a later toast
        // covers this one. The text ends in an ASCII '!', unlike the full-width one awaited in the
        // login test.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppServer.showedToast("发送成功!");
            }
        });
    }

    /** The app's start → Mine tab → login → 免费注册. */
    static RegisterActivity openRegister() throws Exception {
        LoginActivity login = launchToLogin();
        click(login, R.id.login_register);
        return AppServer.follow(login, RegisterActivity.class);
    }

    /** Job 4: login → 免费注册 → phone check → code → agreement → invitation code → auto login → 领取优惠券. */
    @Test
    public void registerWithInvitationCodeThenClaimCoupons() throws Exception {
        String phone = "13700000401";
        RegisterActivity register = openRegister();
        type(register, R.id.register_phone, phone);
        // Typing the phone alone triggers the check. The code button is tapped only after the app
        // reports the number as free.
        awaitToast("手机号未注册");
        click(register, R.id.register_getcord);
        awaitCodeSent();
        type(register, R.id.register_code, server.lastSmsCode(phone));
        type(register, R.id.register_pwd, "pass401");
        // The agreement box is ticked before registering. yq_code reveals the invitation field,
        // which takes "LJ" followed by the seed user's id.
        click(register, R.id.checkBox);
        click(register, R.id.yq_code);
        assertEquals(View.VISIBLE, register.findViewById(R.id.et_sbcode).getVisibility());
        type(register, R.id.et_sbcode, "LJ" + StandInServer.SEED_USER_ID);
        click(register, R.id.btn_registerlogin);
        // Registration ends in an automatic login, so the wait is on the global login flag.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LJXYGlobalVariables.getInstance().isLogin();
            }
        });

        assertEquals("null", server.lastQuery("userApp/androidRegister"));
        User user = LJXYGlobalVariables.getInstance().getUser();
        assertEquals(server.userIdOfPhone(phone), user.getId());
        assertEquals(server.latestToken(user.getId()), user.getOnlineToken());
        assertEquals(1001, shadowOf(register).getResultCode());
        // Each dialog button must be shown, laid out with a height above zero and clickable, so
        // that a user can reach it, not only find it in the view tree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int id : new int[]{R.id.person_liquan, R.id.go_head}) {
            TextView button = dialog.findViewById(id);
            assertTrue(button.isShown() && button.getHeight() > 0 && button.isClickable());
        }
        assertEquals("领取优惠券", ((TextView) dialog.findViewById(R.id.person_liquan)).getText().toString());
        assertEquals("进入首页", ((TextView) dialog.findViewById(R.id.go_head)).getText().toString());
        dialog.findViewById(R.id.person_liquan).performClick();

        // The coupon list gets the new user's id as its userId extra and must fill to exactly two
        // items. The list or its adapter may be missing on early polls, which the null checks
        // cover.
        final MineCouponListActivity coupons = AppServer.follow(register, MineCouponListActivity.class);
        assertEquals(user.getId(), coupons.getIntent().getStringExtra("userId"));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = coupons.findViewById(R.id.rv_coupon_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
    }

    /** Job 5: login → 免费注册 → the agreement link → the agreement page from the protocol host. */
    @Test
    public void readTheUserAgreement() throws Exception {
        // The agreement link opens InfomsgActivity. Its WebView must have loaded the protocol page
        // at the fixed address, and the fetched page must hold the agreement heading.
        RegisterActivity register = openRegister();
        click(register, R.id.regist_info);
        InfomsgActivity info = AppServer.follow(register, InfomsgActivity.class);

        assertEquals("用户服务协议", ((TextView) info.findViewById(R.id.textView8)).getText().toString());
        WebView web = info.findViewById(R.id.settinginfo_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://www.protocol-site.example/mobile/protocol.htm", url);
        assertTrue(AppServer.fetch(url).contains("<h3>用户服务协议</h3>"));
        // the title bar's back button shows its image, as on the other screens
        assertEquals(R.drawable.bg_back_arrow, shadowOf(((ImageView) info.findViewById(R.id.bt_left)).getDrawable()).getCreatedFromResId());
        // Tapping the back button must finish the page.
        click(info, R.id.bt_left);
        assertTrue(info.isFinishing());
    }
}
