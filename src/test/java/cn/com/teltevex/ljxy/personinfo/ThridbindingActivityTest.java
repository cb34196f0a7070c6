/*
 * Drives the third-party binding screen for WeChat and QQ. UMShareAPI.setPlatformAnswer scripts
 * what each platform's authorization returns. Each tap is then checked on two sides: the row text
 * ("已经绑定" or "还没有绑定") and the server's binding flags read by serverState. The screen must have
 * fetched its binding state before a tap, so every tap is preceded by waitForRows.
 */
package cn.com.teltevex.ljxy.personinfo;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.AccountSteps;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.setting.SettingActivity;
import stub.server.StandInServer;

/** Job 9: bind and unbind WeChat and QQ from settings (第三方绑定). */
@RunWith(RobolectricTestRunner.class)
public class ThridbindingActivityTest {

    @Before
    public void noUser() {
        // Clears any user a previous test left in the global, so only this test's login is in
        // effect.
        LJXYGlobalVariables.getInstance().clearUser();
    }

    private static Map<String, String> platformAnswer(String openid, String unionid) {
        // The platform's authorization answer sets only openid and unionid.
        Map<String, String> m = new HashMap<>();
        m.put("openid", openid);
        m.put("unionid", unionid);
        return m;
    }

    /** The server's binding state of the user: "QQ,WeChat" as true/false. */
    private static String serverState(String userId) throws Exception {
        JsonObject obj = AppServer.server(StandInServer.HASLOGINZT_PATH + "?userId=" + userId).getAsJsonObject("obj");
        // QQ comes first. For example, QQ bound and WeChat unbound gives "true,false".
        return obj.get("hasQQ").getAsBoolean() + "," + obj.get("hasWechat").getAsBoolean();
    }

    /** Waits for the rows to show this state, once the server's binding state has come (a tap needs it). */
    private static void waitForRows(final ThridbindingActivity screen, final String qq, final String wx) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring hasQQ and hasWechat to be non-null stops the rows' first text from
                // passing before the state has been fetched.
                return screen.hasQQ != null && screen.hasWechat != null && qq.equals(((TextView) screen.findViewById(R.id.biding_qq_text)).getText().toString())
                        && wx.equals(((TextView) screen.findViewById(R.id.wbiding_wx_text)).getText().toString());
            }
        });
    }

    @Test
    public void bindWechatAndQqThenUnbindWechat() throws Exception {
        User user = AppServer.login(AccountSteps.newAccount());
        MainActivity main = AppServer.launch();
        AppServer.mineTab(main);
        AppServer.tap(main.findViewById(R.id.rl_mine_setting));
        SettingActivity setting = AppServer.follow(main, SettingActivity.class);
        // The binding entry is the second child of settinglayout. Reordering the settings would
        // make this tap something else.
        AppServer.tap(((ViewGroup) setting.findViewById(R.id.settinglayout)).getChildAt(1));
        ThridbindingActivity screen = AppServer.follow(setting, ThridbindingActivity.class);
        waitForRows(screen, "还没有绑定", "还没有绑定");

        // Adding the user id makes each test's openid and unionid unique.
        String tag = user.getId();
        UMShareAPI.setPlatformAnswer(SHARE_MEDIA.WEIXIN, platformAnswer("wx-open-" + tag, "wx-union-" + tag));
        AppServer.tap(screen.findViewById(R.id.binding_bdwxl_img));
        waitForRows(screen, "还没有绑定", "已经绑定");
        // The toast is read only after the row has changed.
        assertEquals("绑定成功", AppServer.toast());
        UMShareAPI.setPlatformAnswer(SHARE_MEDIA.QQ, platformAnswer("qq-open-" + tag, "qq-union-" + tag));
        AppServer.tap(screen.findViewById(R.id.binding_bdqql_img));
        waitForRows(screen, "已经绑定", "已经绑定");
        assertEquals("true,true", serverState(user.getId()));

        // Tapping a bound row unbinds it. QQ stays bound, so WeChat is not the last link.
        AppServer.tap(screen.findViewById(R.id.binding_bdwxl_img));
        waitForRows(screen, "已经绑定", "还没有绑定");
        assertEquals("true,false", serverState(user.getId()));
    }

    @Test
    public void failedAuthorizationTakenAccountAndLastLinkStayBound() throws Exception {
        // the platform answers nothing (no WeChat here): the screen stays as it was
        User user = AppServer.login(AccountSteps.newAccount());
        AppServer.start();
        // The screen is built directly instead of from settings. It acts for the user that login
        // saved.
        ThridbindingActivity screen = Robolectric.buildActivity(ThridbindingActivity.class).setup().get();
        waitForRows(screen, "还没有绑定", "还没有绑定");
        AppServer.tap(screen.findViewById(R.id.binding_bdwxl_img));
        ShadowLooper.idleMainLooper();
        waitForRows(screen, "还没有绑定", "还没有绑定");
        assertEquals("false,false", serverState(user.getId()));

        // a WeChat account that another user has: the server refuses, the row stays unbound
        AppServer.server("thirdLogin/login/mobile_loginBack?type=1&openid=o-taken&unionid=u-taken");
        UMShareAPI.setPlatformAnswer(SHARE_MEDIA.WEIXIN, platformAnswer("o-taken", "u-taken"));
        AppServer.tap(screen.findViewById(R.id.binding_bdwxl_img));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppServer.showedToast("该账号已绑定其他用户");
            }
        });
        waitForRows(screen, "还没有绑定", "还没有绑定");
        assertEquals("false,false", serverState(user.getId()));

        // a QQ account without a phone: its only link can't be removed, the row stays bound
        JsonObject qq = AppServer.server("thirdLogin/login/mobile_loginBack?type=2&openid=o-only&unionid=u-only")
                .getAsJsonObject("obj");
        User qqUser = new User();
        qqUser.setId(qq.get("userId").getAsString());
        qqUser.setOnlineToken(qq.get("onlineToken").getAsString());
        // Saving this user makes the next screen act for it instead of the user logged in above.
        LJXYGlobalVariables.getInstance().saveUser(qqUser);
        ThridbindingActivity qqScreen = Robolectric.buildActivity(ThridbindingActivity.class).setup().get();
        waitForRows(qqScreen, "已经绑定", "还没有绑定");
        AppServer.tap(qqScreen.findViewById(R.id.binding_bdqql_img));
        // the refusal and the state fetched after it
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        waitForRows(qqScreen, "已经绑定", "还没有绑定");
        // The server still holds QQ as bound.
        assertEquals("true,false", serverState(qqUser.getId()));
    }
}
