/*
 * Operations that TxVideoPlayerController calls on the player. The controller holds only this
 * interface, and NiceVideoPlayer implements it.
 */
package cn.com.teltevex.ljxy.course.view.baiduvod;

/**
 * 播放器对控制器提供的操作，控制器只通过这个接口控制播放。
 */
public interface INiceVideoPlayer {

    /** 播放当前设置的视频地址，从设置的起始位置开始。 */
    void startPlayCurrentVideo();

    /** 暂停后继续；播放完成或出错后从头重播。 */
    void restart();

    /**
     * NiceVideoPlayer acts on this only while it is playing.
     */
    void pause();

    /**
     * Position in milliseconds; NiceVideoPlayer drops the call until the media is prepared.
     */
    void seekTo(long pos);

    /** 当前播放位置，毫秒。 */
    long getCurrentPosition();

    /** 视频总时长，毫秒。 */
    long getDuration();

    void enterFullScreen();

    /** 退出全屏，不在全屏时返回 false。 */
    boolean exitFullScreen();

    boolean isFullScreen();

    /** 全屏时打开右侧的课程目录。 */
    void openDrawer();

    /** 换成另一清晰度的地址，从当前位置继续播放。 */
    void changeClarityUrl(String url);

    /**
     * 试看结束的回调。
     */
    interface TrySeeCompleteListener {
        void onTrySeeComplete();
    }
}
