/*
 * Hosts the video surface for a live Player or a recorded VODPlayer given at construction, and for
 * recorded playback adds a bottom bar with play/pause, a seek bar, time labels and a full-screen
 * button. Player callbacks arrive through a listener set on ZSHDPlayerActivity and are turned into
 * messages for myHandler, which makes all updates to the bar and the pause state. lastPostion
 * carries the last reported position so that each onInit can seek back to it, and isTouch stops
 * position updates from moving the seek bar while the user drags it. In live mode a tap on the
 * video flips the screen orientation; in recorded mode it shows or hides the bar.
 */
package cn.com.teltevex.ljxy.course.view.zshdlive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;

import com.gensee.entity.PingEntity;
import com.gensee.media.VODPlayer;
import com.gensee.player.Player;
import com.gensee.view.GSVideoViewEx;

import java.util.List;

/**
 * A fragment of video
 *
 */
@SuppressLint("ValidFragment")
public class ViedoFragment extends Fragment implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Activity mActivity;
    private Player mPlayer;
    private VODPlayer mVodPlayer;
    private GSVideoViewEx mGSViedoView;
    private View mView;
    private ImageView restart_or_pause;
    private TextView position;
    private SeekBar seek;
    private TextView duration;
    private ImageView full_screen;
    /**
     * Last playback position in milliseconds reported by onPosition, restored with seekTo when the
     * player reports init.
     */
    private int lastPostion = 0;

    /**
     * 0 while playing and 1 while paused, set only by the pause and resume messages; the
     * play/pause button reads it to pick pause() or resume().
     */
    private int VIEDOPAUSEPALY = 0;
    private List<PingEntity> idcs;

    public ViedoFragment(Player player, VODPlayer vodPlayer) {
        mPlayer = player;
        mVodPlayer = vodPlayer;
    }

    /**
     * Formats a count of seconds as mm:ss from the remainder within the hour, so hours are
     * dropped: 3725 leaves 125 within the hour, giving 02:05.
     */
    private String getTime(int second) {
        int minute = 0;
        String strtime = "";
        minute = second % 3600 / 60;
        second = second % 3600 % 60;
        strtime = String.format("%02d", minute) + ":" + String.format("%02d", second);
        return strtime;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Covers the player area with a cover image, a mask and a tip text showing msg. The views are
     * looked up in the host activity, not in this fragment's layout, so the activity layout must
     * contain them; the cover is loaded as a bitmap through GlideApp.
     */
    public void showExceptionView(String msg, String cover) {
        ImageView iv_course_detail_cover = mActivity.findViewById(R.id.iv_course_detail_cover);
        View v_course_cover_mask = getActivity().findViewById(R.id.v_course_cover_mask);
        TextView tv_live_status_tip = getActivity().findViewById(R.id.tv_live_status_tip);
        iv_course_detail_cover.setVisibility(View.VISIBLE);
        v_course_cover_mask.setVisibility(View.VISIBLE);
        tv_live_status_tip.setVisibility(View.VISIBLE);
        tv_live_status_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tv_live_status_tip.setText(msg);
        // Returning true consumes every touch on the mask, so nothing beneath it receives taps
        // while the message is up.
        v_course_cover_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        GlideApp.with(getContext()).asBitmap().load(cover)
                .baseConfig().into(iv_course_detail_cover);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.imviedo, null);
        mGSViedoView = mView.findViewById(R.id.imvideoview);
        // The live Player is chosen first; only when it is null is the VOD player wired up with
        // the bottom controller and the activity listener.
        if (mPlayer != null) {
            mPlayer.setGSVideoView(mGSViedoView);
            mGSViedoView.setOnClickListener(this);
        } else if (mVodPlayer != null) {
            mVodPlayer.setGSVideoView(mGSViedoView);
            // The bar is built before the listener is set, because the messages the listener posts
            // write to the bar's views; the host activity must be a ZSHDPlayerActivity in this
            // mode.
            initBottomController();

            ((ZSHDPlayerActivity) getActivity()).setVodPlayerListener(new ZSHDPlayerActivity.VodPlayerListener() {

                @Override
                public void onPosition(int p) {
                    // Saved right away rather than in the handler, so it is ready for the next
                    // onInit.
                    lastPostion = p;
                    myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION,
                            p));
                }

                @Override
                public void onInit(int h, boolean haveVideo, int duration) {
                    // A position within the last second restarts from zero: with duration 60000
                    // and lastPostion 59500, 59500 >= 59000, so playback begins at 0.
                    if (lastPostion >= (duration - 1000)) {
                        lastPostion = 0;
                    }
                    // The duration travels in the message's Bundle under DURATION, which the
                    // MSG_ON_INIT case reads back.
                    Message msg = new Message();
                    msg.what = MSG.MSG_ON_INIT;
                    Bundle b = new Bundle();
                    b.putInt("DURATION", duration);
                    msg.setData(b);
                    myHandler.sendMessage(msg);
                }

                @Override
                public void onPlayStop() {

                }

                @Override
                public void onPlayPause() {
                    // Pause and resume only change state in the handler; the obj value 0 is not
                    // read.
                    myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
                }

                @Override
                public void onPlayResume() {
                    myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
                }
            });
        }
        return mView;
    }

    /**
     * Shows the bar and replaces the video view's click listener with one that toggles the bar, so
     * in VOD mode a tap on the video does not reach onClick.
     */
    private void initBottomController() {
        final View view = mView.findViewById(R.id.bottom_controller);
        view.setVisibility(View.VISIBLE);

        mGSViedoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int v1 = view.getVisibility();
                if (v1 == View.VISIBLE) {
                    v1 = View.GONE;
                } else {
                    v1 = View.VISIBLE;
                }
                view.setVisibility(v1);
            }
        });
        restart_or_pause = mView.findViewById(R.id.restart_or_pause);
        position = mView.findViewById(R.id.position);
        seek = mView.findViewById(R.id.seek);
        duration = mView.findViewById(R.id.duration);
        full_screen = mView.findViewById(R.id.full_screen);
        restart_or_pause.setOnClickListener(this);
        seek.setOnSeekBarChangeListener(this);
        full_screen.setOnClickListener(this);
        // Restores the seek bar to the last known position; before the first onInit the bar still
        // has its default max.
        seek.setProgress(lastPostion);
    }

    private Runnable handRun = null;
    private boolean isTouch = false;

    private void handDown() {
    }

    public void onMicOpened(int streamId) {
    }

    public void onMicColesed() {
    }

    public void onJoin(boolean isJoined) {
    }

    @SuppressLint("NewApi")
    public void setVideoViewVisible(boolean bVisible) {
        // Skipped while the fragment is not attached, when the video view may not exist yet.
        if (!isAdded()) {
            return;
        }

        if (bVisible) {
            mGSViedoView.setVisibility(View.VISIBLE);
        } else {
            mGSViedoView.setVisibility(View.GONE);
        }

    }

    public void setFullScreenIconStautsView(int drawble) {
        // full_screen is only found in initBottomController, so in live mode it is null and the
        // call is ignored.
        if (full_screen != null) {
            full_screen.setImageResource(drawble);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imvideoview:
                // Any orientation other than the two portrait ones, landscape included, switches
                // to sensor portrait with the full-screen icon; a portrait one switches to sensor
                // landscape with the shrink icon.
                int r = mActivity
                        .getRequestedOrientation();
                if (r != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        && r != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    r = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    if (full_screen != null) {
                        full_screen.setImageResource(R.drawable.ic_player_fullscreen);
                    }
                } else {
                    r = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    if (full_screen != null) {
                        full_screen.setImageResource(R.drawable.ic_shrink_player);
                    }
                }
                mActivity
                        .setRequestedOrientation(r);
                break;
            case R.id.restart_or_pause:

                // Chooses from the state the handler last recorded instead of toggling here; the
                // icon and flag change only when the player reports onPlayPause or onPlayResume.
                if (VIEDOPAUSEPALY == 0) {
                    mVodPlayer.pause();
                } else if (VIEDOPAUSEPALY == 1) {
                    mVodPlayer.resume();
                }

                break;
            // Same orientation toggle as a tap on the live video view, reached through the bar's
            // button in VOD mode.
            case R.id.full_screen:
                int r1 = getActivity()
                        .getRequestedOrientation();
                if (r1 != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        && r1 != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    r1 = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    if (full_screen != null) {
                        full_screen.setImageResource(R.drawable.ic_player_fullscreen);
                    }
                } else {
                    r1 = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    if (full_screen != null) {
                        full_screen.setImageResource(R.drawable.ic_shrink_player);
                    }
                }
                getActivity()
                        .setRequestedOrientation(r1);
                break;
        }
    }

    /**
     * Runs each player callback on the looper this handler was created on, so the bar's views are
     * only touched there; msg.obj holds a position in milliseconds for POSITION and SEEK.
     */
    protected Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG.MSG_ON_INIT:
                    int d = msg.getData().getInt("DURATION");
                    // Seek bar units are milliseconds, so its max is the full duration and the
                    // positions from onPosition map onto it directly.
                    seek.setMax(d);
                    duration.setText(getTime(d / 1000));
                    // Resumes from the saved position, or from zero after the end-of-recording
                    // check in onInit.
                    mVodPlayer.seekTo(lastPostion);
                    restart_or_pause.setImageResource(R.drawable.ic_pause_player);
                    break;
                case MSG.MSG_ON_PAGE:
                    break;
                case MSG.MSG_ON_POSITION:
                    // Updates are dropped while the user drags the seek bar, so the thumb does not
                    // jump back under the finger.
                    if (isTouch) {
                        return;
                    }
                    isTouch = false;
                    int p = (Integer) msg.obj;
                    seek.setProgress(p);
                    position.setText(getTime(p / 1000));
                    break;
                case MSG.MSG_ON_STOP:
                    break;
                case MSG.MSG_ON_AUDIOLEVEL:
                    break;
                case MSG.MSG_ON_PAUSE:
                    // 1 marks paused, so the next tap on the button calls resume().
                    VIEDOPAUSEPALY = 1;
                    restart_or_pause.setImageResource(R.drawable.ic_start_player);
                    break;
                case MSG.MSG_ON_RESUME:
                    VIEDOPAUSEPALY = 0;
                    restart_or_pause.setImageResource(R.drawable.ic_pause_player);
                    break;
                case MSG.MSG_ON_SEEK:
                    // Ends the drag state set in onStartTrackingTouch, letting onPosition updates
                    // move the bar again.
                    isTouch = false;
                    int seekPosition = (Integer) msg.obj;
                    seek.setProgress(seekPosition);
                    position.setText(getTime(seekPosition / 1000));
                    break;
                case MSG.MSG_ON_ERROR:
                    final int errorCode = (Integer) msg.obj;
                    switch (errorCode) {
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void onIdcList(List<PingEntity> idcs) {
        this.idcs = idcs;
    }

    /**
     * Message codes for myHandler; the VOD listener sends INIT, POSITION, PAUSE and RESUME, and
     * onStopTrackingTouch sends SEEK.
     */
    interface MSG {
        public static final int MSG_ON_INIT = 1;
        public static final int MSG_ON_STOP = 2;
        public static final int MSG_ON_POSITION = 3;
        public static final int MSG_ON_VIDEOSIZE = 4;
        public static final int MSG_ON_PAGE = 5;
        public static final int MSG_ON_SEEK = 6;
        public static final int MSG_ON_AUDIOLEVEL = 7;
        public static final int MSG_ON_ERROR = 8;
        public static final int MSG_ON_PAUSE = 9;
        public static final int MSG_ON_RESUME = 10;
    }

    private void alert(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(mActivity)
                .setSingleChoiceItems(items, checkedItem, listener).create()
                .show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // In effect cleared only by the MSG_ON_SEEK case, which onStopTrackingTouch posts.
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVodPlayer != null) {
            // Seeks to the released thumb position in milliseconds and posts it, so the bar and
            // label update through the handler.
            int pos = seekBar.getProgress();
            mVodPlayer.seekTo(pos);
            myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, pos));
        }
    }
}
