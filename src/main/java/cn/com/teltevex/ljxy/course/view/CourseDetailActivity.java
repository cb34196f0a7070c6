/*
 * Shows one course's detail page: a collapsing header holding a cover or a video player, tabbed
 * intro, outline, enrollee and, for paid courses, evaluation pages, and a bottom button whose
 * label and action follow the user's course state. The detail request runs from a login-token
 * callback registered in lastInit or onNewIntent. courseDetailObserver copies the result into
 * fields, builds the tabs and the player, and setCourseView maps the state onto one display case.
 * setCourseOutlineView fills recordVideoInfoList in play order and requests video info, which
 * videoInfoObserver hands to the player. Lesson taps, auto-advance and onStop share
 * currentMediaId, currentPeriodId and currentPlayPosition, and progress is saved before switching.
 */
package cn.com.teltevex.ljxy.course.view;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.view.AffirmorderActivity;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.AppBarStateChangeEvent;
import cn.com.teltevex.ljxy.common.widget.likeview.RxShineButton;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.ChildCourseCatalog;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;
import cn.com.teltevex.ljxy.course.model.entity.RecordVideoInfo;
import cn.com.teltevex.ljxy.course.view.baiduvod.INiceVideoPlayer;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayerManager;
import cn.com.teltevex.ljxy.course.view.baiduvod.TxVideoPlayerController;
import cn.com.teltevex.ljxy.course.view.zshdlive.ZSHDPlayerActivity;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.ljxy.favorite.viewmodel.ClassCollectTotalVM;
import cn.com.teltevex.ljxy.hybrid.CourseEvaluationFragment;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.sharepop.Nicepopwidow;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.SPUtils;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.TimeUtils;
import cn.com.teltevex.mobile.framework.base.widget.dialog.superdialog.SuperDialog;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.ViewPagerHelper;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.CommonNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.MultiItemEntity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Setup is split across the base-class hooks overridden below (getRootView, initViewModule,
 * initImmersionBar, lastInit). Many fields are refilled by courseDetailObserver on every detail
 * result, so any reload after login, purchase or enrollment recomputes the page from the server
 * data.
 */
public class CourseDetailActivity extends LJXYBaseActivity {

    /**
     * Bit flags for userCourseStatus. Each is a distinct power of two (1, 2, 4, up to 0x40), so
     * setUserCourseStatus can OR them together and setUserCourseStatusRole can test each one with
     * a mask. This one is set when the course price is exactly 0.
     */
    private static final short ISFREE = 0x0001;

    /**
     * Set when the server's isAdd is 1, which this class treats as enrolled.
     */
    private static final short ENROLLED = 0x0002;
    /**
     * Taken from the global login state at the moment setUserCourseStatus runs, not cached.
     */
    private static final short LOGINED = 0x0004;

    /**
     * Set when courseType is "03", the type that startCourse sends to the live player.
     */
    private static final short IS_LIVE_TYPE = 0x0008;
    /**
     * Set from isLiveStarted, which courseDetailObserver derives from buttonStatus "0" whatever
     * the course type.
     */
    private static final short IS_LIVE_STARTED = 0x0010;
    /**
     * Set only when a non-zero upper limit has been reached; a limit of 0 never sets it.
     */
    private static final short IS_ENROLL_FULL = 0x0020;

    /**
     * Set only for an enrolled user whose courseStatus is "0"; setUserCourseStatusRole ignores it
     * for live courses.
     */
    private static final short IS_PAST_DEADLINE = 0x0040;

    //===状态===
    //直播课程 封面开始学习
    public static final int COVER_START = 1;
    //录播课程 播放器中心按钮开始学习
    public static final int PLAYER_CENTER_BOTTON_START = 2;
    //免费未报名 立即报名
    public static final int COVER_ENROLL = 3;
    //未购买 直播类型 立即报名
    public static final int GMXX_COVER_ENROLL = 4;
    //未购买 录播类型 免费试看
    public static final int GMXX_TRYSEE_COVER_ENROLL = 5;
    //报名人数已满
    public static final int WFGM_ENROLL_FULL = 6;
    //直播已开始
    public static final int WFGM_LIVE_STARTED = 7;
    //课程已到期，请重新购买学习
    public static final int KEDQ = 8;


    @BindView(R.id.iv_course_detail_cover)
    ImageView iv_course_detail_cover;
    /**
     * Darkening layer over the cover, shown in the paid, full, live-started and expired states and
     * again when a preview ends.
     */
    @BindView(R.id.v_course_cover_mask)
    View v_course_cover_mask;
    /**
     * Purchase info area: shown in the two paid states and when a preview ends, hidden in the
     * start and free-enroll states and while a preview plays.
     */
    @BindView(R.id.ll_course_detail_gmxx)
    LinearLayout ll_course_detail_gmxx;
    @BindView(R.id.tv_course_detail_gmxx)
    TextView tv_course_detail_gmxx;

    @BindView(R.id.tv_gmxx_tip)
    TextView tv_gmxx_tip;
    @BindView(R.id.ll_collect_root)
    View ll_collect_root;
    /**
     * Try-see button. It becomes visible only in the paid recorded state and after a preview ends,
     * when it is relabelled and given a replay icon.
     */
    @BindView(R.id.tv_try_see)
    TextView tv_try_see;
    /**
     * Background of the bottom button bar. The full state and the player's center start turn it
     * grey, and only the expired state sets it back to blue.
     */
    @BindView(R.id.rl_course_detail_enroll_root)
    RelativeLayout rl_course_detail_enroll_root;
    @BindView(R.id.iv_course_detail_back)
    ImageView iv_course_detail_back;

    @BindView(R.id.iv_course_share)
    ImageView iv_course_share;
    /**
     * Assigned in initCoordinatorLayout; setCollapsingEnable changes its scroll flags to lock or
     * unlock collapsing.
     */
    private CollapsingToolbarLayout collapsing;
    /**
     * True whenever the last app bar state reported was anything but EXPANDED. Playback that
     * starts while the header is partly or fully collapsed therefore leaves collapsing enabled.
     */
    private boolean isLastCollapsed;
    /**
     * Play icon over the cover, wired to launch the live player only in the live start state.
     */
    @BindView(R.id.live_center_start)
    ImageView live_center_start;
    /**
     * Next live session from the detail result. When present it supplies the default live number
     * and token used by startCourse.
     */
    private LiveCourse liveCourse;

    /**
     * Id of the lesson the user last watched, from the detail result. The outline builders compare
     * it with each lesson id to pick the resume lesson.
     */
    private String lastViewLessionId;
    private String lastSaveUserProgressLessonName;
    private String lastSaveUserProgressMediaId;
    /**
     * Single source of all course requests; initViewModule observes its LiveData results.
     */
    private CourseVM courseVM;

    /**
     * Expanded in code when an outline row is tapped, so the player comes into view.
     */
    private AppBarLayout appbarlayout;
    @BindView(R.id.vp_course_detail)
    ViewPager vp_course_detail;
    @BindView(R.id.rsb_course_collect)
    RxShineButton rsb_course_collect;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_course_detail_enroll)
    TextView tv_course_detail_enroll;
    @BindView(R.id.custom_course_detail_indicator)
    MagicIndicator custom_course_detail_indicator;
    /**
     * Tab pages in fixed order: intro at 0, outline at 1, enrollees at 2 and, for paid courses
     * only, evaluation at 3. They are created once and reused, so later detail results push data
     * into them by casting those indices.
     */
    private List<Fragment> fragments;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer nice_video_player;


    /**
     * Derived in courseDetailObserver and read by setUserCourseStatus and by the outline tap
     * rules.
     */
    private boolean isPastDeadline;
    private boolean isEnrollFull;
    private boolean isLiveStarted;
    private boolean isFree;


    /**
     * Created only in initPlayer, which runs only for course type "00". For other types it stays
     * null, which is why many calls below check it first.
     */
    private TxVideoPlayerController controller;
    private ClassCollectTotalVM classCollectTotalVM;
    /**
     * Live room number and token passed to the live player. They come from the next live session
     * or from a tapped live lesson.
     */
    private String currentLiveCourseNum;
    private String currentLiveCourseToken;

    /**
     * Name of the screen that opened this one; the PayclassActivity and WxpayCallbackActivity
     * values make back navigation open MainActivity first.
     */
    private String fromPage;

    /**
     * Set by startCurrentBaiduMediaIdVideo and cleared in videoInfoObserver, so only requests
     * meant to play start the player. The preload in setCourseOutlineView leaves it untouched.
     */
    private boolean isNowPlayOther;


    /**
     * Handles the purchase button and the share icon. Buying needs a login: a logged-out tap calls
     * toLoginPageForResult(1), and onActivityResult reloads the detail when request 1 returns
     * result 1001. Sharing also needs a login. If storage write permission is missing it is
     * requested, but popShare is called right away without waiting for the user's answer.
     */
    @OnClick({R.id.tv_course_detail_gmxx, R.id.iv_course_share})
    public void gmxxClicked(View view) {
        if (view.getId() == R.id.tv_course_detail_gmxx) {
            if (!LJXYGlobalVariables.getInstance().isLogin()) {
                toLoginPageForResult(1);
            } else {
                buyCourse();
            }
        }
        if (view.getId() == R.id.iv_course_share) {
            if (!LJXYGlobalVariables.getInstance().isLogin()) {
                toLoginPage();
            } else {
                int permissionwrite = ActivityCompat.checkSelfPermission(CourseDetailActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionwrite != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            CourseDetailActivity.this,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE
                    );
                }
                popShare();
            }
        }
    }

    /**
     * Sets the collect button to unchecked and wires its row. A logged-out tap goes to login with
     * code 2; otherwise the current checked state chooses between save and delete. The button is
     * not flipped here: the save or delete observer flips it only when the server reports success,
     * and a detail reload sets it from isCollect.
     */
    public void initCollectView() {
        //收藏或取消收藏
        rsb_course_collect.init(this, false);
        ll_collect_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = LJXYGlobalVariables.getInstance().getUser();
                if (!user.isLogin()) {
                    toLoginPageForResult(2);
                } else {
                    if (!rsb_course_collect.isChecked()) {
                        classCollectTotalVM.getSaveCollect(courseId, null, user.getId());
                    } else {
                        classCollectTotalVM.getDeleteCorT(courseId, null, user.getId());
                    }
                }
            }
        });
    }


    /**
     * Starts login with request code 1 and an extra naming this screen as the origin; a 1001
     * result then reloads the detail in onActivityResult.
     */
    private void toLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("CourseDetailintent", "CourseDetail");
        startActivityForResult(intent, 1);
    }

    /**
     * Runs the same setup as lastInit for the new intent, so an instance that is already open
     * switches to the new course id. The detail request again waits for the login-token callback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntentDate(intent);
        initCollectView();
        initCoordinatorLayout();
        setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                courseVM.getCourseDetail(courseId, LJXYGlobalVariables.getInstance().getUser().getId(), "1");
            }
        });
    }

    /**
     * Pauses playback when leaving the screen, or stops it when isToMineCourse is set, then saves
     * progress. Saving after pausing means getCurrentLessonSign reads the position where playback
     * halted.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (nice_video_player != null) {
            if (!isToMineCourse) {
                nice_video_player.pause();
            } else {
                nice_video_player.stop();
            }
        }
        saveUserCourseProgress();
    }


    /**
     * Checks run in order. A drawer open over the fullscreen player is closed first, and then the
     * player manager may consume the press. Only if neither handles it does the screen close. When
     * this screen was reached from PayclassActivity or WxpayCallbackActivity, MainActivity is
     * opened before finishing.
     */
    @Override
    public void onBackPressed() {
        if (nice_video_player != null && nice_video_player.isFullScreen() && nice_video_player.isDrawerOpen()) {
            nice_video_player.closeDrawer();
            return;
        }

        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        if ("PayclassActivity".equals(fromPage) || "WxpayCallbackActivity".equals(fromPage)) {
            Intent intent = new Intent(CourseDetailActivity.this, MainActivity.class);
            intent.putExtra("fromPage", "PayclassActivity");
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * First lesson of the outline, set in setCourseOutlineView. It becomes the starting lesson
     * when the server reports no last-viewed lesson.
     */
    private String firstMediaId;
    private String firstPeriodId;
    /**
     * Lesson selected for playback. The media id goes to the video info request and the period id
     * to progress saving, so the two must change together.
     */
    private String currentMediaId;
    private String currentPeriodId;
    /**
     * Latest detail result; buyCourse also passes it whole to AffirmorderActivity.
     */
    private Course courseDetailResult;
    private String courseCover;
    private int courseUpperlimit;
    private int enrollCount;
    /**
     * Server flag where 1 means enrolled. isadd mirrors it as a boolean for the outline tap rules,
     * and courseEnrollObserver sets both after a successful enrollment.
     */
    private int isAdd;
    /**
     * Current price; exactly 0 marks the course free for the flags, the tab count and the tap
     * rules.
     */
    private float coursePrice;
    private String courseName;
    /**
     * Course type code from the server. "03" is handled as live, "00" gets the in-page player and
     * progress saving, and any other value follows the non-live branches.
     */
    private String courseType;
    /**
     * When isadd is true, the value "0" marks the enrollment as past its deadline.
     */
    private String courseStatus;
    /**
     * Chooses the start button label in the enrolled recorded state for "01", "02" or "03"; any
     * other value keeps the label set by setCourseViewStatus.
     */
    private String userCompleteStatus;

    /**
     * Wall-clock millis when playback last started, the base for addLearnTime.
     */
    private long lastLearningTime;
    /**
     * Accumulated learning seconds. It is never reset in this class, so each progress save sends
     * the running total, and a value of 0 skips saving.
     */
    private long learnTime;
    /**
     * Server collect flag, where "1" means collected.
     */
    private String collectStatus;
    private String courseId;

    private boolean isadd;
    /**
     * Gate for onResume's automatic restart of a paused player; it starts true and onResume sets
     * it to true again.
     */
    private boolean isAutoPause = true;

    /**
     * Recorded lessons in play order, each holding a media id, a period id and an adapter row;
     * auto-advance walks it through currentPlayPosition. It is cleared before each rebuild so
     * reloads do not append duplicates.
     */
    private List<RecordVideoInfo> recordVideoInfoList = new ArrayList<>();
    /**
     * Maps each clarity label to a playable URL for the current lesson. It is rebuilt on every
     * video info result and read by setPlayerInfo and by the clarity menu.
     */
    private Map<String, String> currentDMUrlMap;
    private String courseIntro;
    /**
     * Index into recordVideoInfoList of the lesson that is playing. Replay sets it to -1 briefly
     * so the next increment lands on 0.
     */
    private int currentPlayPosition;
    /**
     * Guards the first non-playing state change in initPlayer, so addLearnTime never measures from
     * an unset start time.
     */
    private boolean firstPlay = true;
    private CourseOutlineLessonAdapter courseOutlineLessonAdapter;
    private CourseOutlineChapterAdapter courseOutlineChapterAdapter;
    private CourseOutlineFragment courseOutlineFragment;
    /**
     * Chapter title prefixes, indexed by chapter position in generateChapterData. There are 36
     * numbered names followed by 11 empty strings, so chapters at index 36 to 46 get no numbered
     * prefix and the array has no entry past index 46.
     */
    private String[] chapterNum = new String[]{
            "第一章", "第二章", "第三章", "第四章", "第五章", "第六章", "第七章", "第八章", "第九章",
            "第十章", "第十一章", "第十二章", "第十三章", "第十四章", "第十五章", "第十六章", "第十七章", "第十八章", "第十九章", "第二十章",
            "第二十一章", "第二十二章", "第二十三章", "第二十四章", "第二十五章", "第二十六章", "第二十七章", "第二十八章", "第二十九章",
            "第三十章", "第三十一章", "第三十二章", "第三十三章", "第三十四章", "第三十五章", "第三十六章",
            "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Row of the resume or playing lesson in the outline adapter. In chapter mode it counts header
     * rows, unlike currentPlayPosition.
     */
    private int currentAdaperPosition;

    private String baiduVideoUrl;
    /**
     * Chapter mode only: maps the outline adapter row of each lesson to its index in
     * recordVideoInfoList; filled by generateChapterData.
     */
    private Map<Integer, Integer> adapterPositon2PlayPositionMap;
    private String teacherIntro;
    private String teacherPhotoUrl;
    /**
     * Set once the player's center start is used for a "00" course. From then on the bottom start
     * button no longer opens MineCourseDetailActivity.
     */
    private boolean isClickedCenterStart;
    private boolean isToMineCourse;
    /**
     * Playback token from the last video info result, passed to the player together with the URL.
     */
    private String baiduVideoToken;
    private Nicepopwidow mPopwindow;
    private View mView;
    /**
     * 开启外部存储是否是权限的请求码
     */
    private final int REQUEST_EXTERNAL_STORAGE = 4;
    /**
     * 需要申请的权限数组
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * On success marks the button collected and records "1". On failure it shows the server
     * message and leaves the button as it was.
     */
    private Observer<ModuleResult<ResultEntity>> saveCollectResultObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            if (resultEntityModuleResult.data.getSuccess()) {
                rsb_course_collect.setChecked(true, true);
                collectStatus = "1";
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "收藏成功", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            } else {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        resultEntityModuleResult.data.getMsgInfo(), -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            }
        }
    };

    /**
     * Mirror of the save observer: success unchecks the button and records "0".
     */
    private Observer<ModuleResult<ResultEntity>> deleteCollectResultObserver = new Observer<ModuleResult<ResultEntity>>() {

        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            if (resultEntityModuleResult.data.getSuccess()) {
                rsb_course_collect.setChecked(false, true);
                collectStatus = "0";
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "取消收藏!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            } else {
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                        resultEntityModuleResult.data.getMsgInfo(), -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
            }
        }
    };


    /**
     * Handles the video info requested for currentMediaId. It rebuilds currentDMUrlMap from the
     * playable list, shows the fullscreen clarity menu only when there are at least three entries,
     * clamps the resume point, and passes URL, token and resume point to the player. It starts
     * playback only when isNowPlayOther is set. A failed result is ignored, so the player is not
     * reconfigured and isNowPlayOther stays set.
     */
    private Observer<ModuleResult<ResultEntity<BaiduDMVideoInfo>>> videoInfoObserver = new Observer<ModuleResult<ResultEntity<BaiduDMVideoInfo>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<BaiduDMVideoInfo>> videoInfoResult) {
            if (videoInfoResult.data.getSuccess()) {
                baiduVideoToken = videoInfoResult.data.getObj().getPlayerUseToken();
                List<BaiduDMVideoInfo.DMInfo> dmList = videoInfoResult.data.getObj().getPlayableUrl();
                // Cleared before refilling so labels from the previous lesson never linger; when a
                // label repeats, the last file wins.
                if (currentDMUrlMap == null) currentDMUrlMap = new HashMap<>();
                currentDMUrlMap.clear();
                for (BaiduDMVideoInfo.DMInfo info : dmList) {
                    currentDMUrlMap.put(info.getLabel(), info.getFile());
                }
                // The clarity listener in initPlayer offers three labels; with fewer than three
                // entries the fullscreen menu is hidden.
                if (dmList.size() < 3) {
                    controller.setDMMenuVisibilityOnFull(false);
                } else {
                    controller.setDMMenuVisibilityOnFull(true);
                }
                //持续时间
                long duration = videoInfoResult.data.getObj().getDuration();

                //最近学到数秒
                lessionSign = videoInfoResult.data.getObj().getLessionSign();
                // Keeps the resume point at least 5 seconds before the end. With duration 600 and
                // lessionSign 598, 598000 >= 595000, so the sign becomes 595. Both values are
                // scaled by 1000 before the comparison, so they are treated as seconds here;
                // videos of 5 seconds or less are not clamped.
                if (lessionSign * 1000 >= duration * 1000 - 5000 && duration * 1000 > 5000) {
                    lessionSign = (int) ((duration * 1000 - 5000) / 1000);
                    if (lessionSign < 0) {
                        lessionSign = 0;
                    }
                }

                // Must follow the map and lessionSign updates, because setPlayerInfo reads both.
                setPlayerInfo();

                // Consumes the start request so that a later preload result does not start
                // playback.
                if (isNowPlayOther) {
                    nice_video_player.startPlayCurrentVideo();
                    isNowPlayOther = false;
                }
            }
        }
    };

    /**
     * Progress save results are observed but not acted on.
     */
    private Observer<ModuleResult<ResultEntity>> userSaveCourseProgressObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> saveProgressResult) {

        }
    };

    /**
     * Flags are cleared and rebuilt from the current fields on every setUserCourseStatus call, so
     * a later setCourseView call after enrolling reflects the current state.
     */
    private short userCourseStatus = 0;
    /**
     * Resume point for the current lesson, from the video info result after clamping; passed to
     * setVideoUrlAndToken.
     */
    private int lessionSign;


    //自定义友盟分享面板
    //分享界面
    private void popShare() {
        //之前若在播放，暂停之
        if (nice_video_player != null) {
            // Pauses playback so it does not keep running behind the share popup.
            nice_video_player.pause();
        }

        // The inflated view serves only as the parent passed to showAtLocation. The popup is built
        // by Nicepopwidow, which receives itemsOnClick for its items.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater对象
        mView = inflater.inflate(R.layout.umeng, null);//填充布局

        mPopwindow = new Nicepopwidow(this, itemsOnClick);
        mPopwindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Share callbacks. Success, failure with the error message, and cancel each show a long toast;
     * start does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(CourseDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }


        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CourseDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CourseDetailActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }

    };

    //分享面板点击
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed and the window alpha set back to 1 before any share starts,
            // undoing the dimmed background. Unknown ids only close it.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(CourseDetailActivity.this, 1f);
            switch (v.getId()) {
                case R.id.share_wechat:
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_qq:
                    share(SHARE_MEDIA.QQ);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a web share for the given platform. It links to this course id on the mobile site and
     * uses the course name as title, the cover as thumbnail and courseIntro as description. A null
     * courseIntro is replaced by a default text that is stored, so later shares reuse it. The
     * outcome arrives in shareListener.
     */
    private void share(SHARE_MEDIA rShare) {

        UMImage image = new UMImage(this, courseCover);
        UMWeb web = new UMWeb("http://mobile-html.example/#/kcxq?courseId=" + courseId);
        web.setTitle(courseName);//标题
        web.setThumb(image);  //缩略图
        if (courseIntro == null) {
            courseIntro = "点击查看更多详情";
        }
        web.setDescription(courseIntro);//描述

        new ShareAction(CourseDetailActivity.this).setPlatform(rShare).setCallback(shareListener)
                .withText("示例课堂 了解一下？")
                .withMedia(web)
                .share();
    }

    @Override
    protected void onDestroy() {
        // The player manager is shared across the app, so the player is released before the
        // activity is torn down.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is transparent with dark icons. initCoordinatorLayout pads the toolbar by
        // the status bar height so the header content does not sit under it.
        mImmersionBar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true, 0f);
        mImmersionBar.init();
    }


    @OnClick(R.id.ll_course_detail_contact)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_course_detail_contact:
                new SuperDialog.Builder(CourseDetailActivity.this).setCanceledOnTouchOutside(false)
                        .setRadius(ScreenUtil.dp2px(10))
                        .setMessage("010-55550123", Color.BLACK, ScreenUtil.dp2px(18), true, new
                                int[]{0, ScreenUtil.dp2px(24), 0, ScreenUtil.dp2px(24)})
                        .setNegativeButton("取消", 0xff3A9AFF, ScreenUtil.dp2px(18), ScreenUtil.dp2px(55), null)
                        .setPositiveButton("呼叫", 0xff3A9AFF, ScreenUtil.dp2px(18), ScreenUtil.dp2px(55), new SuperDialog.OnClickPositiveListener() {

                            @Override
                            public void onClick(View v) {
                                callPhone();
                            }
                        })
                        .setConfigDialog(new SuperDialog.ConfigDialog() {
                            @Override
                            public void onConfig(final Dialog dialog, final Window window,
                                                 WindowManager.LayoutParams wlp, DisplayMetrics dm) {
                                // Fixes the dialog width at 315 dp whatever the screen width.
                                wlp.width = ScreenUtil.dp2px(315);
                            }
                        }).setWindowAnimations(R.style.dialogPopupWindowAnim).build();
                break;
            default:
                break;
        }
    }

    /**
     * Request code checked in onRequestPermissionsResult to dial again after the call permission
     * is answered.
     */
    private final static int REQUEST_CODE_ASK_CALL_PHONE = 100;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission;
     * the user still places the call.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-55550123"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(),
                            "没有权限,请到应用管理开启该应用的电话权限!", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert, 15);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public String getCurrentLiveCourseNum() {
        return currentLiveCourseNum;
    }

    /**
     * Set from a tapped live lesson before startCourse, so the live player opens that session and
     * not the next one from the detail.
     */
    public void setCurrentLiveCourseNum(String currentLiveCourseNum) {
        this.currentLiveCourseNum = currentLiveCourseNum;
    }

    public String getCurrentLiveCourseToken() {
        return currentLiveCourseToken;
    }

    public void setCurrentLiveCourseToken(String currentLiveCourseToken) {
        this.currentLiveCourseToken = currentLiveCourseToken;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 && (requestCode == 1 || requestCode == 2)) {
            courseVM.getCourseDetail(courseId, LJXYGlobalVariables.getInstance().getUser().getId(), "1");
        }

        if (resultCode == 1 && requestCode == 10108) {
            courseVM.getCourseDetail(courseId, LJXYGlobalVariables.getInstance().getUser().getId(), "1");
        }

        if (resultCode == 2) {
            courseVM.getCourseDetail(courseId, LJXYGlobalVariables.getInstance().getUser().getId(), "1");
        }
    }

    /**
     * Live courses ("03") open the live player with the current room number and token. Every other
     * type leaves try-see mode and requests video info for currentMediaId. Playback starts later,
     * in videoInfoObserver, because startCurrentBaiduMediaIdVideo sets isNowPlayOther.
     */
    public void startCourse() {
        if ("03".equals(courseType)) {
            Intent intent = new Intent(this, ZSHDPlayerActivity.class);
            intent.putExtra("liveNumber", currentLiveCourseNum);
            intent.putExtra("liveToken", currentLiveCourseToken);
            intent.putExtra("courseCover", courseCover);
            startActivity(intent);
        } else {
            nice_video_player.setTrySeeMode(false);
            startCurrentBaiduMediaIdVideo();
        }
    }


    /**
     * Builds the tab strip for the pager: titles by index, a rounded line indicator, and title
     * taps that switch the pager page. ViewPagerHelper.bind keeps the strip and the pager in step.
     * It runs again on each detail result and replaces the navigator.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must match the page count from initFragments, which adds the evaluation page
                // only for paid courses.
                return isFree ? 3 : 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                if (index == 0) {
                    simplePagerTitleView.setText("课程详情");
                }
                if (index == 1) {
                    simplePagerTitleView.setText("教学大纲");
                }

                if (index == 2) {
                    simplePagerTitleView.setText("购买学员");
                }

                // Index 3 exists only for paid courses, matching the fourth page.
                if (!isFree) {
                    if (index == 3) {
                        simplePagerTitleView.setText("课程评价");
                    }
                }
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff3A9AFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_course_detail.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                indicator.setRoundRadius(ScreenUtil.dp2px(2));
                indicator.setMode(1);
                indicator.setLineHeight(ScreenUtil.dp2px(4));
                return indicator;
            }
        });
        custom_course_detail_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(custom_course_detail_indicator, vp_course_detail);
    }

    /**
     * Pages are created only on the first detail result and reused afterwards. The intro page's
     * creation argument therefore reflects the first result, and fresh data reaches it through
     * setCourseIntroFragmentData. The outline page starts empty and gets its adapter in
     * setOutlineAdapter.
     */
    private void initFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(CourseIntroFragment.newInstance(courseDetailResult));
            fragments.add(CourseOutlineFragment.newInstance(null));
            fragments.add(CourseEnrollFragment.newInstance(courseId));
            if (!isFree) {
                CourseEvaluationFragment courseEvaluateFragment = CourseEvaluationFragment.newInstance(courseId, courseType);
                fragments.add(courseEvaluateFragment);
            }
        }
    }

    /**
     * Builds the chapter-mode outline adapter from generateChapterData. Only lesson rows (item
     * type 1) respond, and only for a logged-in enrolled user or a logged-out user on a free
     * course; a logged-in user who has not enrolled gets no response. A valid tap expands the
     * header, saves progress for the lesson being left, switches the current lesson, maps the row
     * to its play index and starts it.
     */
    private void initChapterAdapter(final List<Course> tempMapList) {
        final List<MultiItemEntity> list = generateChapterData(tempMapList);
        courseOutlineChapterAdapter = new CourseOutlineChapterAdapter(list, false, false);
        courseOutlineChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //课节条目
                if (list.get(position).getItemType() == 1) {
                    appbarlayout.setExpanded(true, true);
                    //已报名 可点击               登录   已报名
                    boolean can = false;
                    if (LJXYGlobalVariables.getInstance().isLogin() && isadd) {
                        can = true;
                    }
                    //免费可点击               没登录    免费课程
                    if (!LJXYGlobalVariables.getInstance().isLogin() && isFree) {
                        can = true;
                    }
                    if (can) {
                        // Saved before currentMediaId and currentPeriodId change, so the progress
                        // is recorded against the lesson being left.
                        saveUserCourseProgress();

                        // Type 1 rows are the RecordCourseLesson sub-items added in
                        // generateChapterData, so the cast matches them. The map lookup that
                        // follows turns the row into a play index: with two chapters of two
                        // lessons, rows 1, 2, 4 and 5 give 0 to 3.
                        RecordCourseLesson courseLesson = ((RecordCourseLesson) list.get(position));
                        currentMediaId = courseLesson.getFileCloud();
                        //记录课程id
                        currentPeriodId = courseLesson.getId();
                        //更新播放位置
                        currentPlayPosition = adapterPositon2PlayPositionMap.get(position);

                        setCurrentMediaId(currentMediaId);
                        startCourse();
                        courseOutlineChapterAdapter.setCurrentCheckedPosition(position);
                        courseOutlineChapterAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Saves progress only for course type "00", a logged-in user and a non-zero learnTime. It
     * sends the current lesson, the position from getCurrentLessonSign, the formatted duration
     * from getTimeLong and the accumulated learnTime in seconds. Callers run it before changing
     * the current lesson, so the values describe the lesson being left.
     */
    private void saveUserCourseProgress() {
        if ("00".equals(courseType)) {
            //要保存的现在学到的位置，播放时长，学习时长
            if (LJXYGlobalVariables.getInstance().getUser().isLogin() && learnTime != 0) {
                courseVM.saveUserCourseProgress(courseId, currentPeriodId, "" + getCurrentLessonSign(), getTimeLong(), "" + learnTime, LJXYGlobalVariables.getInstance().getUser().getId());
            }
        }
    }


    /**
     * Highlights the given row in each outline adapter that has been built.
     */
    private void notifyAdaperDataSetChanged(int position) {
        if (courseOutlineChapterAdapter != null) {
            courseOutlineChapterAdapter.setCurrentCheckedPosition(position);
            courseOutlineChapterAdapter.notifyDataSetChanged();
        }

        if (courseOutlineLessonAdapter != null) {
            courseOutlineLessonAdapter.setCurrentCheckedPosition(position);
            courseOutlineLessonAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called when a video finishes. In try-see mode it does nothing and leaves the end to the
     * try-see listener. Otherwise it saves progress, advances currentPlayPosition, plays that
     * entry of recordVideoInfoList and highlights its row. Past the last entry it shows a replay
     * button instead. Replay sets the index to -1 and calls this again, so the increment lands on
     * 0 and playback restarts from the first lesson.
     */
    private void startNextRecordLessonVideo() {
        if (!nice_video_player.isTrySeeMode()) {
            saveUserCourseProgress();
            currentPlayPosition++;
            if (currentPlayPosition >= recordVideoInfoList.size()) {
                if (controller != null) {
                    controller.showReplayBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            controller.hideReplayBtn();
                            currentPlayPosition = -1;
                            startNextRecordLessonVideo();
                        }
                    });
                }
            } else {
                RecordVideoInfo recordVideoInfo = recordVideoInfoList.get(currentPlayPosition);
                currentMediaId = recordVideoInfo.getBaiduMediaId();
                currentPeriodId = recordVideoInfo.getPeriodId();
                currentAdaperPosition = recordVideoInfo.getPosition();
                startCourse();
                notifyAdaperDataSetChanged(currentAdaperPosition);
            }
        }
    }

    /**
     * Builds the lesson-mode outline adapter, used for live courses and single-level recorded
     * courses, with the same login and enrollment rule as the chapter adapter. For live courses,
     * live status "01" or "02" opens that lesson's room with its token, and "03" shows an ended
     * toast. For other types the tapped lesson becomes current and plays after progress is saved.
     * The row position equals the play index because genRecordVideoInfoListForLessonList used the
     * same order.
     */
    public void initLessonAapter(final List<Course> tempMapList) {
        courseOutlineLessonAdapter = new CourseOutlineLessonAdapter(R.layout.item_course_outline_lesson, tempMapList);
        courseOutlineLessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                appbarlayout.setExpanded(true, true);
                Course item = tempMapList.get(position);
                boolean can = false;
                if (LJXYGlobalVariables.getInstance().isLogin() && isadd) {
                    can = true;
                }

                if (!LJXYGlobalVariables.getInstance().isLogin() && isFree) {
                    can = true;
                }
                if ("03".equals(courseType)) {
                    if (can) {
                        if ("02".equals(item.getLiveStatus()) || "01".equals(item.getLiveStatus())) {
                            setCurrentLiveCourseNum(item.getLiveCourseNumber());
                            setCurrentLiveCourseToken(item.getAttendeeToken());
                            startCourse();
                        }
                        if ("03".equals(item.getLiveStatus())) {
                            IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "直播已结束", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                        }
                    }
                } else {
                    if (can) {
                        //保存前一个的学习进度
                        saveUserCourseProgress();
                        currentMediaId = item.getFileCloud();
                        setCurrentMediaId(currentMediaId);
                        currentPeriodId = item.getId() + "";
                        currentPlayPosition = position;
                        startCourse();
                        courseOutlineLessonAdapter.setCurrentCheckedPosition(position);
                        courseOutlineLessonAdapter.notifyDataSetChanged();
                        // Closes the same drawer that onBackPressed checks in fullscreen.
                        if (nice_video_player != null) {
                            nice_video_player.closeDrawer();
                        }

                    }
                }
            }
        });
    }


    /**
     * Flattens chapters and their lessons into outline items, and fills recordVideoInfoList and
     * adapterPositon2PlayPositionMap at the same time. index tracks the adapter row: it starts at
     * 1 to skip the first header and gets an extra increment after each chapter for the next
     * header, matching the rows once expandAll runs. playIndex counts lessons only, so two
     * chapters of two lessons give rows 1, 2, 4 and 5 play indices 0 to 3.
     */
    private List<MultiItemEntity> generateChapterData(List<Course> tempMapList) {

        List<MultiItemEntity> res = new ArrayList<>();
        int index = 1;
        int playIndex = 0;
        for (int i = 0; i < tempMapList.size(); i++) {
            Course item = tempMapList.get(i);
            //第一级
            String catalogName = chapterNum[i] + " " + item.getCatalogName();
            String time = TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            CourseChapterItem lv0 = new CourseChapterItem(catalogName, time);
            List<ChildCourseCatalog> childs = item.getChildCourseCatalog();
            //第二级
            for (int j = 0; j < childs.size(); j++) {
                RecordCourseLesson recordCourseLesson = new RecordCourseLesson();
                ChildCourseCatalog child = childs.get(j);
                String childName = "第" + (j + 1) + "课节：" + child.getCourseCatalog().getCatalogName();
                recordCourseLesson.setChildCatalog(childName);
                recordCourseLesson.setFileCloud(child.getFileCloud());
                recordCourseLesson.setId(child.getCourseCatalog().getId());
                // When a last-viewed id exists, only the matching lesson sets the current lesson,
                // the resume indices and the player tip. If no lesson matches, the current lesson
                // keeps its old value, which is null on the first load, and setCourseOutlineView
                // then skips its video info request.
                if (!TextUtils.isEmpty(lastViewLessionId)) {
                    if (lastViewLessionId.equals(child.getCourseCatalog().getId())) {
                        //保存上次看课名称、媒体id
                        lastSaveUserProgressLessonName = child.getCourseCatalog().getCatalogName();
                        lastSaveUserProgressMediaId = child.getFileCloud();
                        currentMediaId = lastSaveUserProgressMediaId;
                        currentPeriodId = lastViewLessionId;
                        currentAdaperPosition = index;
                        currentPlayPosition = playIndex;
                        // Requires controller, so this path relies on initPlayer having run for
                        // the course.
                        controller.setCenterStartTextTip("最近学到: " + lastSaveUserProgressLessonName);
                        controller.setBackgroundCoverMaskVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a last-viewed id, every lesson resets the current lesson to the
                    // first one, so the loop always ends with the first lesson selected.
                    lastSaveUserProgressMediaId = firstMediaId;
                    currentMediaId = lastSaveUserProgressMediaId;
                    currentPeriodId = firstPeriodId;
                }
                RecordVideoInfo recordVideoInfo = new RecordVideoInfo();
                recordVideoInfo.setBaiduMediaId(child.getFileCloud());
                recordVideoInfo.setPosition(index);
                recordVideoInfo.setPeriodId(child.getCourseCatalog().getId());
                // Created on first use. A rebuild with the same rows overwrites the earlier keys.
                if (adapterPositon2PlayPositionMap == null) adapterPositon2PlayPositionMap = new HashMap<>();
                adapterPositon2PlayPositionMap.put(index, playIndex);
                playIndex++;
                recordVideoInfoList.add(recordVideoInfo);
                lv0.addSubItem(recordCourseLesson);
                //第二级Index+1
                index++;
            }
            res.add(lv0);
            //第一级Index+1
            index++;
        }
        return res;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_course_detail;
    }

    /**
     * Both view models are scoped to this activity, and every result is observed with the activity
     * as owner, so callbacks arrive only while it is at least started.
     */
    @Override
    protected void initViewModule() {
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        courseVM.courseDetailResult.observe(this, courseDetailObserver);
        courseVM.courseEnrollResult.observe(this,courseEnrollObserver);
        courseVM.baiduVideoInfoResult.observe(this, videoInfoObserver);
        courseVM.userSaveCourseProgressResult.observe(this, userSaveCourseProgressObserver);

        classCollectTotalVM = ViewModelProviders.of(this).get(ClassCollectTotalVM.class);
        classCollectTotalVM.SaveCollectResult.observe(this, saveCollectResultObserver);
        classCollectTotalVM.DeleteCorTResult.observe(this, deleteCollectResultObserver);
    }


    /**
     * Recomputes the flags from the current fields, then applies the matching state. It runs after
     * each detail result and after a successful enrollment.
     */
    private void setCourseView() {
        //设置topbar title
        tv_course_title.setText(courseName);

        //设置userCourseStatus
        setUserCourseStatus();
        setUserCourseStatusRole(userCourseStatus);
    }

    /**
     * Sets up the collapsing header. It grows the toolbar by the status bar height and pads it
     * down, sizes the collapsing layout once after first layout, switches icons and title with the
     * app bar state, and wires the back icon.
     */
    private void initCoordinatorLayout() {
        //设置ToolBar
        Toolbar toolbar = findViewById(R.id.course_detail_toolbar);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = layoutParams.height + ScreenUtil.getStatusBarHeight();
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        //CoordinatorLayout
        collapsing = findViewById(R.id.collapsing);
        // Sets the minimum height to the height measured at first layout, then unregisters itself
        // so this runs only once.
        collapsing.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int collapsingHeight = collapsing.getHeight();
                collapsing.setMinimumHeight(collapsingHeight);
                collapsing.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        appbarlayout = findViewById(R.id.appbarlayout);
        // COLLAPSED shows dark icons and the title; EXPANDED shows light icons and hides the
        // title. In between (IDLE), collapsing is locked while the player plays and the bar was
        // expanded at the previous event. isLastCollapsed is updated last, so the IDLE check sees
        // the state from the previous callback.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.COLLAPSED) {//折叠状态

                    iv_course_detail_back.setImageResource(R.drawable.bg_back_arrow);

                    iv_course_share.setImageResource(R.drawable.ic_share_gray);
                    tv_course_title.setVisibility(View.VISIBLE);

                }
                if (state == State.EXPANDED) {
                    iv_course_detail_back.setImageResource(R.drawable.ic_back_arrow_player);

                    iv_course_share.setImageResource(R.drawable.sahre_img);
                    tv_course_title.setVisibility(View.GONE);

                }

                if (state == State.IDLE) {
                    if (controller != null) {
                        if (controller.isDoPlaying() && !isLastCollapsed) {
                            setCollapsingEnable(false);
                        } else {
                            setCollapsingEnable(true);
                        }
                    } else {
                        setCollapsingEnable(true);
                    }
                }

                if (state != State.EXPANDED) {
                    isLastCollapsed = true;
                } else {
                    isLastCollapsed = false;
                }
            }
        });

        //返回键
        iv_course_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the PayclassActivity origin opens MainActivity here, while onBackPressed
                // also does so for WxpayCallbackActivity.
                if ("PayclassActivity".equals(fromPage)) {
                    //跳转到首页课程
                    Intent intent = new Intent(CourseDetailActivity.this, MainActivity.class);
                    intent.putExtra("fromPage", "PayclassActivity");
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * Enabled collapsing uses the scroll, exit-until-collapsed and snap flags. The disabled
     * setting drops the scroll flag, and without it the app bar child ignores scrolling, so the
     * header stays put while the player plays. setLayoutParams makes the new flags take effect.
     */
    private void setCollapsingEnable(boolean enable) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsing.getLayoutParams();
        if (enable) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        collapsing.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the bit mask from scratch on every call, so no flag lingers from an earlier state.
     * For example, a logged-in user who has not enrolled in a free recorded course gets LOGINED |
     * ISFREE = 0x0005.
     */
    private void setUserCourseStatus() {
        userCourseStatus = 0;
        if (isAdd == 1) {
            userCourseStatus = (short) (userCourseStatus | ENROLLED);
        }
        if (LJXYGlobalVariables.getInstance().isLogin()) {
            userCourseStatus = (short) (userCourseStatus | LOGINED);
        }
        if (coursePrice == 0) {
            userCourseStatus = (short) (userCourseStatus | ISFREE);
        }

        if ("03".equals(courseType)) {
            userCourseStatus = (short) (userCourseStatus | IS_LIVE_TYPE);
        }

        if (isEnrollFull) {
            userCourseStatus = (short) (userCourseStatus | IS_ENROLL_FULL);
        }
        if (isLiveStarted) {
            userCourseStatus = (short) (userCourseStatus | IS_LIVE_STARTED);
        }


        if (isPastDeadline) {
            userCourseStatus = (short) (userCourseStatus | IS_PAST_DEADLINE);
        }
    }

    /**
     * Same live launch as startCourse's live branch; the live start states use it without checking
     * the course type.
     */
    private void startLiveCourse() {
        Intent intent = new Intent(this, ZSHDPlayerActivity.class);
        intent.putExtra("liveNumber", currentLiveCourseNum);
        intent.putExtra("liveToken", currentLiveCourseToken);
        intent.putExtra("courseCover", courseCover);
        startActivity(intent);
    }


    private void enrollCourse() {
        // The result reaches courseEnrollObserver, which updates the page without a reload.
        courseVM.courseEnroll(courseId, LJXYGlobalVariables.getInstance().getUser().getId());
    }

    /**
     * Stores the course id under "currentPayCourseId" before opening AffirmorderActivity, so that
     * a return through WxpayCallbackActivity can recover it in initIntentDate. Result code 2
     * reloads the detail in onActivityResult.
     */
    private void buyCourse() {
        Intent intent = new Intent(this, AffirmorderActivity.class);
        SPUtils.getInstance().put("currentPayCourseId", courseId);
        intent.putExtra("course", courseDetailResult);
        startActivityForResult(intent, 2);
    }

    /**
     * Equivalent to startCourse's non-live branch, without the course type check.
     */
    private void startRecordCourse() {
        nice_video_player.setTrySeeMode(false);
        startCurrentBaiduMediaIdVideo();
    }

    /**
     * Maps the flag mask onto a display state and a bottom button action; the first match wins.
     * Expired non-live courses show KEDQ. When enrollment is full, a logged-out user on a paid
     * course sees the paid state with a login action, a logged-in user who has not enrolled sees
     * the full state, and other full cases fall through. The chain then checks a started live
     * course, a paid course not yet enrolled and a free course for a logged-in user, and ends in
     * the start states. For example, 0x0005 gets the free-enroll state and 0x0006 the player start
     * state.
     */
    private void setUserCourseStatusRole(short status) {
        if (((status & IS_PAST_DEADLINE) == IS_PAST_DEADLINE) && ((status & IS_LIVE_TYPE) == 0)) {
            //非直播 && 课程已过期
            setCourseViewStatus(KEDQ);
            return;
        } else if ((status & IS_ENROLL_FULL) > 0) {
            //未登录
            if ((status & LOGINED) == 0) {
                //付费
                if ((status & ISFREE) == 0) {
                    //直播
                    if ((status & IS_LIVE_TYPE) > 0) {
                        setCourseViewStatus(GMXX_COVER_ENROLL);
                    } else {
                        setCourseViewStatus(GMXX_TRYSEE_COVER_ENROLL);
                    }

                    tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLoginPageForResult(1);
                        }
                    });
                    return;
                }
                //未报名
            } else if ((status & ENROLLED) == 0) {
                //人数已满
                setCourseViewStatus(WFGM_ENROLL_FULL);
                return;
            }
        }
        // Every full case not returned above reaches this point. For example, a logged-out user on
        // a full free recorded course (0x0021) fails the next three tests and ends in the player
        // start state.
        if ((status & IS_LIVE_STARTED) > 0 && ((status & ENROLLED) == 0)) {
            //未登录
            if ((status & LOGINED) == 0) {
                //显示未购买立即报名
                setCourseViewStatus(GMXX_COVER_ENROLL);
                tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toLoginPageForResult(1);
                    }
                });
            } else {
                // A logged-in user who has not enrolled cannot join a live course once it has
                // started.
                setCourseViewStatus(WFGM_LIVE_STARTED);
            }
            //未报名&&付费
        } else if ((status & ENROLLED) == 0 && (status & ISFREE) == 0) {
            //直播
            if ((status & IS_LIVE_TYPE) > 0) {
                setCourseViewStatus(GMXX_COVER_ENROLL);
            } else {
                setCourseViewStatus(GMXX_TRYSEE_COVER_ENROLL);
            }
            //已登录 立即购买
            if ((status & LOGINED) > 0) {
                // A logged-in user goes to AffirmorderActivity; a logged-out user goes to login
                // with code 1, whose 1001 result reloads the detail.
                tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyCourse();
                    }
                });
            } else {
                //登录
                tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toLoginPageForResult(1);
                    }
                });
            }
            //未报名&&免费课程&&已登录
        } else if ((status & ENROLLED) == 0 && (status & ISFREE) > 0 && (status & LOGINED) > 0) {
            //显示立即报名
            setCourseViewStatus(COVER_ENROLL);
            // Free courses are enrolled directly, without AffirmorderActivity.
            tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enrollCourse();
                }
            });
        } else {
            //直播
            if ((status & IS_LIVE_TYPE) > 0) {
                // Reached by enrolled users, and by logged-out users on free courses.
                setCourseViewStatus(COVER_START);
                tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLiveCourse();
                    }
                });
            } else {
                setCourseViewStatus(PLAYER_CENTER_BOTTON_START);
                // Only this state relabels the button from the user's completion status.
                if ("01".equals(userCompleteStatus)) {
                    //开始学习
                    tv_course_detail_enroll.setText("开始学习");
                }
                if ("02".equals(userCompleteStatus)) {
                    //继续学习
                    tv_course_detail_enroll.setText("继续学习");
                }
                if ("03".equals(userCompleteStatus)) {
                    //重新学习
                    //完全学完
                    tv_course_detail_enroll.setText("重新学习");
                }
                tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the center start has been used the bottom button does nothing.
                        // Before that it opens MineCourseDetailActivity with request 10108, whose
                        // result 1 reloads the detail.
                        if (!isClickedCenterStart) {
                            Intent intent = new Intent(CourseDetailActivity.this, MineCourseDetailActivity.class);
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("courseType", courseType);
                            intent.putExtra("fromPage", "CourseDetailActivity");
                            startActivityForResult(intent, 10108);
                        }
                    }
                });
            }

        }
    }



    /**
     * Highlights the resume row found while building the outline, so the list matches what the
     * center start is about to play.
     */
    private void setAdapterCurrentCheckedLastSaveIndex() {
        if (courseOutlineChapterAdapter != null) {
            courseOutlineChapterAdapter.setCurrentCheckedPosition(currentAdaperPosition);
            courseOutlineChapterAdapter.notifyDataSetChanged();
        }

        if (courseOutlineLessonAdapter != null) {
            courseOutlineLessonAdapter.setCurrentCheckedPosition(currentAdaperPosition);
            courseOutlineLessonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies one display state to the header and the bottom button, loading the cover into either
     * the cover image or the player's own cover. Each case sets only the views it lists. Views it
     * does not touch keep whatever an earlier state or tap left, for example the grey bar from the
     * full state or from the center start, which only KEDQ resets.
     */
    private void setCourseViewStatus(int status) {
        switch (status) {
            case COVER_START:
                //通用
                tv_course_detail_enroll.setText("开始学习");
                tv_try_see.setVisibility(View.GONE);
                v_course_cover_mask.setVisibility(View.GONE);
                ll_course_detail_gmxx.setVisibility(View.GONE);
                //直播
                live_center_start.setVisibility(View.VISIBLE);
                //不主动播放封面图展示
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                // Player views are hidden only when initPlayer has created a controller.
                if (controller != null) {
                    nice_video_player.setAllVisibility(View.GONE);
                }
                //直播
                live_center_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLiveCourse();
                    }
                });
                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(iv_course_detail_cover);
                break;
            case GMXX_COVER_ENROLL:
                //通用
                tv_course_detail_enroll.setText("立即报名");
                //展示订购信息区域
                v_course_cover_mask.setVisibility(View.VISIBLE);
                ll_course_detail_gmxx.setVisibility(View.VISIBLE);
                tv_try_see.setVisibility(View.GONE);
                //封面图展示
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(iv_course_detail_cover);
                break;
            case PLAYER_CENTER_BOTTON_START:
                //中心区域已
                tv_course_detail_enroll.setText("开始学习");
                //试看区域
                tv_try_see.setVisibility(View.GONE);
                //隐藏订购信息区域
                v_course_cover_mask.setVisibility(View.GONE);
                ll_course_detail_gmxx.setVisibility(View.GONE);
                //隐藏封面图
                iv_course_detail_cover.setVisibility(View.GONE);
                nice_video_player.setAllVisibility(View.VISIBLE);
                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(nice_video_player.getCoverImageView());

                break;
            case COVER_ENROLL:
                //通用
                tv_course_detail_enroll.setText("立即报名");
                //隐藏展示订购信息区域
                v_course_cover_mask.setVisibility(View.GONE);
                ll_course_detail_gmxx.setVisibility(View.GONE);

                tv_try_see.setVisibility(View.GONE);
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                if (controller != null) {
                    nice_video_player.setAllVisibility(View.GONE);
                }

                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(iv_course_detail_cover);
                break;
            case GMXX_TRYSEE_COVER_ENROLL:
                tv_course_detail_enroll.setText("立即报名");
                //展示订购信息区域
                v_course_cover_mask.setVisibility(View.VISIBLE);
                ll_course_detail_gmxx.setVisibility(View.VISIBLE);
                tv_try_see.setVisibility(View.VISIBLE);
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                tv_try_see.setText("立即试看");
                //清除重新试看时设置的按钮图片
                tv_try_see.setCompoundDrawables(null, null, null, null);
                // Hides the purchase overlay and the cover, shows the player and starts the
                // preview. The same listener serves the replay, because the end of a preview keeps
                // this button and only changes its label.
                tv_try_see.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v_course_cover_mask.setVisibility(View.GONE);
                        ll_course_detail_gmxx.setVisibility(View.GONE);
                        iv_course_detail_cover.setVisibility(View.GONE);
                        nice_video_player.setAllVisibility(View.VISIBLE);
                        //开始试看
                        startTrySeeRecordCourse();
                    }
                });
                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(nice_video_player.getCoverImageView());
                break;
            case WFGM_ENROLL_FULL:
                // The grey bar, together with the listener cleared below, leaves the button
                // visibly inactive.
                rl_course_detail_enroll_root.setBackgroundColor(Color.GRAY);
                tv_course_detail_enroll.setText("报名人数已满");
                tv_try_see.setVisibility(View.GONE);
                tv_gmxx_tip.setText("报名人数已满，无法购买本课程");
                //需要重设大小
                tv_gmxx_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv_course_detail_gmxx.setVisibility(View.GONE);
                v_course_cover_mask.setVisibility(View.VISIBLE);
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                tv_course_detail_enroll.setOnClickListener(null);
                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(iv_course_detail_cover);
                break;
            case WFGM_LIVE_STARTED:
                tv_course_detail_enroll.setText("立即报名");
                tv_try_see.setVisibility(View.GONE);
                tv_gmxx_tip.setText("直播已经开始，无法购买本课程");
                //需要重设大小
                tv_gmxx_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv_course_detail_gmxx.setVisibility(View.GONE);
                v_course_cover_mask.setVisibility(View.VISIBLE);
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                // Unlike the full state, the button stays clickable here but only shows the same
                // notice.
                tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "直播已经开始，无法购买本课程", -1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                    }
                });
                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(iv_course_detail_cover);
                break;
            case KEDQ:
                tv_gmxx_tip.setText("课程已到期，请重新购买学习");
                // Restores the blue bar and the buy button that the full or live-started state may
                // have hidden, and routes the bottom button to buying again.
                rl_course_detail_enroll_root.setBackgroundColor(0xff3A9AFF);
                tv_course_detail_enroll.setText("立即报名");
                tv_try_see.setVisibility(View.GONE);
                tv_gmxx_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv_course_detail_gmxx.setVisibility(View.VISIBLE);
                v_course_cover_mask.setVisibility(View.VISIBLE);
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                tv_course_detail_enroll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyCourse();
                    }
                });
                GlideApp.with(CourseDetailActivity.this)
                        .asBitmap()
                        .load(courseCover)
                        .baseConfig()
                        .into(iv_course_detail_cover);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a preview of the current lesson. The completion listener, registered again on each
     * call, leaves fullscreen, brings back the purchase overlay and the cover, hides the player
     * and turns the try-see button into a replay with an icon. The button stays hidden while the
     * preview runs, and the video starts once video info arrives.
     */
    private void startTrySeeRecordCourse() {
        nice_video_player.setTrySeeMode(true);
        nice_video_player.setTrySeeCompleteListener(new INiceVideoPlayer.TrySeeCompleteListener() {

            @Override
            public void onTrySeeComplete() {
                if (nice_video_player.isFullScreen()) {
                    nice_video_player.exitFullScreen();
                }
                v_course_cover_mask.setVisibility(View.VISIBLE);
                ll_course_detail_gmxx.setVisibility(View.VISIBLE);
                iv_course_detail_cover.setVisibility(View.VISIBLE);
                if (controller != null) {
                    nice_video_player.setAllVisibility(View.GONE);
                }
                tv_try_see.setVisibility(View.VISIBLE);
                tv_try_see.setText("重新试看");
                Drawable leftImg = getResources().getDrawable(R.drawable.ic_player_replay);
                // 这一步必须要做,否则不会显示.
                leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
                tv_try_see.setCompoundDrawables(leftImg, null, null, null);
            }
        });
        tv_try_see.setVisibility(View.GONE);
        startCurrentBaiduMediaIdVideo();
    }

    /**
     * Central handler for the course detail: copies the result into fields, derives isadd, isFree,
     * isEnrollFull, isLiveStarted and isPastDeadline, then builds the page. The order matters.
     * Fields come first because initFragments reads isFree, and pages come before initView, whose
     * pager adapter reads them. initPlayer runs before setCourseView and setCourseOutlineView,
     * which use controller, and setEnableAdapter runs last, once the outline adapters exist.
     */
    private Observer<ModuleResult<ResultEntity<Course>>> courseDetailObserver = new Observer<ModuleResult<ResultEntity<Course>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Course>> resultEntityModuleResult) {
            courseDetailResult = resultEntityModuleResult.data.getObj();
            liveCourse = courseDetailResult.getNextLive();
            // Without a next live session, the live number and token keep their earlier values.
            if (liveCourse != null) {
                currentLiveCourseNum = liveCourse.getLiveCourseNumber();
                currentLiveCourseToken = liveCourse.getAttendeeToken();
            }

            courseType = courseDetailResult.getCourseType();
            courseCover = courseDetailResult.getCourseCover();
            courseUpperlimit = courseDetailResult.getCourseUpperlimit();
            enrollCount = courseDetailResult.getEnrollCount();
            isAdd = courseDetailResult.getIsAdd();
            coursePrice = courseDetailResult.getCourseNowPrice();
            courseName = courseDetailResult.getCourseName();
            courseStatus = courseDetailResult.getUserCourseStatus();
            collectStatus = courseDetailResult.getIsCollect();
            lastViewLessionId = courseDetailResult.getLastViewLessionId();
            userCompleteStatus = courseDetailResult.getCompleteStatus();
            if ("1".equals(collectStatus)) {
                rsb_course_collect.setChecked(true);
            } else {
                rsb_course_collect.setChecked(false);
            }

            // These locals hold the same values as the fields of the same names assigned above.
            int upperLimit = courseDetailResult.getCourseUpperlimit();
            int enrollCount = courseDetailResult.getEnrollCount();

            String buttonStatus = courseDetailResult.getButtonStatus();

            teacherIntro = courseDetailResult.getTeacherIntro();
            teacherPhotoUrl = courseDetailResult.getTeacherPhotoUrl();
            isadd = false;
            if (isAdd == 1) {
                isadd = true;
            }

            isFree = false;
            if (coursePrice == 0) {
                isFree = true;
            }

            // An upper limit of 0 means no cap. With a limit of 30, 30 enrolled users make the
            // course full.
            if (upperLimit == 0) {
                isEnrollFull = false;
            } else {
                if (enrollCount >= upperLimit) {
                    isEnrollFull = true;
                } else {
                    isEnrollFull = false;
                }
            }

            // Any value other than "0" counts as not started.
            if ("0".equals(buttonStatus)) {
                isLiveStarted = true;
            } else {
                isLiveStarted = false;
            }
            isPastDeadline = false;
            // Only enrolled users can be past the deadline.
            if (isadd && "0".equals(courseStatus)) {
                isPastDeadline = true;
            }
            initFragments();
            initView();

            initIndicator();
            // Only type "00" gets the in-page player and controller.
            if ("00".equals(courseType)) {
                initPlayer();
            }
            setCourseView();
            setCourseIntroFragmentData(courseDetailResult);
            setCourseOutlineView(courseDetailResult);
            // When a user who has not enrolled can no longer join, outline rows stop responding to
            // taps.
            if ((isEnrollFull || isLiveStarted) && isAdd == 0) {
                setEnableAdapter();
            }
        }
    };

    /**
     * On success marks the user enrolled locally and recomputes the view without fetching the
     * detail again; a failed enrollment changes nothing.
     */
    private Observer<ModuleResult<ResultEntity>> courseEnrollObserver = new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> resultEntityModuleResult) {
            if (resultEntityModuleResult.data.getSuccess()) {
                isAdd = 1;
                isadd = true;
                IconToast.getToast().ToastShow(FrameworkApplication.getAppContext(), "报名成功", R.drawable.ic_success, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                setCourseView();
            }
        }
    };

    //设置课程详情数据
    public void setCourseIntroFragmentData(Course course) {
        // Index 0 is the intro page, as created in initFragments.
        CourseIntroFragment courseIntroFragment = (CourseIntroFragment) fragments.get(0);
        courseIntroFragment.setCourseIntroData(course);
    }

    //设置教学大纲
    private void setCourseOutlineView(Course course) {
        // Index 1 is the outline page, as created in initFragments.
        courseOutlineFragment = (CourseOutlineFragment) fragments.get(1);
        String courseType = course.getCourseType();
        List<Course> list = new ArrayList<>();
        // Course mode 1 builds the chapter outline and 2 the flat lesson list; live courses always
        // use the lesson list.
        int courseMode = course.getCourseMode();
        if ("03".equals(course.getCourseType())) {
            courseMode = 2;
        }
        // Live courses read their sessions from getTempMapList and other types from
        // getCatalogList; only non-live courses record a first lesson.
        if (TextUtils.equals(courseType, "03")) {
            list = course.getTempMapList();
        } else {
            list = course.getCatalogList();
            //课节模式
            if (courseMode == 2) {
                if (list != null && list.size() > 0) {
                    firstMediaId = list.get(0).getFileCloud();
                    firstPeriodId = list.get(0).getId() + "";
                }
                //章节模式
            } else {
                if (list != null && list.size() > 0) {
                    List<ChildCourseCatalog> childCourseCatalogList = list.get(0).getChildCourseCatalog();
                    if (childCourseCatalogList != null && childCourseCatalogList.size() > 0) {
                        firstMediaId = childCourseCatalogList.get(0).getFileCloud();
                        firstPeriodId = childCourseCatalogList.get(0).getCourseCatalog().getId();
                    }
                }
            }
        }
        // Cleared before the adapters refill it, so repeated detail loads do not append duplicate
        // entries.
        if (recordVideoInfoList.size() > 0) {
            recordVideoInfoList.clear();
        }
        setOutlineAdapter(courseMode, list);
        // Preloads the player with the current lesson's video info without setting isNowPlayOther,
        // so the result starts playback only if an earlier start request is still pending.
        if (currentMediaId != null) {
            courseVM.getBaiduBceVideoPlayAuthInfo(currentMediaId, LJXYGlobalVariables.getInstance().getUser().getId(), currentPeriodId, courseId);
        }
    }

    public void setCurrentMediaId(String currentMediaId) {
        this.currentMediaId = currentMediaId;
    }

    /**
     * Playback takes two steps: this flags the start and requests video info, then
     * videoInfoObserver configures the player and starts it.
     */
    public void startCurrentBaiduMediaIdVideo() {
        isNowPlayOther = true;
        courseVM.getBaiduBceVideoPlayAuthInfo(currentMediaId, LJXYGlobalVariables.getInstance().getUser().getId(), currentPeriodId, courseId);
    }

    /**
     * Lesson mode: one entry per row, with the position equal to the row index, so the adapter
     * position and the play index coincide. The resume rules match generateChapterData, except
     * that the player tip is applied only when a controller exists.
     */
    private void genRecordVideoInfoListForLessonList(List<Course> list) {
        for (int i = 0; i < list.size(); i++) {
            Course course = list.get(i);
            RecordVideoInfo recordVideoInfo = new RecordVideoInfo();
            recordVideoInfo.setBaiduMediaId(course.getFileCloud());
            recordVideoInfo.setPosition(i);
            recordVideoInfo.setPeriodId(course.getId() + "");
            recordVideoInfoList.add(recordVideoInfo);

            if (!TextUtils.isEmpty(lastViewLessionId)) {
                if (lastViewLessionId.equals(course.getId() + "")) {
                    //保存上次看课名称、媒体id
                    lastSaveUserProgressLessonName = course.getCatalogName();
                    lastSaveUserProgressMediaId = course.getFileCloud();
                    currentMediaId = lastSaveUserProgressMediaId;
                    currentAdaperPosition = i;
                    currentPlayPosition = currentAdaperPosition;
                    currentPeriodId = lastViewLessionId;
                    if (controller != null) {
                        controller.setCenterStartTextTip("最近学到: " + lastSaveUserProgressLessonName);
                        controller.setBackgroundCoverMaskVisibility(View.VISIBLE);
                    }
                }
            } else {
                lastSaveUserProgressMediaId = firstMediaId;
                currentMediaId = lastSaveUserProgressMediaId;
                currentPeriodId = firstPeriodId;
            }
        }
    }

    /**
     * Chapter mode expands all chapters after setting the adapter, which the row positions stored
     * by generateChapterData depend on. In both modes the same adapter goes to the outline page
     * and to the player. Any other mode leaves the outline without an adapter.
     */
    private void setOutlineAdapter(int courseMode, List<Course> list) {
        if (courseMode == 1) {
            //教学大纲适配器
            initChapterAdapter(list);
            courseOutlineFragment.setRecyclerAdapter(courseOutlineChapterAdapter);
            nice_video_player.setRecyclerAdapter(courseOutlineChapterAdapter);
            courseOutlineChapterAdapter.expandAll();
        } else if (courseMode == 2) {
            //课见列表数据
            genRecordVideoInfoListForLessonList(list);
            //教学大纲适配器
            initLessonAapter(list);
            courseOutlineFragment.setRecyclerAdapter(courseOutlineLessonAdapter);
            nice_video_player.setRecyclerAdapter(courseOutlineLessonAdapter);
        }
    }

    /**
     * An intent with data supplies only courseId from its query, leaving fromPage and courseType
     * as they were. Otherwise the extras give fromPage, courseType and the id, and a return from
     * WxpayCallbackActivity reads the id stored by buyCourse. The courseType read here is
     * overwritten by the detail result.
     */
    private void initIntentDate(Intent intent) {
        Uri uridata = intent.getData();
        if (uridata != null) {
            //html5 跳转过来的
            courseId = uridata.getQueryParameter("courseId");
        } else {
            fromPage = intent.getStringExtra("fromPage");
            if ("WxpayCallbackActivity".equals(fromPage)) {
                courseId = SPUtils.getInstance().getString("currentPayCourseId");
            } else {
                courseId = intent.getStringExtra("courseId");
            }
            courseType = intent.getStringExtra("courseType");
        }
    }

    /**
     * Reads the intent, wires the collect row and the header, and registers the callback that
     * requests the detail once the base class reports a successful login-token check; the detail
     * is not requested directly here.
     */
    @Override
    protected void lastInit() {
        super.lastInit();
        initIntentDate(getIntent());
        initCollectView();
        initCoordinatorLayout();
        setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
            @Override
            public void onCheckLoginTokenSuccess() {
                courseVM.getCourseDetail(courseId, LJXYGlobalVariables.getInstance().getUser().getId(), "1");
            }
        });
    }

    @Override
    protected void onResume() {
        // Resumes playback that onStop paused; a stopped player, or one that never started, stays
        // as it is.
        super.onResume();
        if (nice_video_player != null && nice_video_player.isPaused() && isAutoPause) {
            nice_video_player.restart();
            isAutoPause = true;
        }
    }

    //无法报名，直播、满额
    public void setEnableAdapter() {
        // Removing the item listeners makes outline rows inert; adapters rebuilt on a later detail
        // load get fresh listeners.
        if (courseOutlineChapterAdapter != null) {
            courseOutlineChapterAdapter.setOnItemClickListener(null);
        }
        if (courseOutlineLessonAdapter != null) {
            courseOutlineLessonAdapter.setOnItemClickListener(null);
        }
    }

    /**
     * Creates the controller and wires the player. While playing with an expanded bar, a play
     * state change locks collapsing and stamps the start time; any other change unlocks collapsing
     * and adds the elapsed time. It also wires center start, fullscreen changes for the chapter
     * list, auto-advance on completion and speed and clarity selection, then sets the title and
     * the cover.
     */
    private void initPlayer() {
        //创建controller
        controller = new TxVideoPlayerController(this);
        nice_video_player.setController(controller);
        controller.setSpeedVisibilityOnFull(true);
        controller.setUserPlayStateChangedListener(new TxVideoPlayerController.UserPlayStateChangedListener() {
            @Override
            public void onPlayStateChanged() {
                // A play event while the bar was last collapsed takes the else branch, so it adds
                // time instead of stamping a new start.
                if (controller.isDoPlaying() && !isLastCollapsed) {
                    //播放状态，不允许滑动折叠，全屏自然不是折叠状态
                    setCollapsingEnable(false);
                    lastLearningTime = TimeUtils.getNowMills();
                } else {
                    setCollapsingEnable(true);
                    //首次需要第一次保存
                    if (firstPlay) {
                        // Without this stamp, a first non-playing event would measure from a
                        // lastLearningTime of 0 and add the whole epoch in seconds.
                        lastLearningTime = TimeUtils.getNowMills();
                        firstPlay = false;
                    }
                    addLearnTime();
                }
            }
        });

        nice_video_player.setCenterStartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "00" courses this also turns off the bottom button's navigation, greys the
                // bar and highlights the resume row before playing.
                if ("00".equals(courseType)) {
                    isClickedCenterStart = true;
                    rl_course_detail_enroll_root.setBackgroundColor(Color.GRAY);
                    //选中
                    setAdapterCurrentCheckedLastSaveIndex();
                }
                startCourse();
            }
        });


        nice_video_player.setFullModeListener(new NiceVideoPlayer.FullModeListener() {
            @Override
            public void onFullModeChanged(boolean isFullMode) {
                // Only the chapter adapter is told about fullscreen; the lesson adapter keeps its
                // layout.
                if (isFullMode) {
                    if (courseOutlineChapterAdapter != null) {
                        courseOutlineChapterAdapter.setInplayerView(true);
                        courseOutlineChapterAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (courseOutlineChapterAdapter != null) {
                        courseOutlineChapterAdapter.setInplayerView(false);
                        courseOutlineChapterAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //播放完成后播放下一课
        nice_video_player.setUserOnComletionListener(new NiceVideoPlayer.UserOnCompletionListener() {
            @Override
            public void onVideoComletion() {
                startNextRecordLessonVideo();
            }
        });

        controller.setOnSelectedSpeedListener(new TxVideoPlayerController.SelectedSpeedListener() {
            @Override
            public void onSelectedSpeed(float speed) {
                // Caps the speed at 1.9, so a 2.0 selection plays at 1.9.
                float f = speed > 1.9f ? 1.9f : speed;
                nice_video_player.setSpeed(f);

            }
        });
        controller.setOnSelectedClarityListener(new TxVideoPlayerController.SelectedClarityListener() {
            @Override
            public void onSelectedClarity(int clarity) {
                // Menu choices 1, 2 and 3 map to the "480", "720" and "1080" labels; a label
                // missing from the map gives a null URL.
                switch (clarity) {
                    case 1:
                        controller.setClarityUrl(currentDMUrlMap.get("480"));
                        break;
                    case 2:
                        controller.setClarityUrl(currentDMUrlMap.get("720"));
                        break;
                    case 3:
                        controller.setClarityUrl(currentDMUrlMap.get("1080"));
                        break;
                    default:
                        break;
                }
            }
        });

        controller.setTitle(courseName);

        GlideApp.with(CourseDetailActivity.this)
                .asBitmap()
                .load(courseCover)
                .baseConfig()
                .into(iv_course_detail_cover);


    }

    /**
     * Chooses the "1080" entry if present, otherwise "vod_token", otherwise an empty string, and
     * hands it to the player with the token and the resume point.
     */
    private void setPlayerInfo() {
        String veidoUrl = "";
        if (currentDMUrlMap.containsKey("vod_token")) {
            veidoUrl = currentDMUrlMap.get("vod_token");
        }
        if (currentDMUrlMap.containsKey("1080")) {
            veidoUrl = currentDMUrlMap.get("1080");
        }
        nice_video_player.setVideoUrlAndToken(veidoUrl, baiduVideoToken, lessionSign);
    }

    protected void initView() {
        // Built once: later detail results find the adapter already set. An offscreen limit of 5
        // covers all four pages, so none is torn down when switching tabs.
        if (vp_course_detail.getAdapter() != null) return;
        CourseDetailPagerAdapter tabAdapter = new CourseDetailPagerAdapter(getSupportFragmentManager());
        vp_course_detail.setOffscreenPageLimit(5);
        vp_course_detail.setAdapter(tabAdapter);
    }

    /**
     * Returns the position in milliseconds, or duration + 5000 within the last 5 seconds as a
     * completion marker. For example, duration 600000 and position 597000 give 603000. An
     * unprepared player with duration 0 and position 0 gives 5000.
     */
    private long getCurrentLessonSign() {
        long currentPosition = 0;
        if (nice_video_player != null) {
            currentPosition = nice_video_player.getCurrentPosition();
            long duration = nice_video_player.getDuration();
            //完整学习
            if (duration - currentPosition < 5000) {
                currentPosition = duration + 5000;
            }
        }
        return currentPosition;
    }

    /**
     * Duration formatted as hours, minutes and seconds for the progress request.
     */
    private String getTimeLong() {
        return nice_video_player != null ? TimeUtils.millis2HMSString(nice_video_player.getDuration()) : null;
    }

    /**
     * Adds the seconds elapsed since the last start, plus one. 2500 ms adds 3 and even 0 ms adds
     * 1, so each call counts at least one second.
     */
    private void addLearnTime() {
        long diffTime = TimeUtils.getNowMills() - lastLearningTime;
        learnTime += diffTime / 1000 + 1;
    }

    /**
     * Serves the pages from the fragments list, so the page count is 3 or 4 and must agree with
     * the count in initIndicator.
     */
    private class CourseDetailPagerAdapter extends FragmentPagerAdapter {

        public CourseDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
