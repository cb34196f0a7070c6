/*
 * Plays a bought course's lessons and joins live lessons through the app's screens, then checks
 * what the server recorded. The recorded test reads the last-viewed lesson and its resume point
 * from the server. It plays that lesson in the my-course screen and lets simulated time run it
 * out, so that the next lesson opens. It then plays another lesson from the course detail's
 * outline and reads back the progress saved on each exit. The live test enters ZSHDPlayerActivity
 * from three places and checks the extras each one passes and the text the room shows.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.course.view.zshdlive.ZSHDPlayerActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import stub.server.StandInServer;

/** Learning jobs: recorded lessons in both players, and live lessons and playbacks through the Gensee stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest {

    /**
     * Scans the lessons for a matching "id" and throws instead of returning -1, so a missing
     * lesson fails the test at once rather than becoming a bad index later.
     */
    private static int indexOf(JsonArray lessons, String id) {
        for (int i = 0; i < lessons.size(); i++) {
            if (id.equals(lessons.get(i).getAsJsonObject().get("id").getAsString())) {
                return i;
            }
        }
        throw new AssertionError("no lesson " + id);
    }

    /**
     * Reads one field of the i-th lesson as a string; a missing field yields null from Gson, which
     * fails on getAsString.
     */
    private static String lesson(JsonArray lessons, int i, String field) {
        return lessons.get(i).getAsJsonObject().get(field).getAsString();
    }

    /** The course as the server holds it, once its last lesson is the given one. */
    private static JsonObject lastLesson(final String course, final String id) throws Exception {
        // Progress is saved only after a screen is left, so this polls until lastViewLessionId
        // matches and then fetches the course again, so the returned JSON reflects the saved
        // state.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return id.equals(AppServer.server(course).getAsJsonObject("obj").get("lastViewLessionId").getAsString());
            }
        });
        return AppServer.server(course).getAsJsonObject("obj");
    }

    @Test
    public void recordedLessonsResumeGoOnToTheNextAndSaveProgress() throws Exception {
        // Records each video source the player opens, in order; the 600-second length drives the
        // idle arithmetic below.
        final List<DataSource> opened = Jobs.videosLasting(600);
        MainActivity main = Jobs.startAsGuest();
        User me = AppServer.login(StandInServer.SEED_PHONE);
        String course = "course/courseDetail?courseId=" + StandInServer.BOUGHT_COURSE_ID + "&userId=" + me.getId();
        JsonObject before = AppServer.server(course).getAsJsonObject("obj");
        JsonArray lessons = before.getAsJsonArray("catalogList");
        // The test later plays last + 1, so the seed course must have a lesson after the
        // last-viewed one.
        int last = indexOf(lessons, before.get("lastViewLessionId").getAsString());
        // lessionSign is the resume point in seconds; the position check below scales it by 1000
        // to milliseconds.
        int resume = AppServer.server("baidubceVOD/getDmBaiduBceVideoPlayInfo?mediaId=" + lesson(lessons, last, "fileCloud")
                + "&userId=" + me.getId() + "&periodId=" + lesson(lessons, last, "id") + "&courseId="
                + StandInServer.BOUGHT_COURSE_ID).getAsJsonObject("obj").get("lessionSign").getAsInt();

        // my course detail, from the course detail's "continue": the last lesson resumes, then the next one follows
        ActivityController<CourseDetailActivity> shown = Jobs.recommended(main, StandInServer.BOUGHT_COURSE_ID);
        CourseDetailActivity detail = Jobs.loaded(shown.get());
        detail.findViewById(R.id.tv_course_detail_enroll).performClick();
        ActivityController<MineCourseDetailActivity> mine = AppServer.following(detail, MineCourseDetailActivity.class);
        // Waits for the last-learned label to name this lesson before reading the player's video
        // info.
        Jobs.untilShown(mine.get(), "最近学到: " + lesson(lessons, last, "catalogName"));
        Jobs.untilVideoInfo(mine.get(), lesson(lessons, last, "fileCloud"));
        NiceVideoPlayer player = mine.get().findViewById(R.id.nice_video_player);
        Jobs.centerStart(player).performClick();
        Jobs.untilPlaying(player);
        assertEquals(Jobs.video(lesson(lessons, last, "fileCloud")), opened.get(0));
        // The player must start at the resume point within two seconds; for example, resume 120
        // accepts 120000 to 121999 ms.
        assertTrue(player.getCurrentPosition() >= resume * 1000L && player.getCurrentPosition() < resume * 1000L + 2000);

        // Runs out the rest of the video, 600 - resume seconds (480 for resume 120), so that
        // playback moves on to the next lesson.
        ShadowLooper.idleMainLooper(600 - resume, TimeUnit.SECONDS);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return opened.size() == 2;
            }
        });
        assertEquals(Jobs.video(lesson(lessons, last + 1, "fileCloud")), opened.get(1));
        // Sixty seconds of a 600-second video is ten percent, which is the progress expected for
        // the next lesson below.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Jobs.leave(mine);
        JsonObject after = lastLesson(course, lesson(lessons, last + 1, "id"));
        // The lesson played to its end saves as fully watched.
        assertEquals(100, after.getAsJsonArray("catalogList").get(last).getAsJsonObject().get("studyProgress").getAsInt());
        assertEquals(10, after.getAsJsonArray("catalogList").get(last + 1).getAsJsonObject().get("studyProgress").getAsInt());

        // the course detail's own player: a lesson tapped in the outline plays, and leaving saves where it stopped
        shadowOf(detail).receiveResult(new Intent(detail, MineCourseDetailActivity.class), 1, null);
        // Once the detail receives the my-course screen's result, it must show the next lesson as
        // last learned.
        Jobs.untilShown(detail, "最近学到: " + lesson(lessons, last + 1, "catalogName"));
        Jobs.untilVideoInfo(detail, lesson(lessons, last + 1, "fileCloud"));
        RecyclerView outline = Jobs.fragment(detail, CourseOutlineFragment.class).getView().findViewById(R.id.rv_course_outline);
        // Tapping row other assumes that the outline has one row per lesson, in catalogList order.
        final int other = lessons.size() - 1;
        CatalogueSteps.tapRow(outline, other);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return opened.size() == 3;
            }
        });
        assertEquals(Jobs.video(lesson(lessons, other, "fileCloud")), opened.get(2));
        // Thirty seconds of 600 is five percent, the progress asserted after leaving.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Leaving the detail screen triggers the save that lastLesson waits for.
        Jobs.leave(shown);
        after = lastLesson(course, lesson(lessons, other, "id"));
        assertEquals(5, after.getAsJsonArray("catalogList").get(other).getAsJsonObject().get("studyProgress").getAsInt());
    }

    @Test
    public void liveLessonsAndPlaybacksOpenTheLiveRoom() throws Exception {
        // Logs in after the guest start, so the course lookups below carry the user's id.
        MainActivity main = Jobs.startAsGuest();
        User me = AppServer.login(StandInServer.SEED_PHONE);

        // the home tab's live recruitment card
        final View homeLive = main.findViewById(R.id.iv_mqzp_toplay1);
        // The card has no click listener until the home data has loaded, so clicking earlier would
        // do nothing.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return homeLive.hasOnClickListeners();
            }
        });
        homeLive.performClick();
        ZSHDPlayerActivity room = AppServer.follow(main, ZSHDPlayerActivity.class);
        // The card is expected to pass the first hot recruit row's liveCourseNumber as liveNumber.
        JsonObject company = AppServer.server("recruitApp/getHotRecruitList").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals(company.get("liveCourseNumber").getAsString(), room.getIntent().getStringExtra("liveNumber"));
        Jobs.untilShown(room, "直播间连接失败，请稍后重试");
        // A live room keeps the users tab visible; the playback at the end expects it gone.
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_zshd_tab_users).getVisibility());

        // the course detail's "start learning" joins the next live lesson
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.LIVE_COURSE_ID));
        detail.findViewById(R.id.tv_course_detail_enroll).performClick();
        room = AppServer.follow(detail, ZSHDPlayerActivity.class);
        JsonObject course = AppServer.server("course/courseDetail?courseId=" + StandInServer.LIVE_COURSE_ID + "&userId="
                + me.getId()).getAsJsonObject("obj");
        assertEquals(course.getAsJsonObject("nextLive").get("liveCourseNumber").getAsString(),
                room.getIntent().getStringExtra("liveNumber"));
        Jobs.untilShown(room, "直播间连接失败，请稍后重试");

        // my course detail (as my course list opens it): the lesson on air, then an ended lesson's playbacks
        MineCourseDetailActivity mine = Robolectric.buildActivity(MineCourseDetailActivity.class, new Intent()
                .putExtra("courseId", StandInServer.LIVE_COURSE_ID).putExtra("courseType", "03")).setup().get();
        RecyclerView chapters = mine.findViewById(R.id.rv_course_outline);
        JsonArray lessons = course.getAsJsonArray("tempMapList");
        CatalogueSteps.awaitRows(chapters, lessons.size());
        int onAir = -1;
        int ended = -1;
        // onAir ends as the last lesson whose liveStatus is "02", and ended as the first whose
        // status is "03"; both stay -1 when no lesson matches.
        for (int i = 0; i < lessons.size(); i++) {
            String status = lesson(lessons, i, "liveStatus");
            onAir = "02".equals(status) ? i : onAir;
            ended = "03".equals(status) && ended < 0 ? i : ended;
        }
        CatalogueSteps.tapRow(chapters, onAir);
        room = AppServer.follow(mine, ZSHDPlayerActivity.class);
        assertEquals(lesson(lessons, onAir, "liveCourseNumber"), room.getIntent().getStringExtra("liveNumber"));

        JsonArray playbacks = AppServer.server("course/livePlaybackList?liveCatalogId=" + lesson(lessons, ended, "id"))
                .getAsJsonArray("rows");
        // At least two playbacks are needed, because the test opens the second one.
        assertTrue(playbacks.size() > 1);
        CatalogueSteps.tapRow(chapters, ended);
        // Tapping the lesson expands its playbacks as extra rows, so the row count grows by
        // playbacks.size().
        CatalogueSteps.awaitRows(chapters, lessons.size() + playbacks.size());
        // With the playback rows placed right under the lesson, ended + 1 is the first playback
        // and ended + 2 the second, which is why playback index 1 is expected.
        CatalogueSteps.tapRow(chapters, ended + 2);
        room = AppServer.follow(mine, ZSHDPlayerActivity.class);
        assertEquals(lesson(playbacks, 1, "id"), room.getIntent().getStringExtra("vodLiveId"));
        Jobs.untilShown(room, "回放加载失败，请稍后重试");
        assertEquals(View.GONE, room.findViewById(R.id.tv_zshd_tab_users).getVisibility());
    }
}
