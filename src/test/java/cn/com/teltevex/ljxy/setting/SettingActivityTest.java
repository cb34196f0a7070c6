/*
 * A fresh account logs in and opens SettingActivity from the Mine tab, and one test then walks the
 * whole settings screen: cache size and clearing, the service phone dialog and its dialer intent,
 * the about page, and log out. Every step reuses the same MainActivity and SettingActivity, so the
 * order matters. The cache file is written before settings opens so that it counts in the shown
 * size. Log out comes last because it finishes the settings screen.
 */
package cn.com.teltevex.ljxy.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.AccountSteps;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.personinfo.AboutusActivity;

/** Job 11: settings from the Mine tab: cache size and clearing, customer service, about us, version, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void noUser() {
        // LJXYGlobalVariables is a singleton shared by every test in the process, so the logged-in
        // user must be emptied before each test starts.
        LJXYGlobalVariables.getInstance().clearUser();
    }

    @Test
    public void settingsShowCacheVersionServiceAboutAndLogOut() throws Exception {
        String phone = AccountSteps.newAccount();
        AppServer.login(phone);
        MainActivity main = AppServer.launch();
        AppServer.mineTab(main);
        final TextView name = main.findViewById(R.id.tv_mine_name);
        // The Mine tab name is "学员" followed by the phone from index 7 on; for an 11-digit phone
        // that is its last four digits.
        assertEquals("学员" + phone.substring(7), name.getText().toString());

        // The file goes under the app's cache directory before settings opens, so the size the
        // screen measures on load already includes it.
        File cached = new File(main.getCacheDir(), "img/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[20 * 1024]);
        }
        AppServer.tap(main.findViewById(R.id.rl_mine_setting));
        final SettingActivity setting = AppServer.follow(main, SettingActivity.class);
        // replace_pwd turns visible only once settings has loaded for a logged-in user, so waiting
        // on it means the later reads see a finished screen.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.findViewById(R.id.replace_pwd).getVisibility() == View.VISIBLE;
            }
        });
        // The same "v1.0.0" string appears again on the about page further down.
        assertEquals("v1.0.0", ((TextView) setting.findViewById(R.id.tv_version_code)).getText().toString());
        TextView cache = setting.findViewById(R.id.ClearCache);
        // the 20 KB file plus what the app itself cached (pictures)
        String size = cache.getText().toString();
        // The written file alone is 20 * 1024 bytes, so the shown figure must end in "KB" and be
        // at least 20. The message argument prints the actual text when this fails.
        assertTrue(size, size.endsWith("KB") && Double.parseDouble(size.replace("KB", "")) >= 20.0);

        // clear the cache from the bottom menu
        AppServer.tap(setting.findViewById(R.id.linearLayout4));
        // The bottom menu is a Dialog; getLatestDialog returns the one the tap just opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        CatalogueSteps.tapText(menu.getWindow().getDecorView(), "清除缓存");
        // After clearing, the label reads "0K" and not "0KB", and the file placed earlier is
        // deleted from disk.
        assertEquals("0K", cache.getText().toString());
        assertFalse(cached.exists());
        assertEquals("清除成功", AppServer.toast());

        // customer service: the number shown, the dialog's number, the dialer
        assertEquals("010-55550123", ((TextView) setting.findViewById(R.id.kf_tel)).getText().toString());
        // The tapped row opens a confirmation dialog that repeats the number before anything is
        // dialled.
        AppServer.tap(setting.findViewById(R.id.rl_setting_kfdh));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(CatalogueSteps.shows(call.getWindow().getDecorView(), "010-55550123"));
        CatalogueSteps.tapText(call.getWindow().getDecorView(), "呼叫");
        // getNextStartedActivity returns the intent settings asked to start. ACTION_DIAL only
        // opens the dialer with the number filled in; it does not place the call.
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550123", dial.getDataString());

        // about us
        AppServer.tap(setting.findViewById(R.id.rl_setting_gywm));
        AboutusActivity about = AppServer.follow(setting, AboutusActivity.class);
        assertEquals("ljxy", ((TextView) about.findViewById(R.id.tv_aboutus_app_name)).getText().toString());
        assertEquals("版本号 v1.0.0", ((TextView) about.findViewById(R.id.tv_aboutus_version)).getText().toString());

        // log out: back on the Mine tab, no user
        AppServer.tap(setting.findViewById(R.id.back_login));
        // Logging out finishes settings. Robolectric does not deliver an activity result on its
        // own, so the result is handed to MainActivity by hand with code 0 and no data, and the
        // looper is idled so the Mine tab can refresh.
        assertTrue(setting.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, SettingActivity.class), 0, null);
        ShadowLooper.idleMainLooper();
        assertFalse(LJXYGlobalVariables.getInstance().isLogin());
        // name is the view captured at the start; the Mine tab reuses it, so it now shows the
        // guest label.
        assertEquals("登录/注册", name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine_personinfo_root).getVisibility());
    }
}
