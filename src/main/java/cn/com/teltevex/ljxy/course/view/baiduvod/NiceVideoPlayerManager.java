/*
 * Keeps at most one registered player across the app. It releases the old player when another
 * registers and lets the back key leave full screen first.
 */
package cn.com.teltevex.ljxy.course.view.baiduvod;

/**
 * 持有当前正在使用的播放器：新的播放器开始播放时释放上一个，返回键先让它退出全屏。
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        // Registering the same player again is a no-op, so a replay does not release itself.
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer player = mVideoPlayer;
            // The field is cleared before releasePlayer runs. The player's own check then finds it
            // is no longer current and does the teardown itself instead of calling back here.
            mVideoPlayer = null;
            player.releasePlayer();
        }
    }

    /**
     * 当前播放器全屏时退出全屏并返回 true，表示返回键已被处理。
     */
    public boolean onBackPressd() {
        return mVideoPlayer != null && mVideoPlayer.isFullScreen() && mVideoPlayer.exitFullScreen();
    }
}
