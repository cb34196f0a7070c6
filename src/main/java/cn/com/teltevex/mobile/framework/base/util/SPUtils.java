/*
 * Wraps a private SharedPreferences file named at construction, defaulting to "spUtils", to store
 * strings, read them back and clear them. Every getInstance call creates a new wrapper over the
 * named file.
 */
package cn.com.teltevex.mobile.framework.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import cn.com.teltevex.mobile.framework.base.FrameworkApplication;

/**
 * SharedPreferences 工具
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        // Relies on FrameworkApplication.getAppContext() to reach the preferences.
        sp = FrameworkApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        // apply commits to memory at once and writes to disk in the background, so errors are not
        // reported.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key yields an empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * Returns every entry in the file, including ones not written through this class.
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
