/*
 * Runs either a live room or a replay, chosen by the isLiveType extra. lastInit reads the intent
 * extras, creates only the matching player, adds the video and document fragments (plus the users
 * fragment for live), and then starts joining or loading. Live callbacks are moved to the main
 * thread, where they drive the cover tip, the video fragment and the user list. A replay first
 * asks VodSite for a vod id, then plays it and forwards play state to the listener the video
 * fragment registers. Orientation changes resize the video area, and onDestroy stops and releases
 * whichever player exists.
 */
package cn.com.teltevex.ljxy.course.view.zshdlive;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.media.VODPlayer;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.vod.VodSite;

import java.util.List;

/**
 * 展示互动的直播间与直播回放：直播（isLiveType 为 true 或未传）以 liveNumber、liveToken 加入，
 * 回放以 vodLiveId、vodPwd 取点播后播放；上方视频，下方文档、学员两个页签
 */
public class ZSHDPlayerActivity extends LJXYBaseActivity implements View.OnClickListener {

    /**
     * 视频区竖屏时的高度（dp）
     */
    private static final int VIDEO_HEIGHT_PORTRAIT_DP = 211;

    /**
     * Defaults to true when the extra is missing, so a launch without it is treated as live.
     */
    private boolean isLiveType;
    private String liveNumber;
    private String liveToken;
    private String courseCover;
    private String vodLiveId;
    private String vodPwd;

    /**
     * Only one of mPlayer and mVodPlayer is created, depending on isLiveType; the other stays null
     * and is passed to the fragments as null.
     */
    private Player mPlayer;
    private VODPlayer mVodPlayer;
    private VodSite mVodSite;

    private ViedoFragment mViedoFragment;
    private DocFragment mDocFragment;
    /**
     * Stays null in replay mode, so selectTab and the user join and leave callbacks check it
     * before use.
     */
    private UsersFragment mUsersFragment;

    private View fl_zshd_video_root;
    private View ll_zshd_tabs;
    private View fl_zshd_content;
    private TextView tv_zshd_tab_doc;
    private TextView tv_zshd_tab_users;
    private TextView tv_live_status_tip;

    /**
     * Stays null until the video fragment registers, so every forwarding callback checks it first.
     */
    private VodPlayerListener vodPlayerListener;

    /**
     * 回放播放状态的监听，由视频页设置，用来更新进度条和暂停按钮
     */
    public interface VodPlayerListener {
        void onPosition(int position);

        void onInit(int result, boolean haveVideo, int duration);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();
    }

    public void setVodPlayerListener(VodPlayerListener vodPlayerListener) {
        this.vodPlayerListener = vodPlayerListener;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_zshd_player;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#FF000000");
        mImmersionBar.init();
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        isLiveType = getIntent().getBooleanExtra("isLiveType", true);
        liveNumber = getIntent().getStringExtra("liveNumber");
        liveToken = getIntent().getStringExtra("liveToken");
        courseCover = getIntent().getStringExtra("courseCover");
        vodLiveId = getIntent().getStringExtra("vodLiveId");
        vodPwd = getIntent().getStringExtra("vodPwd");
        // 竖屏进入，视频页的全屏按钮在竖屏、横屏之间切换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        fl_zshd_video_root = findViewById(R.id.fl_zshd_video_root);
        ll_zshd_tabs = findViewById(R.id.ll_zshd_tabs);
        fl_zshd_content = findViewById(R.id.fl_zshd_content);
        tv_zshd_tab_doc = findViewById(R.id.tv_zshd_tab_doc);
        tv_zshd_tab_users = findViewById(R.id.tv_zshd_tab_users);
        tv_live_status_tip = findViewById(R.id.tv_live_status_tip);
        findViewById(R.id.iv_zshd_back).setOnClickListener(this);
        tv_zshd_tab_doc.setOnClickListener(this);
        tv_zshd_tab_users.setOnClickListener(this);

        // This choice fixes the mode for the whole activity: live gets a Player, replay gets a
        // VODPlayer and loses the users tab.
        if (isLiveType) {
            mPlayer = new Player();
        } else {
            mVodPlayer = new VODPlayer();
            // 回放没有学员列表
            tv_zshd_tab_users.setVisibility(View.GONE);
        }
        // Fragments are built after the player exists because they receive the player references.
        // Joining or loading starts only afterwards, so callbacks always find mViedoFragment set.
        initFragments();
        if (isLiveType) {
            joinLive();
        } else {
            openVod();
        }
    }

    /**
     * 视频页放在视频区；文档、学员页放在页签内容区，切换页签时显示对应的一页
     */
    private void initFragments() {
        mViedoFragment = new ViedoFragment(mPlayer, mVodPlayer);
        mDocFragment = new DocFragment(mPlayer, mVodPlayer, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_zshd_video, mViedoFragment);
        transaction.add(R.id.fl_zshd_content, mDocFragment);
        if (isLiveType) {
            mUsersFragment = new UsersFragment();
            transaction.add(R.id.fl_zshd_content, mUsersFragment);
            // The users page is added hidden, so the document page is the one first visible in the
            // shared content area.
            transaction.hide(mUsersFragment);
        }
        // commitNow applies the additions at once, so the show and hide calls in selectTab act on
        // fragments that are already added.
        transaction.commitNow();
        selectTab(0);
    }

    /**
     * 0 文档，1 学员
     */
    private void selectTab(int index) {
        tv_zshd_tab_doc.setTextColor(index == 0 ? Color.parseColor("#FF3A9AFF") : Color.parseColor("#FF333333"));
        tv_zshd_tab_users.setTextColor(index == 1 ? Color.parseColor("#FF3A9AFF") : Color.parseColor("#FF333333"));
        // In replay only the tab colours change, because the document page is the only page in the
        // content area.
        if (mUsersFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any index other than 0 shows the users page.
        if (index == 0) {
            transaction.show(mDocFragment).hide(mUsersFragment);
        } else {
            transaction.show(mUsersFragment).hide(mDocFragment);
        }
        transaction.commitNow();
    }

    /**
     * Falls back in order: the person name, then the user name, then the fixed guest label. The
     * guest label is also used when not logged in or when no user object exists.
     */
    private String getNickName() {
        User user = LJXYGlobalVariables.getInstance().getUser();
        if (LJXYGlobalVariables.getInstance().isLogin() && user != null) {
            if (!TextUtils.isEmpty(user.getPersonName())) {
                return user.getPersonName();
            }
            if (!TextUtils.isEmpty(user.getUserName())) {
                return user.getUserName();
            }
        }
        return "游客";
    }

    /**
     * 在封面上显示一句提示（加入中等过程中的状态）
     */
    private void showStatusTip(String tip) {
        tv_live_status_tip.setVisibility(View.VISIBLE);
        tv_live_status_tip.setText(tip);
    }

    private void hideStatusTip() {
        // Besides the tip, this removes the cover image and its mask, which uncovers the video. It
        // is called when a live join succeeds or a replay reports onInit.
        findViewById(R.id.iv_course_detail_cover).setVisibility(View.GONE);
        findViewById(R.id.v_course_cover_mask).setVisibility(View.GONE);
        tv_live_status_tip.setVisibility(View.GONE);
    }

    /**
     * 出错时盖上封面与提示，挡住下面的画面
     */
    private void showException(final String msg) {
        // Posted to the main thread so it can be called from SDK callbacks. It does nothing once
        // the activity is finishing or the video fragment is no longer added.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || !mViedoFragment.isAdded()) {
                    return;
                }
                mViedoFragment.showExceptionView(msg, courseCover);
            }
        });
    }

    //*****************************************************直播

    private void joinLive() {
        // The tip is shown before the join request, so it stays until onJoin reports a result.
        showStatusTip("正在进入直播间...");
        InitParam initParam = new InitParam();
        initParam.setNumber(liveNumber);
        initParam.setJoinPwd(liveToken);
        initParam.setNickName(getNickName());
        // Live and replay both use the same service type.
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        mPlayer.join(getApplicationContext(), initParam, onPlayListener);
    }

    /**
     * 直播的回调可能来自SDK的线程，界面操作都转到主线程
     */
    private OnPlayListener onPlayListener = new OnPlayListener() {
        @Override
        public void onJoin(final int result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // JOIN_OK uncovers the video, and JOIN_CONNECTING only shows the tip again.
                    // Too-early, connect-failed and every other code tell the video fragment the
                    // join failed and each show their own message over the cover.
                    switch (result) {
                        case JOIN_OK:
                            hideStatusTip();
                            mViedoFragment.onJoin(true);
                            break;
                        case JOIN_CONNECTING:
                            showStatusTip("正在进入直播间...");
                            break;
                        case JOIN_TOO_EARLY:
                            mViedoFragment.onJoin(false);
                            showException("直播尚未开始，请稍后再来");
                            break;
                        case JOIN_CONNECT_FAILED:
                            mViedoFragment.onJoin(false);
                            showException("直播间连接失败，请稍后重试");
                            break;
                        default:
                            mViedoFragment.onJoin(false);
                            showException("进入直播间失败，请稍后重试");
                            break;
                    }
                }
            });
        }

        @Override
        public void onLeave(int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // Any leave reason is handled the same way: the join is marked failed and the
                    // cover message is shown.
                    mViedoFragment.onJoin(false);
                    showException("已离开直播间");
                }
            });
        }

        @Override
        public void onUserJoin(final UserInfo info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getView is non-null only after the users fragment has built its view; join
                    // and leave events that arrive earlier are not applied.
                    if (mUsersFragment != null && mUsersFragment.getView() != null) {
                        mUsersFragment.addInfo(info);
                    }
                }
            });
        }

        @Override
        public void onUserLeave(final UserInfo info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mUsersFragment != null && mUsersFragment.getView() != null) {
                        mUsersFragment.leaveInfo(info);
                    }
                }
            });
        }

        @Override
        public void onVideoBegin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViedoFragment.setVideoViewVisible(true);
                }
            });
        }

        @Override
        public void onVideoEnd() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViedoFragment.setVideoViewVisible(false);
                }
            });
        }

        @Override
        public void onMicNotify(final int notify) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Notify values other than opened and closed are ignored.
                    if (notify == MIC_OPENED) {
                        mViedoFragment.onMicOpened(notify);
                    } else if (notify == MIC_CLOSED) {
                        mViedoFragment.onMicColesed();
                    }
                }
            });
        }

        @Override
        public void onIdcList(final List<PingEntity> list) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mViedoFragment.onIdcList(list);
                }
            });
        }
    };

    //*****************************************************回放

    private void openVod() {
        showStatusTip("正在加载回放...");
        mVodSite = new VodSite(getApplicationContext());
        // The listener is set before getVodObject is called, so the result callback has a target.
        mVodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodObject(final String vodId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // Playback starts on the main thread with the id VodSite returned, and its
                        // state goes to onVodPlayListener. The empty string and true are passed as
                        // they are.
                        mVodPlayer.play(vodId, onVodPlayListener, "", true);
                    }
                });
            }

            @Override
            public void onVodErr(int errCode) {
                // No thread switch is needed here because showException posts to the main thread
                // itself.
                showException("回放加载失败，请稍后重试");
            }
        });
        InitParam initParam = new InitParam();
        initParam.setLiveId(vodLiveId);
        initParam.setVodPwd(vodPwd);
        initParam.setNickName(getNickName());
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        // The replay request uses the live id, replay password and the same nickname rule as live.
        mVodSite.getVodObject(initParam);
    }

    /**
     * 回放的播放状态转给视频页设置的监听
     */
    private VODPlayer.OnVodPlayListener onVodPlayListener = new VODPlayer.OnVodPlayListener() {
        @Override
        public void onInit(int result, boolean haveVideo, int duration) {
            // Only hiding the tip is posted to the main thread; the listener call below runs
            // directly on the thread that delivered onInit.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        hideStatusTip();
                    }
                }
            });
            // The result, video flag and duration are passed through unchanged for the video
            // fragment to set up its progress bar.
            if (vodPlayerListener != null) {
                vodPlayerListener.onInit(result, haveVideo, duration);
            }
        }

        @Override
        public void onPlayStop() {
            if (vodPlayerListener != null) {
                vodPlayerListener.onPlayStop();
            }
        }

        @Override
        public void onPosition(int position) {
            if (vodPlayerListener != null) {
                vodPlayerListener.onPosition(position);
            }
        }

        @Override
        public void onPlayPause() {
            if (vodPlayerListener != null) {
                vodPlayerListener.onPlayPause();
            }
        }

        @Override
        public void onPlayResume() {
            if (vodPlayerListener != null) {
                vodPlayerListener.onPlayResume();
            }
        }

        @Override
        public void onError(int errCode) {
            // A playback error shows the same cover message path as a load error, just with a
            // different text.
            showException("回放播放失败，请稍后重试");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zshd_back:
                onBackPressed();
                break;
            case R.id.tv_zshd_tab_doc:
                selectTab(0);
                break;
            case R.id.tv_zshd_tab_users:
                selectTab(1);
                break;
        }
    }

    /**
     * 横屏时视频占满全屏并隐藏页签，竖屏时恢复
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams lp = fl_zshd_video_root.getLayoutParams();
        // Landscape fills the screen; portrait goes back to the fixed height converted with dp2px,
        // for example 211 dp becomes about 633 px at density 3.
        lp.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtil.dp2px(VIDEO_HEIGHT_PORTRAIT_DP);
        fl_zshd_video_root.setLayoutParams(lp);
        // The tabs and content area are hidden in landscape so the video takes all the space.
        ll_zshd_tabs.setVisibility(landscape ? View.GONE : View.VISIBLE);
        fl_zshd_content.setVisibility(landscape ? View.GONE : View.VISIBLE);
        // The video fragment's full-screen button swaps between the shrink and full-screen icons
        // to match the new orientation.
        mViedoFragment.setFullScreenIconStautsView(landscape ? R.drawable.ic_shrink_player : R.drawable.ic_player_fullscreen);
    }

    /**
     * 全屏时返回先退出全屏
     */
    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; a second back, now in portrait, goes
        // through the normal finish.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The live player leaves the room before it is released; only the player created for the
        // current mode is non-null.
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(getApplicationContext());
        }
        if (mVodPlayer != null) {
            mVodPlayer.stop();
            mVodPlayer.release();
        }
        super.onDestroy();
    }
}
