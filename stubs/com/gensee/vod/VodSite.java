// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;

/**
 * 取点播对象的入口。替身连不上站点：getVodObject 在主线程回调 onVodErr(ERR_UN_NET)。
 */
public class VodSite {

    /**
     * 取点播对象的回调。
     */
    public interface OnVodListener {
        int ERR_UN_NET = -104;

        /** 取到的点播 id，交给 VODPlayer.play。 */
        void onVodObject(String vodId);

        void onVodErr(int errCode);
    }

    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam initParam) {
        final OnVodListener callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onVodErr(OnVodListener.ERR_UN_NET);
            }
        });
    }

    /** 释放点播资源；替身没有占用。 */
    public static void release() {
    }
}
