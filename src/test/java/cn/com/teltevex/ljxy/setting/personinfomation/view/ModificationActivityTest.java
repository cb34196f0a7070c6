/*
 * The personal-information rows on the Mine tab each open ModificationActivity, an editor for one
 * field. mineTabOfNewUser logs in a fresh account and waits until the row list has one child per
 * ROWS entry. openRow taps a row. save types a value, taps save and hands the editor's result back
 * to MainActivity by hand, since Robolectric does not deliver it. serverField reads the stored
 * value from getStudentInfo, so a test can confirm that a save reached the server or that a
 * rejected one did not.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.AccountSteps;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.mine.model.entity.User;

/** Job 10: personal information on the Mine tab, edited one row at a time and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ModificationActivityTest {

    /**
     * Row titles in screen order; index 0 is the name row and index 4 the email row, the two the
     * tests edit.
     */
    private static final String[] ROWS = {"姓名", "昵称", "学校名称", "地址", "邮箱"};

    @Before
    public void noUser() {
        // The global user survives between tests, so it is cleared before each one.
        LJXYGlobalVariables.getInstance().clearUser();
    }

    /** The Mine tab of a new user once its personal information rows have come from the server. */
    private static MainActivity mineTabOfNewUser(User[] user) throws Exception {
        // The User comes back through a one-element array, so this helper returns both it and the
        // activity.
        String phone = AccountSteps.newAccount();
        user[0] = AppServer.login(phone);
        MainActivity main = AppServer.launch();
        AppServer.mineTab(main);
        final ViewGroup rows = main.findViewById(R.id.pe_mine_personinfo);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The rows are filled from the server, so a child count equal to ROWS.length means
                // loading is done.
                return rows.getChildCount() == ROWS.length;
            }
        });
        return main;
    }

    /**
     * Reads the text of the view with the given id inside row i.
     */
    private static String row(MainActivity main, int i, int id) {
        ViewGroup rows = main.findViewById(R.id.pe_mine_personinfo);
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static ModificationActivity openRow(MainActivity main, int i) throws Exception {
        // Tapping row i opens the editor for that row's field.
        AppServer.tap(((ViewGroup) main.findViewById(R.id.pe_mine_personinfo)).getChildAt(i));
        return AppServer.follow(main, ModificationActivity.class);
    }

    /** Types the value, taps 保存 and hands the screen's result back to the Mine tab. */
    private static void save(MainActivity main, ModificationActivity edit, String value) {
        ((EditText) edit.findViewById(R.id.myedittext)).setText(value);
        // textView9 is the save button. On a rejected value the editor shows an error and stays
        // open.
        AppServer.tap(edit.findViewById(R.id.textView9));
        // The editor's result code and intent are passed on even when it stayed open; the tests
        // then check that the row did not change.
        shadowOf(main).receiveResult(new Intent(main, ModificationActivity.class),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Idling the main looper lets the Mine tab handle the result before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static String serverField(String userId, String field) throws Exception {
        // Reads the user's record through the same getStudentInfo request the app makes.
        com.google.gson.JsonElement v = AppServer.server("userApp/getStudentInfo?userId=" + userId)
                .getAsJsonObject("obj").get(field);
        // A field the server does not return gives null instead of throwing, so a test can check
        // an email that was never stored.
        return v == null ? null : v.getAsString();
    }

    private static void waitForServer(final String userId, final String field, final String value) throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The save reaches the server asynchronously, so the stored value is polled until
                // it matches.
                return value.equals(serverField(userId, field));
            }
        });
    }

    @Test
    public void mineTabShowsPersonalInfoAndSavesEditedRows() throws Exception {
        User[] user = new User[1];
        MainActivity main = mineTabOfNewUser(user);
        String name = user[0].getPersonName();
        // For a new account the name and nickname rows both show personName, and the other three
        // rows show their input hints.
        String[] shown = {name, name, "请输入学校名称", "请输入地址", "请输入邮箱"};
        for (int i = 0; i < ROWS.length; i++) {
            assertEquals(ROWS[i], row(main, i, R.id.person_headname));
            assertEquals(shown[i], row(main, i, R.id.person_hinttext));
        }

        ModificationActivity edit = openRow(main, 4);
        assertEquals("邮箱", ((TextView) edit.findViewById(R.id.public_text)).getText().toString());
        // The editor takes its title and hint from the row that opened it.
        assertEquals("请输入邮箱", ((EditText) edit.findViewById(R.id.myedittext)).getHint().toString());
        save(main, edit, "zhang.san@example.com");
        assertTrue(edit.isFinishing());
        waitForServer(user[0].getId(), "email", "zhang.san@example.com");
        // Only after the server holds the email is the row expected to show it.
        assertEquals("zhang.san@example.com", row(main, 4, R.id.person_hinttext));

        edit = openRow(main, 0);
        save(main, edit, "张三丰");
        assertTrue(edit.isFinishing());
        waitForServer(user[0].getId(), "personName", "张三丰");
        assertEquals("张三丰", row(main, 0, R.id.person_hinttext));
        // Saving the name row also changes the Mine tab header name, not only the row.
        assertEquals("张三丰", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void modificationChecksEmptyTooLongAndInvalidEmail() throws Exception {
        User[] user = new User[1];
        MainActivity main = mineTabOfNewUser(user);

        ModificationActivity edit = openRow(main, 4);
        TextInputLayout til = edit.findViewById(R.id.til_myedittext_root);
        // A value with nothing after "@" fails the format check.
        save(main, edit, "zhang.san@");
        assertEquals("邮箱格式错误!", til.getError().toString());
        assertFalse(edit.isFinishing());
        // An empty value gets its own message, separate from the format error.
        save(main, edit, "");
        assertEquals("邮箱不能为空!", til.getError().toString());
        assertFalse(edit.isFinishing());
        // the rejected text does not reach the row or the server
        assertEquals("请输入邮箱", row(main, 4, R.id.person_hinttext));
        // Neither rejected value was stored on the server.
        assertEquals(null, serverField(user[0].getId(), "email"));

        edit = openRow(main, 0);
        til = edit.findViewById(R.id.til_myedittext_root);
        EditText text = edit.findViewById(R.id.myedittext);
        // Twelve characters are typed but the field keeps only 10, and the layout shows the length
        // error at once, before any save.
        text.setText("一二三四五六七八九十十一");
        assertEquals(10, text.length());
        assertEquals("姓名不能多于10个字符!", til.getError().toString());
        save(main, edit, "");
        assertEquals("姓名不能为空!", til.getError().toString());
        assertFalse(edit.isFinishing());
        // After the rejected saves, both the name row and the server still hold the original
        // personName.
        assertEquals(user[0].getPersonName(), row(main, 0, R.id.person_hinttext));
        assertEquals(user[0].getPersonName(), serverField(user[0].getId(), "personName"));
    }
}
