/*
 * Exercises the refusals of RegisterActivity, reached through RegisterJobsTest.openRegister.
 * showedToast checks a toast right after a step, and awaitToast waits where the answer comes from
 * the server. The first two cases stop inside the app before any request is made. The third
 * reaches the server and proves that the refusals left no account, no session and no dialog, using
 * the server's SMS records and phone lookups as evidence.
 */
package cn.com.teltevex.ljxy.common.register.view;

import static cn.com.teltevex.ljxy.AppServer.awaitToast;
import static cn.com.teltevex.ljxy.AppServer.showedToast;
import static cn.com.teltevex.ljxy.common.AccountSteps.click;
import static cn.com.teltevex.ljxy.common.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import stub.server.StandInServer;

/** The register screen's checks: asking for a code, submitting, and what the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class RegisterChecksTest {

    private final StandInServer server = AppServer.start();

    /** A code is asked for an empty phone, a wrong one and a registered one: no SMS is sent. */
    @Test
    public void codeRequestChecks() throws Exception {
        RegisterActivity register = RegisterJobsTest.openRegister();
        click(register, R.id.register_getcord);
        assertTrue(showedToast("请输入手机号"));
        type(register, R.id.register_phone, "1234");
        click(register, R.id.register_getcord);
        assertTrue(showedToast("请输入正确手机号"));

        // OTHER_PHONE already has an account; its last code is kept so that a new SMS would show
        // up as a change.
        String before = server.lastSmsCode(StandInServer.OTHER_PHONE);
        type(register, R.id.register_phone, StandInServer.OTHER_PHONE);
        click(register, R.id.register_getcord);
        // The first tap on the registered number only starts the number check and asks the user to
        // wait; the "手机号已注册" toast that follows comes from the server's answer.
        assertTrue(showedToast("正在验证手机号,请稍后再试"));
        awaitToast("手机号已注册");
        // Once the check has answered, another tap is refused at once, without a new request.
        click(register, R.id.register_getcord);
        assertTrue(showedToast("手机号已注册"));
        ShadowLooper.idleMainLooper();
        // assertEquals accepts two nulls, so this holds whether or not the number had a code
        // before.
        assertEquals(before, server.lastSmsCode(StandInServer.OTHER_PHONE));
    }

    /** Submitting without a code, without a password, with one too short or too long, unchecked agreement, empty 识别码. */
    @Test
    public void submitChecks() throws Exception {
        RegisterActivity register = RegisterJobsTest.openRegister();
        type(register, R.id.register_phone, "13700000402");
        click(register, R.id.btn_registerlogin);
        assertTrue(showedToast("手机动态码为空!"));
        type(register, R.id.register_code, "123456");
        click(register, R.id.btn_registerlogin);
        assertTrue(showedToast("请输入密码!"));
        // 5 and 13 characters lie just outside the 6-12 range the toast names; each one is typed
        // again so the check runs anew.
        for (String pwd : new String[]{"12345", "1234567890123"}) {
            type(register, R.id.register_pwd, pwd);
            click(register, R.id.btn_registerlogin);
            assertTrue(showedToast("密码长度在6-12位!"));
        }
        type(register, R.id.register_pwd, "pass402");
        click(register, R.id.btn_registerlogin);
        assertTrue(showedToast("请勾选同意协议!"));
        // With the agreement ticked, sb_code selects the 识别码 option and leaves it empty, so the
        // last check refuses.
        click(register, R.id.checkBox);
        click(register, R.id.sb_code);
        click(register, R.id.btn_registerlogin);
        assertTrue(showedToast("请输入邀请码或识别码!"));
        // Idling before the lookup lets any request queued by these taps reach the server.
        ShadowLooper.idleMainLooper();
        assertNull(server.userIdOfPhone("13700000402"));
    }

    /** The server refuses an unknown invitation code and a wrong SMS code: no account, no login, no dialog. */
    @Test
    public void serverRefusals() throws Exception {
        String phone = "13700000403";
        RegisterActivity register = RegisterJobsTest.openRegister();
        type(register, R.id.register_phone, phone);
        // Typing the phone alone starts the number check, and its answer must arrive before the
        // code is asked for.
        awaitToast("手机号未注册");
        click(register, R.id.register_getcord);
        RegisterJobsTest.awaitCodeSent();
        String code = server.lastSmsCode(phone);
        type(register, R.id.register_code, code);
        type(register, R.id.register_pwd, "pass403");
        click(register, R.id.checkBox);
        click(register, R.id.yq_code);
        type(register, R.id.et_sbcode, "NOSUCHCODE");
        click(register, R.id.btn_registerlogin);
        awaitToast("邀请码不存在");

        ((RadioGroup) register.findViewById(R.id.radioGroup)).clearCheck();
        // After the radio group is cleared, the invitation option no longer applies, so this
        // submit can fail only on the SMS code: 111111 if the sent code is 000000, else 000000.
        type(register, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_registerlogin);
        awaitToast("验证码错误或已过期");
        assertNull(server.userIdOfPhone(phone));
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
