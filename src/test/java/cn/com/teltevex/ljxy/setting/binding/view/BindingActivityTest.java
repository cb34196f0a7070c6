/*
 * Drives BindingActivity through its widgets under Robolectric and checks both what it shows and
 * what the server then holds. The first test reaches the screen from a course's order page as a
 * WeChat user without a phone, binds a free number, and then changes it from settings. The second
 * opens the screen directly and walks its checks for an empty, invalid or taken number, an empty
 * password or code, a short password and a wrong SMS code. The helper bind runs the whole success
 * path by way of typePhone. Both helpers count shown toasts before acting, so a wait is only ended
 * by a toast that comes after the action.
 */
package cn.com.teltevex.ljxy.setting.binding.view;

import static cn.com.teltevex.ljxy.CatalogueSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.view.AffirmorderActivity;
import cn.com.teltevex.ljxy.common.AccountSteps;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;
import cn.com.teltevex.ljxy.setting.SettingActivity;
import stub.server.StandInServer;

/** Job 8: bind a phone number from the order page, and change it from settings. */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    @Before
    public void noUser() {
        // The signed-in user sits in a global singleton rather than in a test's own objects, so it
        // is cleared first; each test then logs in or sets up its user itself.
        LJXYGlobalVariables.getInstance().clearUser();
    }

    /** Types the phone as a user does; with 11 digits the screen checks it and tells the answer. */
    private static void typePhone(BindingActivity binding, String phone, final String answer) throws Exception {
        // Counting before the edit is what lets the wait below reject a toast with the same text
        // that was already shown, such as 手机号未注册 from an earlier number.
        final int before = ShadowToast.shownToastCount();
        EditText edit = binding.findViewById(R.id.edit_forgetphone);
        // Replaces the whole current content, range 0 to length, so an earlier number is not left
        // next to the new one; on an empty field the range is 0 to 0 and this simply inserts.
        edit.getText().replace(0, edit.length(), phone);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts are needed: a new toast alone could carry another message, and the
                // text alone could belong to an older toast.
                return ShadowToast.shownToastCount() > before && answer.equals(AppServer.toast());
            }
        });
    }

    private static Callable<Boolean> toastShown(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Unlike typePhone's wait, this condition takes no toast-count baseline and only
                // asks AppServer whether the text was shown.
                return AppServer.showedToast(text);
            }
        };
    }

    /** New phone, SMS code, password, 确定: the screen closes once the server has taken it. */
    private static void bind(final BindingActivity binding, final String phone, String password) throws Exception {
        // The number must be free, so the screen answers 手机号未注册 before a code is requested.
        typePhone(binding, phone, "手机号未注册");
        // Baseline for the two toasts counted in the wait below.
        final int before = ShadowToast.shownToastCount();
        AppServer.tap(binding.findViewById(R.id.btn_forgetgetcord));
        // the screen checks the number again and sends the code: two answers
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() >= before + 2;
            }
        });
        assertTrue(AppServer.showedToast("发送成功！"));
        // After a successful send, the code button shows a countdown whose label ends with s后重新发送.
        assertTrue(text(binding, R.id.btn_forgetgetcord).endsWith("s后重新发送"));
        ((EditText) binding.findViewById(R.id.edit_forgetcode)).setText(AppServer.start().lastSmsCode(phone));
        ((EditText) binding.findViewById(R.id.forget_onepwd)).setText(password);
        // The code was set to the last one the server recorded for this phone, so this confirm
        // sends a valid code together with the given password.
        AppServer.tap(binding.findViewById(R.id.btn_forgetlogin));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Success closes the screen, so isFinishing is the signal that the server accepted
                // the change.
                return binding.isFinishing();
            }
        });
        // Compares against the four-letter text null, not against a null reference.
        assertEquals("null", AppServer.start().lastQuery("userApp/androidChangePhone"));
    }

    @Test
    public void bindPhoneFromOrderPageThenChangeItFromSettings() throws Exception {
        // a WeChat account: no phone, no password
        User user = OrderJobs.wechatUser();
        final CourseDetailActivity detail = OrderJobs.openCourse("Axure原型设计实战");
        MainActivity main = AppServer.mainController.get();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tapping before the course detail has attached a listener to its enrol button
                // would do nothing, so the test waits for the listener.
                return detail.findViewById(R.id.tv_course_detail_enroll).hasOnClickListeners();
            }
        });
        AppServer.tap(detail.findViewById(R.id.tv_course_detail_enroll));
        // following gives the controller and not just the activity, because the order page is
        // paused and resumed further down.
        ActivityController<AffirmorderActivity> order = AppServer.following(detail, AffirmorderActivity.class);
        final AffirmorderActivity affirm = order.get();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 立即绑定 in the phone row means the user has no phone yet, and the tap below then
                // opens BindingActivity.
                return "电话: 立即绑定".equals(text(affirm, R.id.user_phone));
            }
        });
        AppServer.tap(affirm.findViewById(R.id.user_phone));
        final BindingActivity first = AppServer.follow(affirm, BindingActivity.class);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // When it is opened from the order page, the screen's heading asks the user to
                // bind a phone before buying.
                return "为保障您的帐号安全，购买前请先绑定手机号".equals(text(first, R.id.textView30));
            }
        });
        String phone = AccountSteps.freePhone();
        bind(first, phone, "bindpw66");
        // The new number belongs to the WeChat user's own id.
        assertEquals(user.getId(), AppServer.start().userIdOfPhone(phone));
        // Running the order page through onPause and onResume lets it read the phone again; the
        // wait then holds once the row shows a number starting with 1 instead of 立即绑定.
        order.pause().resume();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(affirm, R.id.user_phone).startsWith("电话: 1");
            }
        });
        // The order page shows the full number, unlike the masked form shown in settings.
        assertEquals("电话: " + phone, text(affirm, R.id.user_phone));

        // settings, 账号绑定: the bound number, then a new one
        AppServer.mineTab(main);
        AppServer.tap(main.findViewById(R.id.rl_mine_setting));
        SettingActivity setting = AppServer.follow(main, SettingActivity.class);
        // The first child of the settings list is the 账号绑定 row.
        AppServer.tap(((ViewGroup) setting.findViewById(R.id.settinglayout)).getChildAt(0));
        final BindingActivity change = AppServer.follow(setting, BindingActivity.class);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // When it is opened from settings, the same screen shows 已绑定手机号： instead of the
                // purchase prompt.
                return "已绑定手机号：".equals(text(change, R.id.textView30));
            }
        });
        // Keeps the first three and last four digits: 12345678901 gives 123****8901.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(change, R.id.niding_phonenum));
        String newPhone = AccountSteps.freePhone();
        bind(change, newPhone, "bindpw66");
        assertEquals(user.getId(), AppServer.start().userIdOfPhone(newPhone));
        // Changing moves the account to the new number and leaves the old number bound to nobody.
        assertNull(AppServer.start().userIdOfPhone(phone));
    }

    @Test
    public void bindingChecksPhoneFieldsAndSmsCode() throws Exception {
        String phone = AccountSteps.newAccount();
        AppServer.login(phone);
        AppServer.start();
        // setup runs create, start and resume, so the screen is shown without any page leading to
        // it.
        final BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();

        AppServer.tap(binding.findViewById(R.id.btn_forgetgetcord));
        // Tapping the code button with an empty field gives 请输入手机号.
        assertEquals("请输入手机号", AppServer.toast());
        // Eleven digits that do not form a valid number: the check on typing already answers
        // 请输入正确手机号, and the tap below repeats it.
        typePhone(binding, "12345678901", "请输入正确手机号");
        AppServer.tap(binding.findViewById(R.id.btn_forgetgetcord));
        assertEquals("请输入正确手机号", AppServer.toast());

        // a number that another account holds: no code is sent
        String smsBefore = AppServer.start().lastSmsCode(StandInServer.OTHER_PHONE);
        // OTHER_PHONE is held by another account, so the check answers 手机号已注册.
        typePhone(binding, StandInServer.OTHER_PHONE, "手机号已注册");
        final int before = ShadowToast.shownToastCount();
        AppServer.tap(binding.findViewById(R.id.btn_forgetgetcord));
        assertEquals("手机号已注册", AppServer.toast());
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() >= before + 2; // and the check it asked again
            }
        });
        // The last code recorded for that number is the same as before the tap.
        assertEquals(smsBefore, AppServer.start().lastSmsCode(StandInServer.OTHER_PHONE));

        // the form: password, code, password length
        String newPhone = AccountSteps.freePhone();
        typePhone(binding, newPhone, "手机号未注册");
        EditText code = binding.findViewById(R.id.edit_forgetcode);
        EditText pwd = binding.findViewById(R.id.forget_onepwd);
        // With the code and the password both empty, the password is reported first.
        AppServer.tap(binding.findViewById(R.id.btn_forgetlogin));
        assertEquals("请输入密码", AppServer.toast());
        pwd.setText(StandInServer.SEED_PASSWORD);
        AppServer.tap(binding.findViewById(R.id.btn_forgetlogin));
        // Once a password is set, the missing code is reported.
        assertEquals("请输入动态码", AppServer.toast());
        code.setText("000000");
        pwd.setText("12345");
        AppServer.tap(binding.findViewById(R.id.btn_forgetlogin));
        // Only with both fields filled does the length rule apply: five characters is below the
        // 6-12 range.
        assertEquals("密码长度在6-12位！", AppServer.toast());

        // a wrong SMS code: the server keeps the old number
        AppServer.tap(binding.findViewById(R.id.btn_forgetgetcord));
        AppServer.idleUntil(toastShown("发送成功！"));
        String sent = AppServer.start().lastSmsCode(newPhone);
        // Picks a code that surely differs from the one sent: 111111 if 000000 went out, 000000
        // otherwise.
        code.setText("000000".equals(sent) ? "111111" : "000000");
        pwd.setText(StandInServer.SEED_PASSWORD);
        AppServer.tap(binding.findViewById(R.id.btn_forgetlogin));
        AppServer.idleUntil(toastShown("验证码错误或已过期"));
        // A rejected code leaves the screen open, and the two checks after this show that neither
        // number changed owner.
        assertFalse(binding.isFinishing());
        assertNull(AppServer.start().userIdOfPhone(newPhone));
        assertTrue(AppServer.start().userIdOfPhone(phone) != null);
    }
}
