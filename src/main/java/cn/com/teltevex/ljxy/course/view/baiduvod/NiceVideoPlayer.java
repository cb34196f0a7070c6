/*
 * Plays one video URL with android.media.MediaPlayer onto a TextureView. The TextureView sits
 * inside an inner black container that also holds the cover image, the TxVideoPlayerController and
 * an optional course-list drawer. startPlayCurrentVideo registers the player with
 * NiceVideoPlayerManager, opens a fresh MediaPlayer and moves it through PREPARING, PREPARED and
 * PLAYING; setState pushes each state to the controller and toggles the cover and the screen-on
 * flag. Full screen moves only the inner container into the Activity's content view, and the
 * SurfaceTexture is kept across that move so the picture survives. stop and releasePlayer tear
 * down the MediaPlayer and surfaces and return to IDLE.
 */
package cn.com.teltevex.ljxy.course.view.baiduvod;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 录播课播放器：android.media.MediaPlayer 播放到 TextureView 上，上面叠着封面和控制器，
 * 全屏时整个容器移到 Activity 的 content 里并横屏，右侧可拉出课程目录。
 */
public class NiceVideoPlayer extends FrameLayout
        implements INiceVideoPlayer, TextureView.SurfaceTextureListener {

    /**
     * The values are ordered so that checks like mCurrentState >= STATE_PREPARED cover PREPARED,
     * PLAYING, PAUSED and COMPLETED but exclude ERROR, IDLE and PREPARING.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    private int mCurrentState = STATE_IDLE;
    /**
     * Only MODE_NORMAL or MODE_FULL_SCREEN; changed by setMode, or by setIsFullScreen, which
     * notifies nobody.
     */
    private int mCurrentMode = MODE_NORMAL;

    /**
     * Parent of every visible child. This view, not the player itself, moves into the Activity
     * content view for full screen.
     */
    private FrameLayout mContainer;
    private ImageView mCoverImageView;
    private RecyclerView mDrawer;
    private TextureView mTextureView;
    /**
     * Kept while the TextureView is detached so the same frames can be reattached; released only
     * in stop.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private TxVideoPlayerController mController;

    private String mUrl;
    /** 下次打开视频时跳到的位置，毫秒。 */
    private long mStartPosition;
    /**
     * Requested playback rate, kept across MediaPlayer instances and applied on prepare and on
     * resume.
     */
    private float mSpeed = 1f;
    private boolean mTrySeeMode;

    private UserOnCompletionListener mUserOnCompletionListener;
    private FullModeListener mFullModeListener;
    private TrySeeCompleteListener mTrySeeCompleteListener;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverImageView = new ImageView(context);
        mCoverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is visible only while IDLE; setState hides it for every other state.
        mContainer.addView(mCoverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 播放完成的回调。
     */
    public interface UserOnCompletionListener {
        void onVideoComletion();
    }

    /**
     * 进入、退出全屏的回调。
     */
    public interface FullModeListener {
        void onFullModeChanged(boolean isFullMode);
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        // The new controller gets the current state and mode at once, so its buttons match a
        // player that is already playing or full screen.
        mController.setNiceVideoPlayer(this);
        mController.onPlayStateChanged(mCurrentState);
        mController.onPlayModeChanged(mCurrentMode);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mDrawer != null) {
            // The drawer was added before this controller, so it is raised again to stay on top of
            // it.
            mDrawer.bringToFront();
        }
    }

    /**
     * 设置播放地址和开始位置（秒）。百度云的播放 token 只有百度播放器用得上，MediaPlayer 直接播地址。
     */
    public void setVideoUrlAndToken(String url, String token, int lessionSign) {
        mUrl = url;
        // lessionSign is in seconds, so 90 becomes 90000 ms; the next prepare uses it once.
        mStartPosition = lessionSign * 1000L;
    }

    @Override
    public void startPlayCurrentVideo() {
        // Registering first makes the manager release any other player, so only one plays at a
        // time.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        // Any earlier MediaPlayer of this view is released, so a replay or clarity change never
        // leaves two running.
        releaseMediaPlayer();
        if (mTextureView == null) {
            mTextureView = new TextureView(getContext());
            mTextureView.setSurfaceTextureListener(this);
            // Index 0 puts the picture under the cover, controller and drawer. The TextureView is
            // reused once it exists, and its surface arrives later through
            // onSurfaceTextureAvailable.
            mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        openMediaPlayer();
    }

    private void openMediaPlayer() {
        // A new MediaPlayer is made on every open; onPrepared below acts on mp, the instance that
        // fired.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(STATE_PREPARED);
                // Playback starts before the seek, and the start position is then cleared so a
                // later prepare starts from zero unless it is set again.
                mp.start();
                if (mStartPosition > 0) {
                    mp.seekTo((int) mStartPosition);
                }
                mStartPosition = 0;
                // mSpeed lives here rather than in the MediaPlayer, so it is reapplied on every
                // prepare.
                applySpeed();
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
                // The try-see listener runs before the general completion listener; when both are
                // set, both are called.
                if (mTrySeeMode && mTrySeeCompleteListener != null) {
                    mTrySeeCompleteListener.onTrySeeComplete();
                }
                if (mUserOnCompletionListener != null) {
                    mUserOnCompletionListener.onVideoComletion();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not follow it
                // with onCompletion.
                return true;
            }
        });
        try {
            if (TextUtils.isEmpty(mUrl)) {
                // An empty URL is turned into an exception so it reaches the same catch and ends
                // in STATE_ERROR.
                throw new IllegalArgumentException("no video url");
            }
            mMediaPlayer.setDataSource(mUrl);
            // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface
            // later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            // PREPARED and PLAYING follow later, from the onPrepared callback.
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    private void applySpeed() {
        // setPlaybackParams exists only from API 23, so older devices always play at normal speed.
        if (mMediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
            } catch (Exception ignored) {
                // 部分机型不支持倍速，保持原速
            }
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        // The screen stays on only while PLAYING; pausing, completion or an error lets it sleep.
        mContainer.setKeepScreenOn(state == STATE_PLAYING);
        mCoverImageView.setVisibility(state == STATE_IDLE ? View.VISIBLE : View.GONE);
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void restart() {
        // Only PAUSED resumes in place. COMPLETED and ERROR reopen from the start. IDLE,
        // PREPARING, PREPARED and PLAYING are ignored.
        if (mCurrentState == STATE_PAUSED && mMediaPlayer != null) {
            mMediaPlayer.start();
            applySpeed();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            // Cleared so a start position still pending from an open that failed does not skip
            // ahead on replay.
            mStartPosition = 0;
            startPlayCurrentVideo();
        }
    }

    @Override
    public void pause() {
        // Ignored in any other state, so a pause while preparing does nothing.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * 停止播放并回到未播放状态，地址保留，可再次开始。
     */
    public void stop() {
        releaseMediaPlayer();
        // The TextureView is removed and dropped so the next start builds a fresh one with a new
        // surface.
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Released here explicitly, because onSurfaceTextureDestroyed declines to release the
        // texture while this field is still set.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // IDLE shows the cover again and resets the controller; mUrl is kept.
        setState(STATE_IDLE);
    }

    /**
     * 退出全屏并释放播放器。
     */
    public void releasePlayer() {
        NiceVideoPlayerManager manager = NiceVideoPlayerManager.instance();
        // When this player is the manager's current one, release goes through the manager. It
        // clears its reference and calls back here, and that second pass falls through to the code
        // below.
        if (manager.getCurrentNiceVideoPlayer() == this) {
            // 管理器先放下这个播放器，再回到这里释放
            manager.releaseNiceVideoPlayer();
            return;
        }
        // Full screen is left first so the container is back inside this view before teardown.
        if (isFullScreen()) {
            exitFullScreen();
        }
        stop();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long pos) {
        // Before PREPARED the seek is dropped, not queued.
        if (mMediaPlayer != null && mCurrentState >= STATE_PREPARED) {
            mMediaPlayer.seekTo((int) pos);
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while idle, preparing or in error, which the controller shows as 00:00.
        return mMediaPlayer != null && mCurrentState >= STATE_PREPARED ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null && mCurrentState >= STATE_PREPARED ? mMediaPlayer.getDuration() : 0;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        // When not playing, the rate is only stored and takes effect on the next prepare or on
        // resume from pause.
        if (mCurrentState == STATE_PLAYING) {
            applySpeed();
        }
    }

    @Override
    public void changeClarityUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The position is read before startPlayCurrentVideo releases the old player. If the switch
        // comes before the video is prepared, this is 0 and the new URL plays from the start.
        long position = getCurrentPosition();
        mUrl = url;
        mStartPosition = position;
        startPlayCurrentVideo();
    }

    @Override
    public void enterFullScreen() {
        // Repeated calls are ignored. Without an Activity the call does nothing and the mode stays
        // normal.
        if (mCurrentMode == MODE_FULL_SCREEN) return;
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (activity == null) return;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Only the inner container moves; this view stays in its parent, empty, holding its place
        // for the return.
        removeView(mContainer);
        contentView.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_FULL_SCREEN);
    }

    @Override
    public boolean exitFullScreen() {
        if (mCurrentMode != MODE_FULL_SCREEN) return false;
        // The drawer is hidden first so it is not left open in the small player.
        closeDrawer();
        // When full screen was only recorded through setIsFullScreen, the container never moved,
        // so only the mode is reset.
        if (mContainer.getParent() != this) {
            Activity activity = NiceUtil.scanForActivity(getContext());
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setMode(MODE_NORMAL);
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    /**
     * 由外部自己调整布局实现全屏时，只记下当前是否全屏。
     */
    public void setIsFullScreen(boolean isFullScreen) {
        // Unlike setMode, this notifies neither the controller nor the FullModeListener.
        mCurrentMode = isFullScreen ? MODE_FULL_SCREEN : MODE_NORMAL;
    }

    private void setMode(int mode) {
        mCurrentMode = mode;
        if (mController != null) {
            mController.onPlayModeChanged(mode);
        }
        if (mFullModeListener != null) {
            mFullModeListener.onFullModeChanged(mode == MODE_FULL_SCREEN);
        }
    }

    /**
     * 全屏时右侧课程目录使用的 adapter。
     */
    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        // Created once: 280 dp wide at the end edge, semi-transparent black, and hidden until
        // openDrawer. Later calls only swap the adapter.
        if (mDrawer == null) {
            mDrawer = new RecyclerView(getContext());
            mDrawer.setLayoutManager(new LinearLayoutManager(getContext()));
            mDrawer.setBackgroundColor(0xcc000000);
            mDrawer.setVisibility(View.GONE);
            // Added after any existing controller, so it lies above it.
            mContainer.addView(mDrawer, new LayoutParams(NiceUtil.dp2px(getContext(), 280),
                    LayoutParams.MATCH_PARENT, Gravity.END));
        }
        mDrawer.setAdapter(adapter);
    }

    @Override
    public void openDrawer() {
        if (mDrawer != null) {
            mDrawer.setVisibility(View.VISIBLE);
        }
    }

    public void closeDrawer() {
        if (mDrawer != null) {
            mDrawer.setVisibility(View.GONE);
        }
    }

    public boolean isDrawerOpen() {
        return mDrawer != null && mDrawer.getVisibility() == View.VISIBLE;
    }

    /**
     * 画面、封面和控制器一起显示或隐藏。
     */
    public void setAllVisibility(int visibility) {
        // Applies to the inner container, so it also works while that container sits in the
        // Activity content view.
        mContainer.setVisibility(visibility);
    }

    public ImageView getCoverImageView() {
        return mCoverImageView;
    }

    public void setTrySeeMode(boolean trySeeMode) {
        mTrySeeMode = trySeeMode;
    }

    public boolean isTrySeeMode() {
        return mTrySeeMode;
    }

    public void setTrySeeCompleteListener(TrySeeCompleteListener listener) {
        mTrySeeCompleteListener = listener;
    }

    public void setUserOnComletionListener(UserOnCompletionListener listener) {
        mUserOnCompletionListener = listener;
    }

    public void setFullModeListener(FullModeListener listener) {
        mFullModeListener = listener;
    }

    /**
     * 点击中央开始按钮时代替默认的开始播放。
     */
    public void setCenterStartClickListener(View.OnClickListener listener) {
        // Dropped when no controller is set yet, so call this after setController.
        if (mController != null) {
            mController.setCenterStartClickListener(listener);
        }
    }

    /**
     * 点击中央开始按钮时，开始播放之前先回调。
     */
    public void setControllerCenterBtnHook(TxVideoPlayerController.HookOnClickCenterStartBtn hook) {
        if (mController != null) {
            mController.setHookOnClickCenterStartBtn(hook);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first availability creates the Surface and hands it to a player that may already be
        // preparing.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else if (mTextureView != null) {
            // 进出全屏时 TextureView 被移动，接回原来的画面
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while the texture is held tells the TextureView not to release it, so it
        // can be reattached after a move. Once stop clears the field, true lets the view release
        // it.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
