/*
 * Keeps a static application Context and a list of live activities. The list is maintained by
 * lifecycle callbacks registered in onCreate: each activity is added when created and removed when
 * destroyed. exitApplication finishes every tracked activity to close the app. getAppContext
 * returns null until onCreate has run.
 */
package cn.com.teltevex.mobile.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架的Application：保存全局Context，记录打开的Activity，以便退出程序
 */
public class FrameworkApplication extends Application {

    /**
     * Holds the application context rather than an activity, so keeping it in a static field does
     * not keep any screen alive.
     */
    private static Context appContext;
    /**
     * Shared between the lifecycle callbacks and exitApplication.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 退出程序：关闭所有打开的Activity
     */
    public static void exitApplication() {
        // Loops over a copy so that changes to the list while activities finish cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once; the later destroyed callbacks then find nothing left to remove.
        activities.clear();
    }
}
