/*
 * Sends full back presses to MainActivity and checks the toast and isFinishing after each one,
 * with a real sleep to put more than two seconds between two of the presses.
 */
package cn.com.teltevex.ljxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: leaving the app with two back presses within two seconds. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private static void back(MainActivity main) {
        // A full press, down then up, as the hardware would send it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = AppServer.launch();
        back(main);
        assertEquals("再次点击退出程序哦～", AppServer.toast());
        assertFalse(main.isFinishing());

        // too slow: the second press only warns again
        ShadowToast.reset();
        // Real time, not looper time: 2100 ms puts the next press 100 ms past two seconds after
        // the first.
        Thread.sleep(2100);
        back(main);
        assertEquals("再次点击退出程序哦～", AppServer.toast());
        assertFalse(main.isFinishing());

        // Follows the previous press at once, inside the window, so the activity finishes.
        back(main);
        assertTrue(main.isFinishing());
    }
}
