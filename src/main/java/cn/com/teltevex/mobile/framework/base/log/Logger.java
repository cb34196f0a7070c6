/*
 * Thin wrappers over Log.e. String.valueOf turns a null message or throwable into the text "null".
 */
package cn.com.teltevex.mobile.framework.base.log;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
