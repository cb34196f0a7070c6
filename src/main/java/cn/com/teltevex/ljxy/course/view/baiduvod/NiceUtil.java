/*
 * Static helpers used by the player and controller for Activity lookup, time labels and
 * dp-to-pixel sizes.
 */
package cn.com.teltevex.ljxy.course.view.baiduvod;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

/**
 * 播放器工具：从 Context 找到所在的 Activity，把毫秒格式化成 mm:ss 或 HH:mm:ss。
 */
public class NiceUtil {

    /**
     * 沿 ContextWrapper 向上查找 Activity，找不到返回 null。
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Wrapper contexts hide the Activity, so each base context is unwrapped until an
            // Activity or a non-wrapper is reached.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 毫秒转成 mm:ss，满一小时转成 HH:mm:ss；负数或0 为 00:00。
     */
    public static String formatTime(long milliseconds) {
        // Anything from one full day upward also shows 00:00. Example: 3,725,000 ms gives 3725 s,
        // so 5 s, 2 min and 1 h, formatted as 01:02:05; 65,000 ms gives 01:05.
        if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 13 dp at density 1.5 is 19.5,
        // plus 0.5 gives 20.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
