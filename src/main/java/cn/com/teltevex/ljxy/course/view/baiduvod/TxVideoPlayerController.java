/*
 * Draws and drives the overlay for a player it reaches only through INiceVideoPlayer. The player
 * pushes its state into onPlayStateChanged and its mode into onPlayModeChanged. From those the
 * controller shows or hides the bars, center start button, length label and replay button. While
 * playing, it runs a one-second progress refresh and a five-second auto-hide of the bars. Taps
 * come back through onClick, which calls the player or hands off to a listener the caller set. The
 * seek bar works in milliseconds, and mTracking stops the refresh from moving the thumb during a
 * drag.
 */
package cn.com.teltevex.ljxy.course.view.baiduvod;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;

/**
 * 叠在播放画面上的控制器：标题栏（全屏时有返回、倍速、清晰度、目录），底栏的播放/暂停、进度条、
 * 时间和全屏按钮，中央的开始按钮和提示，重新播放按钮。界面全部用代码搭建。
 */
public class TxVideoPlayerController extends FrameLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Speed menu item ids are indexes into SPEEDS, so the chosen id maps straight back to the
     * rate.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Clarity menu ids are the index plus one, giving 1, 2 and 3.
     */
    private static final String[] CLARITIES = {"标清", "高清", "超清"};

    private INiceVideoPlayer mNiceVideoPlayer;
    /**
     * Last state received from the player; IDLE until the player first reports.
     */
    private int mState = NiceVideoPlayer.STATE_IDLE;

    private View mMask;
    private LinearLayout mTop;
    private TextView mBack;
    private TextView mTitle;
    private TextView mClarity;
    private TextView mSpeed;
    private TextView mMenu;
    private LinearLayout mBottom;
    private ImageView mRestartPause;
    private TextView mPosition;
    private SeekBar mSeek;
    private TextView mDuration;
    private TextView mFullScreen;
    private TextView mLength;
    private ImageView mCenterStart;
    private TextView mCenterTip;
    private TextView mReplay;

    /**
     * The visibility the caller wants for the center start button whenever the player is idle or
     * in error.
     */
    private int mCenterStartVisibility = View.VISIBLE;
    private boolean mSpeedVisibilityOnFull;
    private boolean mDMMenuVisibilityOnFull;
    private boolean mIsNoMenuBtn;
    /**
     * True while the user drags the seek bar.
     */
    private boolean mTracking;

    private View.OnClickListener mCenterStartClickListener;
    private HookOnClickCenterStartBtn mHookOnClickCenterStartBtn;
    private View.OnClickListener mBackBtnListener;
    private UserFullScreenStatusChangedListener mUserFullScreenChangedListener;
    private UserPlayStateChangedListener mUserPlayStateChangedListener;
    private SelectedSpeedListener mSelectedSpeedListener;
    private SelectedClarityListener mSelectedClarityListener;

    /**
     * Refreshes position and duration, then reposts itself every second. Any state change or
     * detach stops it; it restarts only when the new state is PLAYING, or on reattach while
     * playing.
     */
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, 1000);
        }
    };

    /**
     * Posted five seconds after playback starts to hide both bars.
     */
    private final Runnable mHideBars = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        // Taps on the controller's empty area reach onClick with v == this and toggle the bars.
        setOnClickListener(this);

        mMask = new View(context);
        mMask.setBackgroundColor(0x99000000);
        mMask.setVisibility(View.GONE);
        // The mask is added first so it lies under every other control.
        addView(mMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTop = new LinearLayout(context);
        mTop.setGravity(Gravity.CENTER_VERTICAL);
        mTop.setBackgroundColor(0x66000000);
        mBack = addText(mTop, "返回");
        mTitle = addText(mTop, null);
        mTitle.setSingleLine(true);
        // Zero width with weight 1 lets the title take whatever space the buttons leave.
        mTitle.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mClarity = addText(mTop, "清晰度");
        mSpeed = addText(mTop, "倍速");
        mMenu = addText(mTop, "目录");
        for (View button : new View[]{mBack, mClarity, mSpeed, mMenu}) {
            button.setOnClickListener(this);
        }
        addView(mTop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottom = new LinearLayout(context);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setBackgroundColor(0x66000000);
        mRestartPause = new ImageView(context);
        mRestartPause.setImageResource(R.drawable.ic_start_player);
        mRestartPause.setOnClickListener(this);
        mBottom.addView(mRestartPause);
        mPosition = addText(mBottom, "00:00");
        mSeek = new SeekBar(context);
        mSeek.setOnSeekBarChangeListener(this);
        // The seek bar likewise fills the space between the two time labels.
        mBottom.addView(mSeek, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDuration = addText(mBottom, "00:00");
        mFullScreen = addText(mBottom, "全屏");
        mFullScreen.setOnClickListener(this);
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mLength = addText(this, null);
        // Duration label at the cover's bottom end corner, shown only while IDLE.
        mLength.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(R.drawable.ic_start_player);
        mCenterStart.setOnClickListener(this);
        int size = NiceUtil.dp2px(context, 56);
        center.addView(mCenterStart, new LinearLayout.LayoutParams(size, size));
        mCenterTip = addText(center, null);
        mCenterTip.setVisibility(View.GONE);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mReplay = addText(this, "重新播放");
        mReplay.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mReplay.setVisibility(View.GONE);

        // Starts in normal mode, so the full-screen-only buttons stay hidden until the player
        // reports otherwise.
        onPlayModeChanged(NiceVideoPlayer.MODE_NORMAL);
    }

    /**
     * Each label is white, 13 sp, padded 8 dp on every side, and added to parent as it is created.
     */
    private TextView addText(ViewGroup parent, String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        int padding = NiceUtil.dp2px(getContext(), 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        parent.addView(textView);
        return textView;
    }

    /**
     * 点击中央开始按钮的钩子，开始播放之前回调。
     */
    public interface HookOnClickCenterStartBtn {
        void onClickCenterStartBtn();
    }

    /**
     * 播放与未播放之间切换时回调，用 isDoPlaying 取当前状态。
     */
    public interface UserPlayStateChangedListener {
        void onPlayStateChanged();
    }

    /**
     * 设置后全屏按钮只回调，由使用者自己进入或退出全屏。
     */
    public interface UserFullScreenStatusChangedListener {
        void onFullScreenStatusChanged(boolean isNeedFullScreen);
    }

    public interface SelectedSpeedListener {
        void onSelectedSpeed(float speed);
    }

    /**
     * clarity：1 标清，2 高清，3 超清。
     */
    public interface SelectedClarityListener {
        void onSelectedClarity(int clarity);
    }

    void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    void onPlayStateChanged(int state) {
        // Read before mState changes, so the listener below fires only on a move into or out of
        // PLAYING, such as PAUSED to PLAYING, but not PREPARING to PREPARED.
        boolean wasPlaying = isDoPlaying();
        mState = state;
        // Both timers are cancelled on every change and rescheduled below only for PLAYING, so
        // they never run while paused or idle.
        removeCallbacks(mUpdateProgress);
        removeCallbacks(mHideBars);
        boolean idle = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_ERROR;
        // The center start button appears only in IDLE or ERROR and never while the replay button
        // is up; then it takes the caller's chosen visibility.
        mCenterStart.setVisibility(idle && mReplay.getVisibility() != View.VISIBLE ? mCenterStartVisibility : View.GONE);
        mLength.setVisibility(state == NiceVideoPlayer.STATE_IDLE ? View.VISIBLE : View.GONE);
        mRestartPause.setImageResource(state == NiceVideoPlayer.STATE_PLAYING
                ? R.drawable.ic_pause_player : R.drawable.ic_start_player);
        // IDLE resets the progress display to 00:00 and leaves only the top bar showing.
        if (state == NiceVideoPlayer.STATE_IDLE) {
            mBottom.setVisibility(View.GONE);
            mTop.setVisibility(View.VISIBLE);
            mSeek.setProgress(0);
            mPosition.setText(NiceUtil.formatTime(0));
            mDuration.setText(NiceUtil.formatTime(0));
        } else {
            if (state == NiceVideoPlayer.STATE_PREPARING) {
                // 开始播放后，封面上的遮罩和“最近学到”提示不再显示
                mMask.setVisibility(View.GONE);
                mCenterTip.setVisibility(View.GONE);
                mReplay.setVisibility(View.GONE);
            }
            // Every non-idle state, including ERROR, PAUSED and COMPLETED, shows both bars and
            // refreshes the numbers once.
            setBarsVisible(true);
            updateProgress();
            if (state == NiceVideoPlayer.STATE_PLAYING) {
                postDelayed(mUpdateProgress, 1000);
                postDelayed(mHideBars, 5000);
            }
        }
        if (wasPlaying != isDoPlaying() && mUserPlayStateChangedListener != null) {
            mUserPlayStateChangedListener.onPlayStateChanged();
        }
    }

    /**
     * 是否正在播放。
     */
    public boolean isDoPlaying() {
        return mState == NiceVideoPlayer.STATE_PLAYING;
    }

    /**
     * 播放器进入的模式：10 普通，11 全屏。全屏时才显示返回、倍速、清晰度和目录。
     */
    public void onPlayModeChanged(int playMode) {
        // Each optional button needs full screen plus its own flag; the menu button shows unless
        // mIsNoMenuBtn is set.
        boolean full = playMode == NiceVideoPlayer.MODE_FULL_SCREEN;
        mBack.setVisibility(full ? View.VISIBLE : View.GONE);
        mSpeed.setVisibility(full && mSpeedVisibilityOnFull ? View.VISIBLE : View.GONE);
        mClarity.setVisibility(full && mDMMenuVisibilityOnFull ? View.VISIBLE : View.GONE);
        mMenu.setVisibility(full && !mIsNoMenuBtn ? View.VISIBLE : View.GONE);
        mFullScreen.setText(full ? "退出全屏" : "全屏");
    }

    private void refreshMode() {
        // Recomputes the top bar after a flag changes; with no player attached it assumes normal
        // mode.
        onPlayModeChanged(mNiceVideoPlayer != null && mNiceVideoPlayer.isFullScreen()
                ? NiceVideoPlayer.MODE_FULL_SCREEN : NiceVideoPlayer.MODE_NORMAL);
    }

    private void setBarsVisible(boolean visible) {
        mTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateProgress() {
        // Skipped while dragging, so the thumb is not pulled back from under the user's finger.
        if (mNiceVideoPlayer == null || mTracking) return;
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        // Max and progress are milliseconds cast to int: a two-minute video gives a max of 120000.
        // While the player reports 0, both are 0.
        mSeek.setMax((int) duration);
        mSeek.setProgress((int) position);
        mPosition.setText(NiceUtil.formatTime(position));
        mDuration.setText(NiceUtil.formatTime(duration));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 未播放时在封面右下角显示的视频时长，毫秒。
     */
    public void setLenght(long length) {
        // Goes through formatTime, so 0 or a negative value shows 00:00.
        mLength.setText(NiceUtil.formatTime(length));
    }

    public void setCenterStartButtonVisibility(int visibility) {
        // Stored for later state changes, and applied now only if the button is currently eligible
        // to show.
        mCenterStartVisibility = visibility;
        boolean idle = mState == NiceVideoPlayer.STATE_IDLE || mState == NiceVideoPlayer.STATE_ERROR;
        if (idle && mReplay.getVisibility() != View.VISIBLE) {
            mCenterStart.setVisibility(visibility);
        }
    }

    /**
     * 中央开始按钮下方的提示，如“最近学到: ...”。
     */
    public void setCenterStartTextTip(String tip) {
        mCenterTip.setText(tip);
        // Shown until the next PREPARING state hides it.
        mCenterTip.setVisibility(View.VISIBLE);
    }

    public void setBackgroundCoverMaskVisibility(int visibility) {
        mMask.setVisibility(visibility);
    }

    public void showReplayBtn(View.OnClickListener listener) {
        mReplay.setOnClickListener(listener);
        mReplay.setVisibility(View.VISIBLE);
        // Replay takes the center start button's place and stays until hideReplayBtn or the next
        // PREPARING state.
        mCenterStart.setVisibility(View.GONE);
    }

    public void hideReplayBtn() {
        mReplay.setVisibility(View.GONE);
    }

    public void setSpeedVisibilityOnFull(boolean visible) {
        mSpeedVisibilityOnFull = visible;
        refreshMode();
    }

    public void setDMMenuVisibilityOnFull(boolean visible) {
        mDMMenuVisibilityOnFull = visible;
        refreshMode();
    }

    public void setIsNoMenuBtn(boolean isNoMenuBtn) {
        mIsNoMenuBtn = isNoMenuBtn;
        refreshMode();
    }

    /**
     * 用选中清晰度的地址继续播放。
     */
    public void setClarityUrl(String url) {
        // Ignored before a player is attached.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.changeClarityUrl(url);
        }
    }

    void setCenterStartClickListener(View.OnClickListener listener) {
        mCenterStartClickListener = listener;
    }

    void setHookOnClickCenterStartBtn(HookOnClickCenterStartBtn hook) {
        mHookOnClickCenterStartBtn = hook;
    }

    public void setOnClickBackBtnListener(View.OnClickListener listener) {
        mBackBtnListener = listener;
    }

    public void setUserFullScreenChangedListener(UserFullScreenStatusChangedListener listener) {
        mUserFullScreenChangedListener = listener;
    }

    public void setUserPlayStateChangedListener(UserPlayStateChangedListener listener) {
        mUserPlayStateChangedListener = listener;
    }

    public void setOnSelectedSpeedListener(SelectedSpeedListener listener) {
        mSelectedSpeedListener = listener;
    }

    public void setOnSelectedClarityListener(SelectedClarityListener listener) {
        mSelectedClarityListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until a player is attached.
        if (mNiceVideoPlayer == null) return;
        if (v == mCenterStart) {
            onClickCenterStart(v);
        } else if (v == mRestartPause) {
            // PAUSED, COMPLETED and ERROR go to restart, which resumes or replays. PREPARING and
            // PREPARED reach restart too, but it ignores them.
            if (mState == NiceVideoPlayer.STATE_PLAYING) {
                mNiceVideoPlayer.pause();
            } else if (mState == NiceVideoPlayer.STATE_IDLE) {
                onClickCenterStart(v);
            } else {
                mNiceVideoPlayer.restart();
            }
        } else if (v == mBack) {
            // A back listener replaces the default exit from full screen.
            if (mBackBtnListener != null) {
                mBackBtnListener.onClick(v);
            } else {
                mNiceVideoPlayer.exitFullScreen();
            }
        } else if (v == mFullScreen) {
            boolean needFullScreen = !mNiceVideoPlayer.isFullScreen();
            // With a full-screen listener set, the controller only reports the wanted state, and
            // the caller must switch the mode itself.
            if (mUserFullScreenChangedListener != null) {
                mUserFullScreenChangedListener.onFullScreenStatusChanged(needFullScreen);
            } else if (needFullScreen) {
                mNiceVideoPlayer.enterFullScreen();
            } else {
                mNiceVideoPlayer.exitFullScreen();
            }
        } else if (v == mMenu) {
            mNiceVideoPlayer.openDrawer();
        } else if (v == mSpeed) {
            showSpeedMenu();
        } else if (v == mClarity) {
            showClarityMenu();
        } else if (v == this && mState != NiceVideoPlayer.STATE_IDLE) {
            // A tap while not idle toggles both bars based on the bottom bar and cancels the
            // auto-hide, so bars shown this way stay until the next state change.
            removeCallbacks(mHideBars);
            setBarsVisible(mBottom.getVisibility() != View.VISIBLE);
        }
    }

    private void onClickCenterStart(View v) {
        // A center-start listener takes over entirely: neither the hook nor the default start
        // runs.
        if (mCenterStartClickListener != null) {
            mCenterStartClickListener.onClick(v);
            return;
        }
        if (mHookOnClickCenterStartBtn != null) {
            mHookOnClickCenterStartBtn.onClickCenterStartBtn();
        }
        mNiceVideoPlayer.startPlayCurrentVideo();
    }

    private void showSpeedMenu() {
        PopupMenu menu = new PopupMenu(getContext(), mSpeed);
        for (int i = 0; i < SPEEDS.length; i++) {
            // Titles come from the float, so 1.0f reads 1.0X.
            menu.getMenu().add(0, i, i, SPEEDS[i] + "X");
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The chosen title goes on the button; the rate is not applied here, only passed
                // to the listener.
                mSpeed.setText(item.getTitle());
                if (mSelectedSpeedListener != null) {
                    mSelectedSpeedListener.onSelectedSpeed(SPEEDS[item.getItemId()]);
                }
                return true;
            }
        });
        menu.show();
    }

    private void showClarityMenu() {
        PopupMenu menu = new PopupMenu(getContext(), mClarity);
        for (int i = 0; i < CLARITIES.length; i++) {
            menu.getMenu().add(0, i + 1, i, CLARITIES[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mClarity.setText(item.getTitle());
                if (mSelectedClarityListener != null) {
                    // Passes 1 to 3, not the array index.
                    mSelectedClarityListener.onSelectedClarity(item.getItemId());
                }
                return true;
            }
        });
        menu.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label here; updateProgress sets it itself for programmatic
        // changes.
        if (fromUser) {
            mPosition.setText(NiceUtil.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTracking = true;
        // Auto-hide is cancelled so the bars do not vanish mid-drag.
        removeCallbacks(mHideBars);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTracking = false;
        if (mNiceVideoPlayer != null) {
            // Progress is already in milliseconds, so it goes straight to seekTo.
            mNiceVideoPlayer.seekTo(seekBar.getProgress());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 进出全屏时控制器随容器移动，重新挂上后继续刷新进度
        if (isDoPlaying()) {
            // post runs the refresh on the next loop pass, after which it reposts itself every
            // second.
            post(mUpdateProgress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both timers so they do not keep running against a detached view.
        removeCallbacks(mUpdateProgress);
        removeCallbacks(mHideBars);
    }
}
