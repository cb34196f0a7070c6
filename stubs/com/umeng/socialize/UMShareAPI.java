// Stand-in for the Umeng share SDK (com.umeng.socialize), which cannot be had here: only what the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * 第三方登录入口。没有 QQ、微信可连，getPlatformInfo 在主线程回调 onError；
 * 测试先用 setPlatformAnswer 交给它平台的回答时，下一次取该平台资料回调 onComplete。
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> answers =
            new EnumMap<SHARE_MEDIA, Map<String, String>>(SHARE_MEDIA.class);

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * 只供测试调用：平台下一次授权时回答的用户资料（openid、unionid、accessToken...），
     * 用过一次即失效；传 null 清除。
     */
    public static synchronized void setPlatformAnswer(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            answers.remove(platform);
        } else {
            answers.put(platform, data);
        }
    }

    /**
     * The activity is not used here; the real SDK launches the platform's app from it to authorise
     * the user.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = answers.remove(platform);
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
                } else {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new IllegalStateException(platform + " is not available"));
                }
            }
        });
    }

    /**
     * 平台应用返回的结果；替身不启动平台应用，没有要处理的。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
