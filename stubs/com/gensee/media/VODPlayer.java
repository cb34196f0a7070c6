// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;

/**
 * 点播（直播回放）播放器。替身取不到点播内容：play 在主线程回调 onError(ERR_PLAY)，
 * 没有在播放，暂停、继续、跳转都无事可做。
 */
public class VODPlayer {

    /**
     * 点播的回调。位置和时长是毫秒。
     */
    public interface OnVodPlayListener {
        int ERR_PLAY = 1;

        void onInit(int result, boolean haveVideo, int duration);

        void onPlayStop();

        void onPosition(int position);

        void onPlayPause();

        void onPlayResume();

        void onError(int errCode);
    }

    public void play(String vodId, final OnVodPlayListener listener, String path, boolean isAutoPlay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(OnVodPlayListener.ERR_PLAY);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    public void stop() {
    }

    public void release() {
    }

    /**
     * The view is not kept, so nothing is ever drawn in it, unlike the SDK, which renders the
     * playback video there.
     */
    public void setGSVideoView(GSVideoViewEx videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }
}
