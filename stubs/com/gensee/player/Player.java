// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;

/**
 * 直播播放器。替身连不上直播站点：join 在主线程回调 onJoin(JOIN_CONNECT_FAILED)。
 */
public class Player {

    public void join(Context context, InitParam initParam, final OnPlayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onJoin(OnPlayListener.JOIN_CONNECT_FAILED);
            }
        });
    }

    /** 离开直播；没有加入过，无事可做。 */
    public void leave() {
    }

    public void release(Context context) {
    }

    /**
     * The view is ignored, so no live video appears in it, unlike the SDK, which renders the
     * stream there.
     */
    public void setGSVideoView(GSVideoViewEx videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }
}
