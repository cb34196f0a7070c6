/*
 * Shows the detail screen of one course. Once the login-token check in lastInit passes, CourseVM
 * loads the course detail. courseDetailObserver then fills the header, builds the outline list
 * and, for course type "00", requests play authorization for the lesson to resume. A list click,
 * the centre start button or the end of a video sets currentMediaId and currentPeriodId and
 * requests authorization again; videoInfoObserver passes the returned URL, token and resume point
 * to the embedded player. Live items (course type "03") either open ZSHDPlayerActivity or expand a
 * replay list fetched on demand. Study time builds up in learnTime from play and pause events and
 * is reported by saveUserCourseProgress on lesson switches, video completion and onStop.
 */
package cn.com.teltevex.ljxy.course.view;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.AppBarStateChangeEvent;
import cn.com.teltevex.ljxy.common.widget.CircleProgressBar;
import cn.com.teltevex.ljxy.course.model.entity.BaiduDMVideoInfo;
import cn.com.teltevex.ljxy.course.model.entity.ChildCourseCatalog;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.course.model.entity.RecordCourseLesson;
import cn.com.teltevex.ljxy.course.model.entity.RecordVideoInfo;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayerManager;
import cn.com.teltevex.ljxy.course.view.baiduvod.TxVideoPlayerController;
import cn.com.teltevex.ljxy.course.view.zshdlive.ZSHDPlayerActivity;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.TimeUtils;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.MultiItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的课程详情
 */
public class MineCourseDetailActivity extends LJXYBaseActivity {

  /**
   * Source of every request and result on this screen; initViewModule observes each LiveData it
   * exposes.
   */
  private CourseVM                                                    courseVM;

  /**
   * The value "0" switches the screen to the expired view in courseDetailObserver, unless the
   * screen was opened from CourseDetailActivity.
   */
  private String                                                      courseStatus;
  private String                                                      courseName;
  private String                                                      courseCover;
  /**
   * Last loaded detail, read by setCourseView and genCourseModeList, so both must run only after
   * courseDetailObserver has set it.
   */
  private Course                                                      courseDetailResult;
  /**
   * Adapter for chapter mode (courseMode 1); its rows mix chapter headers and lessons, so a row
   * number is not a playback index.
   */
  private CourseOutlineChapterAdapter                                 courseOutlineChapterAdapter;
  /**
   * Adapter for flat lesson mode (courseMode 2), where a row position equals the playback index.
   */
  private CourseOutlineLessonAdapter                                  courseOutlineLessonAdapter;
  /**
   * Maps a chapter-adapter row to an index in recordVideoInfoList; only generateChapterData fills
   * it. For two chapters holding two lessons and one lesson, rows 1, 2 and 4 map to 0, 1 and 2.
   */
  private Map<Integer, Integer>                                       adapterPositon2PlayPositionMap;

  private String                                                      courseId;
  private String                                                      courseType;
  /**
   * Label-to-file map from the latest play-auth result, cleared and refilled on each result; the
   * code looks up the labels "vod_token", "480", "720" and "1080".
   */
  private Map<String, String>                                         currentDMUrlMap;
  /**
   * Media and period ids of the lesson being loaded; each play-auth request sends both, and each
   * progress report also sends currentPeriodId.
   */
  private String                                                      currentMediaId;
  private String                                                      currentPeriodId;
  private String                                                      fromPage;
  /**
   * Row of the current lesson in whichever outline adapter is shown, used to highlight it.
   */
  private int                                                         currentAdaperPosition;
  /**
   * Index into recordVideoInfoList of the current lesson; startNextRecordLessonVideo advances it.
   */
  private int                                                         currentPlayPosition;
  /**
   * Row of the live chapter whose replay list was requested last, read back when the list arrives
   * in liveRecordListObserver.
   */
  private int                                                         currentCheckedPosition;
  /**
   * Lesson id to resume from, as sent in the course detail; when it is empty the first lesson is
   * used.
   */
  private String                                                      lastViewLessionId;
  /**
   * Value 1 builds the chapter outline and 2 the flat lesson list; genCourseModeList forces it to
   * 1 for course type "03".
   */
  private int                                                         courseMode;
  private int                                                         lessionSign;
  /**
   * Media and period ids of the first lesson, set by genCourseModeList and used as the fallback
   * when no saved lesson exists.
   */
  private String                                                      firstMediaId;
  private String                                                      firstPeriodId;
  private String                                                      lastSaveUserProgressLessonName;
  private String                                                      lastSaveUserProgressMediaId;
  /**
   * Percentage shown in cpb_learning_progress, animated by showCourseProgressWithAnim.
   */
  private int                                                         studyProgress;
  private LiveCourse                                                  liveCourse;

  @BindView(R.id.tv_mine_course_lable_category)
  TextView                                                            tv_mine_course_lable_category;
  @BindView(R.id.tv_mine_course_lable_coursetype)
  TextView                                                            tv_mine_course_lable_coursetype;
  @BindView(R.id.tv_mine_course_name)
  TextView                                                            tv_mine_course_name;
  @BindView(R.id.tv_mine_course_info_secend)
  TextView                                                            tv_mine_course_info_secend;
  @BindView(R.id.tv_mine_course_info_third)
  TextView                                                            tv_mine_course_info_third;
  @BindView(R.id.nice_video_player)
  NiceVideoPlayer                                                     nice_video_player;
  @BindView(R.id.tv_home_zb_more)
  TextView                                                            tv_home_zb_more;
  @BindView(R.id.rv_course_outline)
  RecyclerView                                                        rv_course_outline;
  @BindView(R.id.tv_gmxx_tip)
  TextView                                                            tv_gmxx_tip;
  @BindView(R.id.v_course_cover_mask)
  View                                                                v_course_cover_mask;
  @BindView(R.id.iv_course_detail_cover)
  ImageView                                                           iv_course_detail_cover;
  /**
   * Looked up in initCoordinatorLayout; lesson clicks expand it so that the player is back in
   * view.
   */
  private AppBarLayout appbarlayout;
  private CollapsingToolbarLayout collapsing;
  /**
   * Created only in initPlayer, which lastInit calls only when the intent's course type is "00";
   * several uses below check it for null for the other types.
   */
  private TxVideoPlayerController                                     controller;

  @BindView(R.id.cpb_learning_progress)
  CircleProgressBar                                                   cpb_learning_progress;

  /**
   * False until the first play-auth result arrives. That first result only loads the resume
   * lesson, and every later result starts playing at once.
   */
  private boolean isNowStartVideo;
  /**
   * Makes sure the category and type labels are hidden only on the first play-state change.
   */
  private boolean islableHided;

  /**
   * Set by the app-bar listener: false when fully expanded and true in any other state. It decides
   * whether playback locks the bar.
   */
  private boolean isLastCollapsed;
  /**
   * Makes the first play-state event set lastLearningTime before addLearnTime reads it; without
   * this the first gap would be measured from zero.
   */
  private boolean firstPlay                       = true;
  /**
   * Study time in seconds, built up by addLearnTime and sent as a running total with each progress
   * report.
   */
  private long learnTime;
  /**
   * Wall-clock mark in milliseconds from which the next addLearnTime measures the gap.
   */
  private long lastLearningTime;

  /**
   * Copies the detail fields, builds the header and the outline, and only then may switch to the
   * expired view. setPastPeriodView replaces the click listeners of the adapters that
   * setCourseOutlineData has just created, so this order matters.
   */
  private Observer<ModuleResult<ResultEntity<Course>>>                courseDetailObserver            = new Observer<ModuleResult<ResultEntity<Course>>>() {
                                                                      @Override
                                                                      public void onChanged(
                                                                          @Nullable ModuleResult<ResultEntity<Course>> resultEntityModuleResult) {
                                                                        courseDetailResult = resultEntityModuleResult.data.getObj();
                                                                        courseType = courseDetailResult.getCourseType();
                                                                        courseMode = courseDetailResult.getCourseMode();
                                                                        courseCover = courseDetailResult.getCourseCover();
                                                                        courseName = courseDetailResult.getCourseName();
                                                                        courseStatus = courseDetailResult.getUserCourseStatus();
                                                                        lastViewLessionId = courseDetailResult.getLastViewLessionId();
                                                                        studyProgress = courseDetailResult.getStudyProgress();

                                                                        setCourseView();
                                                                        setCourseOutlineData();

                                                                        // Course status "0" shows the expired view, except
                                                                        // when the screen came from CourseDetailActivity.
                                                                        if (courseStatus != null && "0".equals(courseStatus)) {
                                                                          if (!"CourseDetailActivity".equals(fromPage)) {
                                                                            setPastPeriodView();
                                                                          }
                                                                        }

                                                                        // The progress ring is shown only to a logged-in
                                                                        // user on course type "00", and it animates in from
                                                                        // zero.
                                                                        if (LJXYGlobalVariables
                                                                            .getInstance()
                                                                            .getUser()
                                                                            .isLogin() && "00".equals(courseType)) {
                                                                          cpb_learning_progress
                                                                              .setVisibility(View.VISIBLE);
                                                                          showCourseProgressWithAnim();
                                                                        } else {
                                                                          cpb_learning_progress
                                                                              .setVisibility(View.GONE);
                                                                        }

                                                                      }
                                                                    };

  /**
   * Top-level rows of the live outline, built by generateLiveMultiItemData. The same list is
   * passed to the chapter adapter as its data.
   */
  List<MultiItemEntity> liveMultiItemList;

  /**
   * Handles the replay list for the live chapter at currentCheckedPosition. Replays are attached
   * as sub-items on the first result, and each later result toggles that chapter open or closed.
   */
  private Observer<ModuleResult<ResultEntity<RecordCourseLesson>>> liveRecordListObserver         = new Observer<ModuleResult<ResultEntity<RecordCourseLesson>>>() {

                                                                      @Override
                                                                      public void onChanged(
                                                                          @Nullable ModuleResult<ResultEntity<RecordCourseLesson>> resultEntityModuleResult) {
                                                                        List<RecordCourseLesson> recordCourseLessons = resultEntityModuleResult.data
                                                                            .getRows();
                                                                        // A null or empty list shows the "no replay yet"
                                                                        // toast and leaves the row as it is.
                                                                        if (recordCourseLessons != null && recordCourseLessons
                                                                            .size() != 0) {

                                                                          CourseChapterItem courseChapterItem = (CourseChapterItem) liveMultiItemList
                                                                              .get(currentCheckedPosition);
                                                                          // Sub-items are added only while the chapter has
                                                                          // none, so repeated clicks don't duplicate replays.
                                                                          if (!courseChapterItem
                                                                              .hasSubItem()) {

                                                                            for (RecordCourseLesson courseLesson : recordCourseLessons) {
                                                                              courseChapterItem
                                                                                  .addSubItem(courseLesson);
                                                                            }

                                                                          }
                                                                          if (courseChapterItem
                                                                              .isExpanded()) {
                                                                            courseOutlineChapterAdapter
                                                                                .collapse(currentCheckedPosition);
                                                                          } else {
                                                                            courseOutlineChapterAdapter
                                                                                .expand(currentCheckedPosition);
                                                                          }
                                                                        } else {
                                                                          IconToast
                                                                              .getToast()
                                                                              .ToastShow(
                                                                                  MineCourseDetailActivity.this,
                                                                                  "暂无回放",
                                                                                  R.drawable.icon_alert_zwhf,
                                                                                  R.layout.toast_icon_text,
                                                                                  R.id.iv_toast_alert,
                                                                                  R.id.tv_toast_alert);

                                                                        }

                                                                      }
                                                                    };

  /**
   * Every playable lesson in outline order, with its adapter row and period id;
   * startNextRecordLessonVideo walks it by currentPlayPosition.
   */
  private List<RecordVideoInfo>                                       recordVideoInfoList             = new ArrayList<>();
  /**
   * Chapter prefixes for generateChapterData, indexed by chapter order. The first 36 entries label
   * chapters one to thirty-six and the remaining ten are empty, so chapters from the 37th on get
   * only a space before their name.
   */
  private String[]                                                    chapterNum                      = {
      "第一章", "第二章", "第三章", "第四章", "第五章", "第六章", "第七章", "第八章", "第九章", "第十章", "第十一章",
      "第十二章", "第十三章", "第十四章", "第十五章", "第十六章", "第十七章", "第十八章", "第十九章", "第二十章", "第二十一章",
      "第二十二章", "第二十三章", "第二十四章", "第二十五章", "第二十六章", "第二十七章", "第二十八章", "第二十九章", "第三十章", "第三十一章",
      "第三十二章", "第三十三章", "第三十四章", "第三十五章", "第三十六章", "",  "", "",  "", "", "", "", "", "", ""};
  /**
   * Loads a play-auth result into the player; a result whose success flag is false is ignored.
   */
  private Observer<ModuleResult<ResultEntity<BaiduDMVideoInfo>>>      videoInfoObserver                = new Observer<ModuleResult<ResultEntity<BaiduDMVideoInfo>>>() {
      @Override
      public void onChanged(
          @Nullable ModuleResult<ResultEntity<BaiduDMVideoInfo>> videoInfoResult) {

        if (videoInfoResult.data.getSuccess()) {
          String baiduVideoToken = videoInfoResult.data.getObj().getPlayerUseToken();
          int lessionSign = videoInfoResult.data.getObj().getLessionSign();
          long duration = videoInfoResult.data.getObj().getDuration();
          List<BaiduDMVideoInfo.DMInfo> dmList = videoInfoResult.data.getObj().getPlayableUrl();
          if (currentDMUrlMap == null) {
            currentDMUrlMap = new HashMap<>();
          }
          currentDMUrlMap.clear();
          // Each playable entry is stored under its label, so a later entry with the same label
          // replaces an earlier one.
          for (BaiduDMVideoInfo.DMInfo info : dmList) {
            currentDMUrlMap.put(info.getLabel(), info.getFile());
          }
          // The full-screen clarity menu is offered only when at least three entries came back.
          if (dmList.size() < 3) {
            controller.setDMMenuVisibilityOnFull(false);
          } else {
            controller.setDMMenuVisibilityOnFull(true);
          }

          // A resume point that falls within the last five units is pulled back to five before the
          // end, so playback doesn't start at the very end. With a duration of 600 and a sign of
          // 598, 598000 >= 595000, so the sign becomes 595. Durations of five or less are left
          // alone.
          if (lessionSign * 1000 >= duration * 1000 - 5 * 1000 && duration * 1000 > 5 * 1000) {
            lessionSign = (int) ((duration * 1000 - 5 * 1000) / 1000);
            if (lessionSign < 0) {
              lessionSign = 0;
            }
          }
          // "1080" wins over "vod_token" when both are present; if neither is present, an empty
          // URL is passed.
          String veidoUrl = "";
          if (currentDMUrlMap.containsKey("vod_token")) {
            veidoUrl = currentDMUrlMap.get("vod_token");
          }
          if (currentDMUrlMap.containsKey("1080")) {
            veidoUrl = currentDMUrlMap.get("1080");
          }
          nice_video_player.setVideoUrlAndToken(veidoUrl, baiduVideoToken, lessionSign);
          // The flag is set after the check, which is why only the first result loads without
          // playing.
          if (isNowStartVideo) {
            nice_video_player.startPlayCurrentVideo();
          }
          isNowStartVideo = true;
        }
      }
    };
  private Observer<ModuleResult<ResultEntity>>                        userSaveCourseProgressObserver = new Observer<ModuleResult<ResultEntity>>() {
                                                                       @Override
                                                                       public void onChanged(
                                                                           @Nullable ModuleResult<ResultEntity> saveProgressResult) {
                                                                       }
                                                                     };

  /**
   * Overshoot target for the progress animation: 20 points above the real value, capped at 100
   * from 80 upward. A value of 50 gives 70, and 85 gives 100.
   */
  private int getUserCourseProgressDiff() {
    return studyProgress >= 80 ? 100 : studyProgress + 20;
  }

  /**
   * Animates the ring from 0 up to the overshoot value and back down to studyProgress over 660 ms;
   * for 50 it runs 0, 70, 50.
   */
  private void showCourseProgressWithAnim() {
    ValueAnimator animator = ValueAnimator
        .ofInt(0, getUserCourseProgressDiff(), studyProgress);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        cpb_learning_progress.setProgress(progress);
      }
    });
    animator.setDuration(660);
    animator.start();
  }

  /**
   * Current position in milliseconds for the progress report; within the last 5000 ms it reports
   * the duration plus 5000 instead. A duration of 600000 with a position of 597000 gives 605000.
   * Returns 0 when there is no player.
   */
  private long getCurrentLessonSign() {
    long currentPosition = 0;
    if (nice_video_player != null) {
      currentPosition = nice_video_player.getCurrentPosition();
      long duration = nice_video_player.getDuration();
      if (duration - currentPosition < 5000) {
        currentPosition = duration + 5000;
      }
    }
    return currentPosition;
  }

  /**
   * Video length formatted by TimeUtils.millis2HMSString for the progress report; null when there
   * is no player.
   */
  private String getTimeLong() {
    if (nice_video_player != null) {
      return TimeUtils.millis2HMSString(nice_video_player.getDuration());
    }
    return null;
  }

  /**
   * Called on every pause, and on play while the bar is collapsed, so the counted gaps run from
   * one play-state event to the next.
   */
  private void addLearnTime() {
    long diffTime = TimeUtils.getNowMills() - lastLearningTime;
    // The gap since the last mark is turned into whole seconds and one extra second is added per
    // call. For example, a 4500 ms gap adds 5. lastLearningTime is then moved to now, so the next
    // call counts from this one.
    learnTime = (learnTime + diffTime / 1000 + 1);
    lastLearningTime = TimeUtils.getNowMills();
  }

  /**
   * Saves progress each time the screen stops, then pauses the player.
   */
  @Override
  protected void onStop() {
    super.onStop();
    saveUserCourseProgress();
    if (nice_video_player != null) {
      nice_video_player.pause();
    }
  }

  /**
   * Reports only for course type "00" with a logged-in user and a non-zero learnTime. The position
   * comes from getCurrentLessonSign, and learnTime is sent as the running total.
   */
  private void saveUserCourseProgress() {
    if ("00".equals(courseType) && LJXYGlobalVariables.getInstance().getUser().isLogin()) {
      if (learnTime != 0) {
        courseVM.saveUserCourseProgress(courseId, currentPeriodId, getCurrentLessonSign() + "",
            getTimeLong(),
            learnTime + "", LJXYGlobalVariables.getInstance().getUser().getId());
      }

    }
  }

  /**
   * Back first closes the full-screen drawer. Otherwise NiceVideoPlayerManager gets the event, and
   * the screen takes the default back action only when the manager returns false.
   */
  @Override
  public void onBackPressed() {
    if (nice_video_player != null && nice_video_player.isFullScreen()
        && nice_video_player.isDrawerOpen()) {
      nice_video_player.closeDrawer();
    } else {
      if (!NiceVideoPlayerManager.instance().onBackPressd()) {
        super.onBackPressed();
      }
    }

  }

  /**
   * Creates the controller and wires every player callback; this runs before any detail is loaded.
   */
  private void initPlayer() {

    controller = new TxVideoPlayerController(this);
    nice_video_player.setController(controller);
    controller.setSpeedVisibilityOnFull(true);

    controller.setUserPlayStateChangedListener(new TxVideoPlayerController.UserPlayStateChangedListener() {
      @Override
      public void onPlayStateChanged() {
        if (!islableHided) {
          tv_mine_course_lable_category.setVisibility(View.GONE);
          tv_mine_course_lable_coursetype.setVisibility(View.GONE);
          islableHided = true;
        }

        // While playing with the bar expanded, collapsing is turned off so that scrolling the
        // outline can't push the player away. The timing mark is reset without adding any time.
        if (controller.isDoPlaying()) {
          if (!isLastCollapsed) {
            setCollapsingEnable(false);
            //点击开始播放后开始计时。学习时间与播放状态有关
            lastLearningTime = TimeUtils.getNowMills();
          } else {
            // Playing while the bar is collapsed re-enables collapsing and counts the elapsed gap,
            // the same as a pause.
            setCollapsingEnable(true);
            if (firstPlay) {
              lastLearningTime = TimeUtils.getNowMills();
              firstPlay = false;
            }
            addLearnTime();

          }
        } else {
          // A pause or stop re-enables collapsing and adds the time played since the last mark to
          // learnTime.
          setCollapsingEnable(true);
          if (firstPlay) {
            lastLearningTime = TimeUtils.getNowMills();
            firstPlay = false;
          }
          addLearnTime();

        }
      }
    });

    // 点击中央开始按钮时，选中对应的课节
    nice_video_player.setControllerCenterBtnHook(new TxVideoPlayerController.HookOnClickCenterStartBtn() {
      @Override
      public void onClickCenterStartBtn() {

        // Course type "00" highlights the saved lesson row; any other type highlights the first
        // row.
        if ("00".equals(courseType)) {
          setAdapterCurrentCheckedLastSaveIndex();
        } else {
          setAdapterCurrentCheckedFirstIndex();
        }

      }
    });

    // Tells the chapter adapter whether it is drawn inside the full-screen player, then redraws
    // it.
    nice_video_player.setFullModeListener(new NiceVideoPlayer.FullModeListener() {
      @Override
      public void onFullModeChanged(boolean isFullMode) {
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

    // When a video ends, the next lesson in recordVideoInfoList is loaded.
    nice_video_player.setUserOnComletionListener(new NiceVideoPlayer.UserOnCompletionListener() {
      @Override
      public void onVideoComletion() {
        startNextRecordLessonVideo();
      }
    });

    // Speeds above 1.9 are capped at 1.9 before they reach the player, so a choice of 2.0 plays at
    // 1.9.
    controller.setOnSelectedSpeedListener(new TxVideoPlayerController.SelectedSpeedListener() {
      @Override
      public void onSelectedSpeed(float speed) {
        if (speed > 1.9f) {
          speed = 1.9f;
        }
        nice_video_player.setSpeed(speed);
      }
    });

    // Clarity 1, 2 and 3 look up the "480", "720" and "1080" files of the latest result. Other
    // values do nothing, and a missing label yields null from the map.
    controller.setOnSelectedClarityListener(new TxVideoPlayerController.SelectedClarityListener() {
      @Override
      public void onSelectedClarity(int clarity) {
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

  }

  /**
   * Highlights row 0 in whichever outline adapters exist.
   */
  private void setAdapterCurrentCheckedFirstIndex() {
    if (courseOutlineChapterAdapter != null) {
      courseOutlineChapterAdapter.setCurrentCheckedPosition(0);
      courseOutlineChapterAdapter.notifyDataSetChanged();
    }
    if (courseOutlineLessonAdapter != null) {
      courseOutlineLessonAdapter.setCurrentCheckedPosition(0);
      courseOutlineLessonAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Makes the status bar transparent with dark icons; initCoordinatorLayout pads the toolbar by
   * the status-bar height to match.
   */
  @Override
  protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this).transparentStatusBar()
        .statusBarDarkFont(true, 0f);
    mImmersionBar.init();
  }

  /**
   * Releases the shared player before the activity is torn down.
   */
  @Override
  protected void onDestroy() {
    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Turns chapters into header items with lesson sub-items, and at the same time fills
   * recordVideoInfoList and the row-to-play map. Rows are counted as if every chapter were
   * expanded, which matches the expandAll call for course type "00". When the saved lesson id
   * matches a lesson, that lesson's ids, row and play index become current, and the centre button
   * shows "Last studied: name".
   */
  private List<MultiItemEntity> generateChapterData(List<Course> tempMapList) {
    List<MultiItemEntity> res = new ArrayList<>();
    // Row counting starts at 1 because row 0 is the first chapter header, and the extra increment
    // after each chapter skips the next header. A three-lesson chapter followed by a one-lesson
    // chapter gives rows 1, 2, 3 and 5.
    int index = 1; // 播放记录。 章节也占一个位置
    // Index into recordVideoInfoList, counting lessons only.
    int playIndex = 0;
    for (int i = 0; i < tempMapList.size(); i++) {
      Course item = tempMapList.get(i);
      String catalogName = chapterNum[i] + " " + item.getCatalogName();
      // The creation time is shown as yyyy-MM-dd HH:mm.
      String time = TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat(
          "yyyy-MM-dd HH:mm"));
      CourseChapterItem lv0 = new CourseChapterItem(catalogName, time);
      lv0.studyProgress = item.getStudyProgress();
      List<ChildCourseCatalog> childs = item.getChildCourseCatalog();
      for (int j = 0; j < childs.size(); j++) {
        RecordCourseLesson recordCourseLesson = new RecordCourseLesson();
        ChildCourseCatalog child = childs.get(j);
        String childName = "第" + (j + 1) + "课节：" + child.getCourseCatalog().getCatalogName();
        recordCourseLesson.setChildCatalog(childName);
        recordCourseLesson.setFileCloud(child.getFileCloud());
        recordCourseLesson.setId(child.getCourseCatalog().getId());
        recordCourseLesson.setStudyProgress(child.getStudyProgress());

        // With no saved lesson id, each lesson pass sets the first lesson's ids again, which gives
        // the same result as setting them once.
        if (!TextUtils.isEmpty(lastViewLessionId)) {
          if (lastViewLessionId.equals(child.getCourseCatalog().getId())) {
            lastSaveUserProgressLessonName = child.getCourseCatalog().getCatalogName();
            lastSaveUserProgressMediaId = child.getFileCloud();
            currentMediaId = lastSaveUserProgressMediaId;
            currentPeriodId = lastViewLessionId;
            currentAdaperPosition = index;
            currentPlayPosition = playIndex;
            controller.setCenterStartTextTip("最近学到: " + lastSaveUserProgressLessonName);
            controller.setBackgroundCoverMaskVisibility(View.VISIBLE);
          }
        } else {
          lastSaveUserProgressMediaId = firstMediaId;
          currentPeriodId = firstPeriodId;
          currentMediaId = lastSaveUserProgressMediaId;
        }

        RecordVideoInfo recordVideoInfo = new RecordVideoInfo();
        recordVideoInfo.setBaiduMediaId(child.getFileCloud());
        recordVideoInfo.setPosition(index);
        recordVideoInfo.setPeriodId(child.getCourseCatalog().getId());
        if (adapterPositon2PlayPositionMap == null) {
          adapterPositon2PlayPositionMap = new HashMap<>();
        }
        adapterPositon2PlayPositionMap.put(index, playIndex);
        playIndex++;
        recordVideoInfoList.add(recordVideoInfo);
        lv0.addSubItem(recordCourseLesson);
        index++;
      }
      res.add(lv0);
      index++;
    }
    return res;
  }

  /**
   * Flat-mode counterpart of generateChapterData: the row and the play index are the same number
   * i, so no map is needed. A matching saved lesson becomes current and is named on the centre
   * button; with no saved id, the first lesson's ids are used.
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
          lastSaveUserProgressLessonName = course.getCatalogName();
          lastSaveUserProgressMediaId = course.getFileCloud();
          currentMediaId = lastSaveUserProgressMediaId;
          currentPeriodId = lastViewLessionId;
          currentAdaperPosition = i;
          currentPlayPosition = currentAdaperPosition;
          controller.setCenterStartTextTip("最近学到: " + lastSaveUserProgressLessonName);
          controller.setBackgroundCoverMaskVisibility(View.VISIBLE);
        }
      } else {
        lastSaveUserProgressMediaId = firstMediaId;
        currentPeriodId = firstPeriodId;
        currentMediaId = lastSaveUserProgressMediaId;

      }
    }

  }

  /**
   * Builds one header item per live lesson, numbered "Lesson N:" from 1. Each item carries its id,
   * live status, live number and attendee token for the click handler, and shows its start time as
   * sent.
   */
  private void generateLiveMultiItemData(List<Course> chapterModeList) {
    liveMultiItemList = new ArrayList<>();
    for (int i = 0; i < chapterModeList.size(); i++) {
      Course item = chapterModeList.get(i);
      String catalogName = "第" + (i + 1) + "课节：" + item.getCatalogName();
      String time = item.getStartTime();
      CourseChapterItem lv0 = new CourseChapterItem(catalogName, time);
      lv0.liveCatalogId = item.getId() + "";
      lv0.liveStatus = item.getLiveStatus();
      lv0.liveCourseNum = item.getLiveCourseNumber();
      lv0.liveCourseToken = item.getAttendeeToken();
      liveMultiItemList.add(lv0);
    }

  }

  /**
   * Fills the header. Course type "03" keeps the static cover and shows the live time range and
   * the replay deadline. Every other type hides the second info line and the static cover, shows
   * the viewing period, and shows the player with the cover as its poster.
   */
  private void setCourseView() {
    collapsing.setTitle(courseName);
    if (controller != null) {
      controller.setTitle(courseName);
    }

    GlideApp.with(this).asBitmap().load(courseCover).baseConfig()
        .into(iv_course_detail_cover);

    tv_mine_course_lable_category.setVisibility(View.VISIBLE);
    tv_mine_course_lable_coursetype.setVisibility(View.VISIBLE);
    tv_mine_course_lable_category.setText(courseDetailResult.getCategoryName2());
    tv_mine_course_lable_coursetype.setText(courseDetailResult.getCourseTypeStr());
    tv_mine_course_name.setText(courseDetailResult.getCourseName());
    if ("03".equals(courseType)) {
      tv_mine_course_info_secend
          .setText("开课时间: " + courseDetailResult.getLiveStartAndEndTimeStr());
      tv_mine_course_info_third
          .setText("课程回放截止时间: " + courseDetailResult.getPlaybackDeadlineTimeStr());
    } else {
      tv_mine_course_info_secend.setVisibility(View.GONE);
      tv_mine_course_info_third.setText("观看期限: " + courseDetailResult.getViewingPeriodStr());
      iv_course_detail_cover.setVisibility(View.GONE);
      nice_video_player.setAllVisibility(View.VISIBLE);
      GlideApp.with(this).asBitmap().load(courseCover).baseConfig()
          .into(nice_video_player.getCoverImageView());
    }
    // Shows the period count as "N lessons in total".
    tv_home_zb_more.setText("共" + courseDetailResult.getPeriodNum() + "节");
  }

  /**
   * Requests play authorization for currentMediaId and currentPeriodId. Playback starts in
   * videoInfoObserver once the result arrives, so callers must set both ids first.
   */
  public void startCurrentBaiduMediaIdVideo() {
    courseVM
        .getBaiduBceVideoPlayAuthInfo(
            currentMediaId,
            LJXYGlobalVariables.getInstance().getUser().getId(),
            currentPeriodId,
            courseId);
  }

  /**
   * Chooses the outline source and records the first lesson. Course type "03" uses the temp map
   * list and sets the field courseMode to 1, so the live outline is built in chapter mode. Other
   * types use the catalog list: in mode 2 the first entry is the first lesson, otherwise the first
   * child of the first chapter. An empty or null list leaves the first ids unset.
   */
  private List<Course> genCourseModeList() {
    List<Course> list = new ArrayList<>();

    int courseMode = this.courseMode;
    if ("03".equals(courseDetailResult.getCourseType())) {
      courseMode = 2;
      this.courseMode = 1;
    }

    if (TextUtils.equals(courseType, "03")) {
      list = courseDetailResult.getTempMapList();
    } else {
      list = courseDetailResult.getCatalogList();
      if (courseMode == 2) {
        if (list != null && list.size() > 0) {
          firstMediaId = list.get(0).getFileCloud();
          firstPeriodId = list.get(0).getId() + "";
        }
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

    return list;
  }

  /**
   * Builds the outline adapter for the current mode and wires its clicks. Mode 1 gives a chapter
   * adapter that holds playable lessons for course type "00" and live items otherwise; mode 2
   * gives a flat lesson adapter. For "00" it then requests authorization for the resume lesson,
   * which only loads the player because isNowStartVideo is still false.
   */
  public void setCourseOutlineData() {
    List<Course> chapterModeList = genCourseModeList();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    if (courseMode == 1) {
      if (TextUtils.equals(courseType, "00")) {
        List<MultiItemEntity> recordList = generateChapterData(chapterModeList);
        courseOutlineChapterAdapter = new CourseOutlineChapterAdapter(recordList, false, false);
        // The per-row progress circles follow the same rule as the header ring: a logged-in user
        // and course type "00".
        if (LJXYGlobalVariables
            .getInstance()
            .getUser()
            .isLogin() && "00".equals(courseType)) {
          courseOutlineChapterAdapter.setShowCirProgress(true);
        } else {
          courseOutlineChapterAdapter.setShowCirProgress(false);
        }
        courseOutlineChapterAdapter
            .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only item type 1, a lesson, reacts; clicks on chapter headers are ignored.
                if (recordList.get(position).getItemType() == 1) {
                  //点击直接上报当前播放进度
                  saveUserCourseProgress();
                  // Saving before the ids below change files the report under the lesson being
                  // left.
                  RecordCourseLesson recordCourseLesson = (RecordCourseLesson) recordList
                      .get(position);
                  appbarlayout.setExpanded(true, true);
                  currentMediaId = recordCourseLesson.getFileCloud();
                  currentPeriodId = recordCourseLesson.getId();
                  // The clicked row is turned into a play index, so that playback continues from
                  // this lesson when the video ends.
                  currentPlayPosition = adapterPositon2PlayPositionMap.get(position);
                  startCurrentBaiduMediaIdVideo();
                  courseOutlineChapterAdapter.setCurrentCheckedPosition(position);
                  courseOutlineChapterAdapter.notifyDataSetChanged();
                  nice_video_player.closeDrawer();
                }
              }
            });

      } else {
        generateLiveMultiItemData(chapterModeList);
        courseOutlineChapterAdapter = new CourseOutlineChapterAdapter(liveMultiItemList, false,
            true);
        courseOutlineChapterAdapter
            .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Item type 0 is a live lesson header; anything else is a replay sub-item added by
                // liveRecordListObserver.
                if (liveMultiItemList.get(position).getItemType() == 0) {

                  CourseChapterItem courseChapterItem = (CourseChapterItem) adapter.getData()
                      .get(position);

                  // Status "01" or "02" opens the live player with this lesson's number and token,
                  // "04" only shows "live has expired", and "03" fetches replays.
                  if ("02".equals(courseChapterItem.liveStatus) || "01"
                      .equals(courseChapterItem.liveStatus)) {
                    courseOutlineChapterAdapter.setCurrentCheckedPosition(position);
                    courseOutlineChapterAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(MineCourseDetailActivity.this,
                        ZSHDPlayerActivity.class);
                    intent.putExtra("liveNumber", courseChapterItem.liveCourseNum);
                    intent.putExtra("liveToken", courseChapterItem.liveCourseToken);
                    intent.putExtra("isLiveType", true);
                    intent.putExtra("courseCover", courseCover);
                    startActivity(intent);

                  } else if ("04".equals(courseChapterItem.liveStatus)) {

                    IconToast.getToast().ToastShow(MineCourseDetailActivity.this, "直播已到期", -1,
                        R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                  } else if ("03".equals(courseChapterItem.liveStatus)) {
                    // cancelAll is called and the row is stored before the request, because
                    // liveRecordListObserver reads currentCheckedPosition when the list arrives.
                    courseVM.cancelAll();
                    currentCheckedPosition = position;
                    courseVM.getLivePlaybackList(courseChapterItem.liveCatalogId);
                  }
                } else {

                  // A replay opens the same player in replay mode with its id and password.
                  RecordCourseLesson recordCourseLesson = (RecordCourseLesson) adapter.getData()
                      .get(position);
                  courseOutlineChapterAdapter.setCurrentCheckedPosition(position);
                  courseOutlineChapterAdapter.notifyDataSetChanged();
                  Intent intent = new Intent(MineCourseDetailActivity.this,
                      ZSHDPlayerActivity.class);
                  intent.putExtra("vodLiveId", recordCourseLesson.getId());
                  intent.putExtra("vodPwd", recordCourseLesson.getPassword());
                  intent.putExtra("isLiveType", false);
                  startActivity(intent);
                }
              }
            });
      }

      rv_course_outline.setAdapter(courseOutlineChapterAdapter);

      if ("00".equals(courseType)) {
        if (courseMode == 1) {
          nice_video_player.setRecyclerAdapter(courseOutlineChapterAdapter);
        }
        if (courseMode == 2) {
          nice_video_player.setRecyclerAdapter(courseOutlineLessonAdapter);
        }
      }
      rv_course_outline.setLayoutManager(linearLayoutManager);

      // Expanding every chapter makes the adapter rows match the indices that generateChapterData
      // assigned.
      if ("00".equals(courseType)) {
        courseOutlineChapterAdapter.expandAll();
      }

    }

    // Mode 2 rows are lessons, so the click position is used directly as the play index.
    if (courseMode == 2) {
      genRecordVideoInfoListForLessonList(chapterModeList);
      courseOutlineLessonAdapter = new CourseOutlineLessonAdapter(R.layout.item_course_outline_lesson,
          chapterModeList);
      if (LJXYGlobalVariables
          .getInstance()
          .getUser()
          .isLogin() && "00".equals(courseType)) {
        courseOutlineLessonAdapter.setShowCirProgress(true);
      } else {
        courseOutlineLessonAdapter.setShowCirProgress(false);
      }
      rv_course_outline.setAdapter(courseOutlineLessonAdapter);
      if ("00".equals(courseType)) {
        nice_video_player.setRecyclerAdapter(courseOutlineLessonAdapter);
      }

      rv_course_outline.setLayoutManager(linearLayoutManager);
      courseOutlineLessonAdapter
          .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              //点击直接上报当前播放进度
              saveUserCourseProgress();
              Course item = chapterModeList.get(position);

              appbarlayout.setExpanded(true, true);
              currentMediaId = item.getFileCloud();
              currentPeriodId = item.getId() + "";
              currentPlayPosition = position;
              startCurrentBaiduMediaIdVideo();
              courseOutlineLessonAdapter.setCurrentCheckedPosition(position);
              courseOutlineLessonAdapter.notifyDataSetChanged();
              nice_video_player.closeDrawer();
            }
          });
    }

    if ("00".equals(courseType)) {
      //开始播放
      courseVM
          .getBaiduBceVideoPlayAuthInfo(
              currentMediaId,
              LJXYGlobalVariables.getInstance().getUser().getId(),
              currentPeriodId,
              courseId);
    }
  }

  /**
   * Moves to the next lesson in recordVideoInfoList, and does nothing in try-see mode. Past the
   * last lesson it shows a replay button; its click sets the index to -1 and calls this method
   * again, so the increment lands on lesson 0. Otherwise it loads that lesson's ids, requests
   * authorization and highlights its row.
   */
  private void startNextRecordLessonVideo() {
    if (nice_video_player.isTrySeeMode()) {
      return;
    }
    //播放完成之后立即上报播放进度
    saveUserCourseProgress();
    currentPlayPosition++;
    if (currentPlayPosition >= recordVideoInfoList.size()) {
      if (controller != null) {
        //播放完成。显示继续播放按钮
        controller.showReplayBtn(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            controller.hideReplayBtn();
            //重置到初始状态。即点击开始播放播放第一节
            currentPlayPosition = -1;
            startNextRecordLessonVideo();
          }
        });
      }

      return;
    }
    RecordVideoInfo recordVideoInfo = recordVideoInfoList.get(currentPlayPosition);
    currentMediaId = recordVideoInfo.getBaiduMediaId();
    currentPeriodId = recordVideoInfo.getPeriodId();
    // The stored row, not the play index, drives the highlight, since chapter rows include
    // headers.
    currentAdaperPosition = recordVideoInfo.getPosition();
    startCurrentBaiduMediaIdVideo();
    notifyAdaperDataSetChanged(currentAdaperPosition);
  }

  /**
   * Highlights the given row in whichever outline adapters exist; both adapters get the same
   * number.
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

  @Override
  protected int getRootView() {
    return R.layout.activity_mine_course_detail;
  }

  /**
   * Observes each result LiveData with this activity as owner, so callbacks arrive only while the
   * screen is started.
   */
  @Override
  protected void initViewModule() {
    courseVM = ViewModelProviders.of(this).get(CourseVM.class);
    courseVM.courseDetailResult.observe(this, courseDetailObserver);
    courseVM.baiduVideoInfoResult.observe(this, videoInfoObserver);
    courseVM.liveRecordListResult.observe(this, liveRecordListObserver);
    courseVM.userSaveCourseProgressResult.observe(this, userSaveCourseProgressObserver);
  }

  /**
   * Highlights currentAdaperPosition, which stays 0 when no saved lesson was found.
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
   * Switches to the expired view: it hides the player for course type "00", shows the tip, the
   * mask and the static cover, and replaces the outline click listeners with a "course has
   * expired, cannot continue" toast. It must run after the adapters are built, or there are no
   * listeners to replace.
   */
  private void setPastPeriodView() {
    if ("00".equals(courseType)) {
      if (nice_video_player != null) {
        nice_video_player.setAllVisibility(View.GONE);
      }
    }
    tv_gmxx_tip.setVisibility(View.VISIBLE);
    v_course_cover_mask.setVisibility(View.VISIBLE);
    iv_course_detail_cover.setVisibility(View.VISIBLE);
    GlideApp.with(this).asBitmap().load(courseCover).baseConfig()
        .into(iv_course_detail_cover);

    //禁用adapter点击事件
    if (courseOutlineChapterAdapter != null) {
      courseOutlineChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view,
            int position) {
          IconToast
              .getToast()
              .ToastShow(
                  MineCourseDetailActivity.this,
                  "课程已到期，无法继续学习",
                  -1,
                  R.layout.toast_icon_text,
                  R.id.iv_toast_alert,
                  R.id.tv_toast_alert);
        }
      });
    }

    if (courseOutlineLessonAdapter != null) {
      courseOutlineLessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view,
            int position) {
          IconToast
              .getToast()
              .ToastShow(
                  MineCourseDetailActivity.this,
                  "课程已到期，无法继续学习",
                  -1,
                  R.layout.toast_icon_text,
                  R.id.iv_toast_alert,
                  R.id.tv_toast_alert);
        }
      });
    }
  }

  /**
   * Sets up the toolbar, the collapsing layout and the app bar. The toolbar grows by the
   * status-bar height and is padded by it because the status bar is transparent. A one-shot layout
   * listener fixes the collapsing layout's minimum height to its first measured height.
   */
  private void initCoordinatorLayout() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
    layoutParams.height = layoutParams.height + ScreenUtil.getStatusBarHeight();
    toolbar.setLayoutParams(layoutParams);
    toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    collapsing = findViewById(R.id.collapsing);
    collapsing.setCollapsedTitleTextColor(Color.BLACK);
    collapsing.setExpandedTitleColor(Color.TRANSPARENT);
    collapsing.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            int collapsingHeight = collapsing.getHeight();
            collapsing.setMinimumHeight(collapsingHeight);
            collapsing.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
          }
        });
    appbarlayout = findViewById(R.id.appbarlayout);

    // The app-bar listener is added only for the intent's course type "00", which lastInit reads
    // before calling this method.
    if ("00".equals(courseType)) {
      appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout,
            State state, int verticalOffset) {
          if (controller != null) {
            // On reaching the idle state, the scroll lock is reapplied from the play state: locked
            // only while playing with the bar not last collapsed.
            if (state == State.IDLE) {
              if (controller.isDoPlaying()) {
                if (!isLastCollapsed) {
                  setCollapsingEnable(false);
                } else {
                  setCollapsingEnable(true);
                }
              } else {
                setCollapsingEnable(true);
              }
            }

            // Any state other than fully expanded counts as collapsed for the play-state handler,
            // and the back icon switches to match.
            if (state == State.EXPANDED) {
              isLastCollapsed = false;
              toolbar
                  .setNavigationIcon(R.drawable.ic_back_arrow_player);
            } else {
              isLastCollapsed = true;
              toolbar.setNavigationIcon(R.drawable.bg_back_arrow);
            }
          }

        }
      });
    }

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

  }

  /**
   * When enabled, the collapsing layout scrolls away and snaps; when disabled, SCROLL is dropped
   * so that it stays in place while the outline scrolls.
   */
  private void setCollapsingEnable(boolean enable) {
    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsing
        .getLayoutParams();
    if (enable)// 如果启用的是collapsingToolbar参与到滑动中
    {
      layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
          | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
          | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    } else { // 反之
      layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    }
    // The new flags apply only once the params are set back on the view.
    collapsing.setLayoutParams(layoutParams);
  }

  /**
   * Reads the course id, type and source page from the intent, then sets up the layout and, for
   * type "00", the player before any data arrives. Opening from CourseDetailActivity sets result
   * code 1 for that caller. The detail request waits until the login-token check succeeds.
   */
  @Override
  protected void lastInit() {
    super.lastInit();
    courseId = getIntent().getStringExtra("courseId");
    courseType = getIntent().getStringExtra("courseType");
    fromPage = getIntent().getStringExtra("fromPage");
    if ("CourseDetailActivity".equals(fromPage)) {
      setResult(1);
    }
    initCoordinatorLayout();
    if ("00".equals(courseType)) {
      initPlayer();
    }

    setOnCheckLoginTokenPastDueSuccessListener(new CheckLoginTokenSuccessListener() {
      @Override
      public void onCheckLoginTokenSuccess() {
        courseVM.getCourseDetail(
            courseId,
            LJXYGlobalVariables.getInstance().getUser().getId(),
            "1");
      }
    });

  }
}
