/*
 * Tests the update check that runs when the app starts, using versions set on the server.
 * launchAndCheck launches the app and waits first for the server to count a new version request,
 * then for a dialog to appear. When no dialog is expected, it stops after a short window instead.
 * The first test goes through up to date, a normal update and a forced update whose download ends
 * in an install intent. The second test feeds server version XML straight to checkUpdateState. The
 * @After hook puts the server back at the app's own version.
 */
package cn.com.teltevex.ljxy.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.NumberProgressBar;
import stub.server.StandInServer;

/** Job 2: the update check on start, its dialogs and the download with progress. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private final StandInServer server = AppServer.start();

    /**
     * 1.0.0 for both values equals the app's versionName, so tests that come later launch with no
     * update dialog.
     */
    @After
    public void upToDateAgain() {
        server.setAppVersion("1.0.0", "1.0.0");
    }

    /** Launches the app and waits until its version check has been answered: the dialog it shows, or null. */
    private Dialog launchAndCheck(final boolean dialogExpected) throws Exception {
        // The count of checks and the latest dialog are taken before launch; a dialog counts as
        // new only if it is a different object from before.
        final int checks = server.versionChecks();
        final Dialog before = ShadowDialog.getLatestDialog();
        AppServer.launch();
        // Waiting first for the server to count the request keeps the 500 ms window below from
        // running out before the check has even been sent.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.versionChecks() > checks;
            }
        });
        // The time limit applies only when no dialog is expected; otherwise the wait ends only
        // when a new dialog appears.
        final long end = System.currentTimeMillis() + 500;
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before || !dialogExpected && System.currentTimeMillis() > end;
            }
        });
        return ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void upToDateNormalAndForcedUpdate() throws Exception {
        // up to date: no dialog
        assertNull(launchAndCheck(false));

        // a newer version: a dialog that the close button dismisses
        server.setAppVersion("1.1.0", "1.0.0");
        server.setUpdateTips("修复已知问题");
        Dialog normal = launchAndCheck(true);
        assertTrue(normal.isShowing());
        // The title is "ljxy" followed by the server's version.
        assertEquals("ljxy1.1.0", text(normal, R.id.tv_title));
        assertEquals("修复已知问题", text(normal, R.id.tv_update_info));
        normal.findViewById(R.id.iv_close).performClick();
        assertFalse(normal.isShowing());

        // below the lowest supported version: the dialog can't be dismissed; updating downloads with progress
        server.setAppVersion("1.2.0", "1.1.0");
        // 200 KiB, that is 204800 bytes, which the downloaded file's length must equal at the end.
        server.setApkSize(200 * 1024);
        Dialog forced = launchAndCheck(true);
        assertEquals("当前版本过低，请更新到ljxy1.2.0", text(forced, R.id.tv_title));
        // Back does not dismiss the forced dialog, so it is still showing.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // The latest dialog is taken after the click; it shows the progress bar and hides the
        // commit button.
        final Dialog download = ShadowDialog.getLatestDialog();
        final NumberProgressBar bar = download.findViewById(R.id.npb);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, download.findViewById(R.id.versionchecklib_version_dialog_commit).getVisibility());
        download.onBackPressed();
        assertTrue(download.isShowing());
        // The download dialog closes itself when the download is done; the bar then reads 100.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !download.isShowing();
            }
        });
        assertEquals(100, bar.getProgress());
        // The install request is taken from the application, not the activity; its data path
        // points at the downloaded APK.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(200 * 1024, apk.length());
    }

    @Test
    public void versionComparisonAndAnswersThatAreNoUpdate() throws Exception {
        // Built on a bare Activity; its versionName, 1.0.0, is the version that every case is
        // compared against.
        MyAutoUpdate update = new MyAutoUpdate(Robolectric.buildActivity(Activity.class).get());
        assertEquals("1.0.0", update.versionName);
        // server version, lowest supported version, expected state (0 none, 1 normal, 2 forced)
        String[][] cases = {{"1.0.0", "1.0.0", "0"}, {"0.9.9", "0.9.0", "0"}, {"1.0.1", "1.0.0", "1"},
                {"1.0.10", "0.9.9", "1"}, {"2.0.0", "1.0.0", "1"}, {"1.1.0", "1.0.1", "2"}, {"3.0.0", "2.0.0", "2"}};
        // Each row is checked with its own server values, and the message names the pair that
        // failed. For example 1.0.10/0.9.9 expects 1, because 10 must rank above 0 as a number.
        // The pair 1.1.0/1.0.1 expects 2, because the lowest supported version is above 1.0.0.
        for (String[] c : cases) {
            server.setAppVersion(c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), update.checkUpdateState(server.versionXml()));
        }
        // a cut-off version file is no update
        assertEquals(0, update.checkUpdateState(server.versionXml().substring(0, 120)));

        // a version with more parts than the app's is newer: the app offers it
        server.setAppVersion("1.0.0.1", "1.0.0");
        assertEquals("ljxy1.0.0.1", text(launchAndCheck(true), R.id.tv_title));
    }
}
