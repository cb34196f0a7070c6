/*
 * Shows a full-screen dialog that plays one video by media id, taking the id, cover URL and title
 * from its arguments. On first resume it sets up a player controller, then asks CourseVM for play
 * authorisation. The observer reads the token and the playable URLs from the result and starts
 * playback. Back buttons, the back key and the controller's full-screen toggle all go through
 * enterFullScreen and exitFullScreen, which rotate the activity and resize the player. onStop
 * pauses and onResume restarts a paused player.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceUtil;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.course.view.baiduvod.TxVideoPlayerController;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog's window and content are built in onCreateDialog. onCreateView only registers the
 * view model observer.
 */
public class VideoPlayDialogFragment extends DialogFragment {

    /**
     * Obtained in onCreateView; its baiduVideoInfoResult feeds videoInfoObserver.
     */
    private CourseVM courseVM;
    //百度云平台视频专用
    private String baiduVideoToken;
    //百度云平台视频播放地址
    private String baiduVideoUrl;
    //百度云平台视频ID，差详情使用
    private String baiduMediaId;


    //当前所有清晰度的map
    private Map<String, String> currentDMUrlMap;

    /**
     * Inflated in onCreateDialog and set as the dialog's content; every view below is looked up
     * from it.
     */
    private View dialogView;

    /**
     * Assigned in onCreateDialog. onStop and onResume check it for null because they may run
     * before the dialog exists.
     */
    private NiceVideoPlayer nvp_teacher_video;

    /**
     * Stays null until initPlayer runs. onResume treats null as "nothing started yet" and uses it
     * to trigger the first load.
     */
    private TxVideoPlayerController controller;

    /**
     * Title bar above the player; hidden in full screen and shown again on exit.
     */
    private View rl_photo_title_root;

    //视频标题
    private TextView tv_title_video_name;
    //课程封面
    private String coverUrl;
    //课程名
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Argument keys must match those written by newInstance. Missing arguments leave the three
        // fields null.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            baiduMediaId = bundle.getString("baiduMediaId");
            coverUrl = bundle.getString("coverUrl");
            title = bundle.getString("title");
        }
    }
    /**
     * Passes values through arguments so the fragment can be recreated by the framework with the
     * same video.
     */
    public static VideoPlayDialogFragment newInstance(String baiduMediaId, String coverUrl, String title) {
        Bundle args = new Bundle();
        args.putString("baiduMediaId", baiduMediaId);
        args.putString("coverUrl", coverUrl);
        args.putString("title", title);
        VideoPlayDialogFragment fragment = new VideoPlayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses so playback does not continue while the dialog is not visible; onResume resumes
        // it.
        if (nvp_teacher_video != null) {
            nvp_teacher_video.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nvp_teacher_video != null) {
            // A paused player is resumed from where it stopped. Otherwise, playback is only set up
            // when no controller exists, so later resumes do not reload the video.
            if (nvp_teacher_video.isPaused()) {
                nvp_teacher_video.restart();
            } else {
                //播放一个新的视频的情况下
                if (controller == null) {
                    initPlayer(coverUrl, title);
                    startCurrentBaiduMediaIdVideo();
                }
            }
        }
    }

    public VideoPlayDialogFragment() {
    }


    private void startPlayCurrentVideo() {
        // The URL and token must already be filled by videoInfoObserver; this runs only from
        // there.
        nvp_teacher_video.setVideoUrlAndToken(baiduVideoUrl, baiduVideoToken, 0);
        nvp_teacher_video.startPlayCurrentVideo();
    }

    //观察者
    private Observer<ModuleResult<ResultEntity<BaiduDMVideoInfo>>> videoInfoObserver = new Observer<ModuleResult<ResultEntity<BaiduDMVideoInfo>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<BaiduDMVideoInfo>> videoInfoResult) {
            if (videoInfoResult.data.getSuccess()) {
                baiduVideoToken = videoInfoResult.data.getObj().getPlayerUseToken();

                List<BaiduDMVideoInfo.DMInfo> dmList = videoInfoResult.data.getObj().getPlayableUrl();
                if (currentDMUrlMap == null) {
                    currentDMUrlMap = new HashMap<>();
                }
                // Cleared before refilling so labels from an earlier result do not linger. With
                // duplicate labels, the later entry wins.
                currentDMUrlMap.clear();
                for (BaiduDMVideoInfo.DMInfo info : dmList) {
                    currentDMUrlMap.put(info.getLabel(), info.getFile());
                }
                // The "1080" check runs second, so it overrides "vod_token" when both labels
                // exist. For example, labels {vod_token, 720, 1080} play the 1080 file. If neither
                // label is present, baiduVideoUrl keeps its previous value.
                if (currentDMUrlMap.containsKey("vod_token")) {
                    baiduVideoUrl = currentDMUrlMap.get("vod_token");
                }
                if (currentDMUrlMap.containsKey("1080")) {
                    baiduVideoUrl = currentDMUrlMap.get("1080");
                }
                startPlayCurrentVideo();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the observer below is removed automatically when its
        // lifecycle ends.
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        courseVM.baiduVideoInfoResult.observe(this, videoInfoObserver);
        // Returns the default view; the visible content comes from the dialog built in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built by hand so a custom style, layout and window settings can be applied.
        Dialog dialog = new Dialog(getActivity(), R.style.videoDialog);
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_video, null);
        nvp_teacher_video = dialogView.findViewById(R.id.nvp_teacher_video);
        View iv_back_video = dialogView.findViewById(R.id.iv_back_video);
        View tv_back_video = dialogView.findViewById(R.id.tv_back_video);
        rl_photo_title_root = dialogView.findViewById(R.id.rl_photo_title_root);
        iv_back_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back taps are ignored while in full screen. The player is released before
                // dismissing so playback stops with the dialog.
                if (!nvp_teacher_video.isFullScreen()) {
                    nvp_teacher_video.releasePlayer();
                    VideoPlayDialogFragment.this.dismiss();
                }
            }
        });
        tv_back_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!nvp_teacher_video.isFullScreen()) {
                    nvp_teacher_video.releasePlayer();
                    VideoPlayDialogFragment.this.dismiss();
                }
            }

        });

        tv_title_video_name = dialogView.findViewById(R.id.tv_title_video_name);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.videoPopupWindowAnim;
        // A transparent background lets the layout's own drawing show without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setContentView(dialogView);
        // Set after setContentView so the window fills the screen instead of wrapping the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so one press acts once. In full screen,
                // returning true consumes the key so the dialog stays open. Otherwise, the player
                // is released and returning false lets the dialog handle back and close.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (nvp_teacher_video.isFullScreen()) {
                        //退出全屏模式
                        exitFullScreen();
                        return true;
                    } else {
                        nvp_teacher_video.releasePlayer();
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    //初始化播放器
    public void initPlayer(String courseCover, String courseName) {
        // A fresh controller is created on each call, and onResume relies on it becoming non-null
        // here.
        controller = new TxVideoPlayerController(getActivity());
        controller.setLenght(117000L);
        nvp_teacher_video.setController(controller);
        // On completion a replay button is shown; tapping it hides the button and restarts
        // playback.
        nvp_teacher_video.setUserOnComletionListener(new NiceVideoPlayer.UserOnCompletionListener() {
            @Override
            public void onVideoComletion() {
                controller.showReplayBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.hideReplayBtn();
                        nvp_teacher_video.restart();
                    }
                });
            }
        });
        // The center start button is hidden because playback is started by code once the URL
        // arrives.
        controller.setCenterStartButtonVisibility(View.GONE);
        controller.setOnClickBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFullScreen();
            }
        });
        controller.setIsNoMenuBtn(true);
        // Full-screen requests from the controller are routed here so rotation, title bar and
        // layout stay in step.
        controller.setUserFullScreenChangedListener(new TxVideoPlayerController.UserFullScreenStatusChangedListener() {
            @Override
            public void onFullScreenStatusChanged(boolean isNeedFullScreen) {
                if (isNeedFullScreen) {
                    enterFullScreen();
                } else {
                    exitFullScreen();
                }
            }
        });
        //设置播放器的标题
        controller.setTitle(courseName);
        //设置播放器的状态栏栏标题
        tv_title_video_name.setText(courseName);
        //设置封面
        GlideApp.with(getActivity())
                .asBitmap()
                .load(courseCover)
                .baseConfig()
                .into(nvp_teacher_video.getCoverImageView());
    }

    //退出全屏模式
    private void exitFullScreen() {
        // Guarded by the full-screen flag, so calling it when already in normal mode does nothing.
        if (nvp_teacher_video.isFullScreen()) {
            NiceUtil.scanForActivity(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rl_photo_title_root.setVisibility(View.VISIBLE);
            // Assumes the player sits in a PercentRelativeLayout; another parent type would make
            // this cast throw.
            PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) nvp_teacher_video.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth();
            // Height is 0.56 of the screen width, truncated: a 1080 px wide screen gives 604 px.
            layoutParams.height = (int) (ScreenUtil.getScreenWidth() * 0.56);
            nvp_teacher_video.setLayoutParams(layoutParams);
            // The flag is updated after the layout change so later checks see the new mode.
            nvp_teacher_video.setIsFullScreen(false);
            controller.onPlayModeChanged(10);
        }
    }

    /**
     * 全屏
     */
    public void enterFullScreen() {
        // Does nothing if already in full screen, so repeated requests are harmless.
        if (!nvp_teacher_video.isFullScreen()) {
            NiceUtil.scanForActivity(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //隐藏标题
            rl_photo_title_root.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = nvp_teacher_video.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            nvp_teacher_video.setLayoutParams(layoutParams);
            nvp_teacher_video.setIsFullScreen(true);
            controller.onPlayModeChanged(11);
        }
    }

    //开始播放当前百度视频
    public void startCurrentBaiduMediaIdVideo() {
        //关闭试看模式
        nvp_teacher_video.setTrySeeMode(false);
        // Only starts the request. Playback begins when videoInfoObserver receives a successful
        // result.
        courseVM.getBaiduBceVideoPlayAuthInfo(baiduMediaId, null, null, null);
    }
}
