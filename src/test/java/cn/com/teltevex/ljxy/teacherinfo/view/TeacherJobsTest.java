/*
 * Exercises the teacher page and the short video dialog under Robolectric, reading expected names,
 * counts and ids from the server's own answers through AppServer.server, so the assertions follow
 * the seeded data. The first test plays a company video from the home page, lets it run past its
 * end and replays it. The second walks the teacher page's profile, album, video, course tabs, web
 * tabs and deep link, and the third hands an open page a second teacher's link. The list from
 * Jobs.videosLasting records each video the player opens; the tests use it to check which video
 * played and how many times. playingDialog is the shared wait for a dialog whose player has
 * started.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.photoview.PhotoPreviewActivity;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.Jobs;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.hybrid.TeacherDynamicFragment;
import cn.com.teltevex.ljxy.hybrid.TeacherEvaluationFragment;
import stub.server.StandInServer;

/** A teacher's page with its tabs, and the short video dialog of a teacher or a company. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    /** The dialog that shows now, once its video plays. */
    private static Dialog playingDialog() throws Exception {
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The condition also requires the player view, so a dialog that shows but holds no
                // video does not end the wait.
                return d != null && d.isShowing() && d.findViewById(R.id.nvp_teacher_video) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returning only once the video plays lets callers assert on the opened sources and on
        // time passing.
        Jobs.untilPlaying((NiceVideoPlayer) dialog.findViewById(R.id.nvp_teacher_video));
        return dialog;
    }

    @Test
    public void companyVideoPlaysInTheDialogReplaysAndCloses() throws Exception {
        List<DataSource> opened = Jobs.videosLasting(240);
        final MainActivity main = Jobs.startAsGuest();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the home page has attached the second company's play listener.
                return main.findViewById(R.id.iv_mqzp_toplay2).hasOnClickListeners();
            }
        });
        // Row 1, the second company, is the one the second play button is expected to open; the
        // title and video checks below confirm the match.
        JsonObject company = AppServer.server("recruitApp/getHotRecruitList").getAsJsonArray("rows").get(1).getAsJsonObject();
        main.findViewById(R.id.iv_mqzp_toplay2).performClick();
        Dialog dialog = playingDialog();
        assertEquals(company.get("companyName").getAsString(), ((TextView) dialog.findViewById(R.id.tv_title_video_name)).getText().toString());
        // The first source the player opened is that company's video.
        assertEquals(Jobs.video(company.get("companyVedioId").getAsString()), opened.get(0));

        // The videos last 240 seconds, so running the main looper for 241 seconds takes playback
        // one second past the end, where 重新播放 is then looked for.
        ShadowLooper.idleMainLooper(241, TimeUnit.SECONDS);
        // 重新播放 stands on its own in the middle of the player
        TextView replay = CatalogueSteps.findText(dialog.getWindow().getDecorView(), "重新播放");
        View controller = (View) replay.getParent();
        // Replay must be laid out, with a width between zero and half of its parent's width.
        assertTrue(replay.getWidth() > 0 && replay.getWidth() < controller.getWidth() / 2);
        // Centred within one pixel, which allows for integer rounding: a 1080-pixel controller and
        // a 201-pixel label give 879 / 2 = 439, and a left of 438 to 440 passes.
        assertEquals((controller.getWidth() - replay.getWidth()) / 2, replay.getLeft(), 1);
        assertEquals((controller.getHeight() - replay.getHeight()) / 2, replay.getTop(), 1);
        AppServer.tap(replay);
        // Replaying opens the source again, so the list grows to two entries.
        assertEquals(2, opened.size());
        dialog.findViewById(R.id.iv_back_video).performClick();
        // The back arrow closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void teacherPageShowsProfileVideoCoursesAlbumEvaluationsAndDynamics() throws Exception {
        List<DataSource> opened = Jobs.videosLasting(180);
        MainActivity main = Jobs.startAsGuest();
        // Opens a paid course from the recommendations and waits until its detail has loaded, so
        // it can lead to its teacher.
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.PAID_COURSE_ID));
        detail.findViewById(R.id.tv_jsjs_ckzy).performClick();
        final TeacherinfoActivity page = AppServer.follow(detail, TeacherinfoActivity.class);
        String id = StandInServer.TEACHER_ID;
        // The teacher's first-page answer is the source of the expected values below.
        JsonObject teacher = AppServer.server("teacherApp/getTeacherFirstPage?teacherId=" + id).getAsJsonObject("obj");
        Jobs.untilShown(page, teacher.get("personName").getAsString() + "主页");
        assertEquals(teacher.get("teachAgeValue").getAsString() + "教龄", CatalogueSteps.text(page, R.id.teacher_main_age));
        assertEquals(teacher.get("userTotal").getAsString() + "学生", CatalogueSteps.text(page, R.id.teacher_main_stunum));

        // the first tab: work experience, hot courses, the video and the album
        JsonObject exp = teacher.getAsJsonArray("gwjlList").get(0).getAsJsonObject();
        Jobs.untilShown(page, exp.get("experienceIntro").getAsString());
        // Rewrites the server's date as the page shows it: 2015-03-01 becomes 2015年03月01日, with
        // the digits kept as they are.
        Jobs.untilShown(page, exp.get("startDate").getAsString().replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日"));
        // The hot-course list must show as many rows as the server returns for this teacher's four
        // hot courses.
        CatalogueSteps.awaitRows((RecyclerView) page.findViewById(R.id.rv_goodclass), AppServer.server(
                "course/getCourseList?page=1&rows=4&isHot=1&teacherId=" + id).getAsJsonArray("rows").size());
        RecyclerView album = page.findViewById(R.id.rv_teacherinfo_imgs);
        JsonArray photos = AppServer.server("teacherApp/getEnclosureList?type=2&page=1&rows=100&teacherId=" + id).getAsJsonArray("rows");
        CatalogueSteps.awaitRows(album, photos.size());
        // Row 1 is the second photo, and the preview counts from 1, so it shows 2/N.
        CatalogueSteps.tapRow(album, 1);
        assertEquals("2/" + photos.size(), CatalogueSteps.text(AppServer.follow(page, PhotoPreviewActivity.class), R.id.tv_photo_index));
        page.findViewById(R.id.iv_teacher_video_toplay).performClick();
        Dialog video = playingDialog();
        // The album preview opened no video, so the teacher's intro video is the first source.
        assertEquals(Jobs.video(teacher.getAsJsonObject("videoObj").get("baiduCloudId").getAsString()), opened.get(0));
        video.findViewById(R.id.iv_back_video).performClick();

        // the course tabs: all, live and recorded courses of the teacher
        for (Fragment f : Jobs.fragment(page, TeacherClassFragment.class).getChildFragmentManager().getFragments()) {
            // A null coursetype marks the tab of all courses, so no courseType is sent; each tab
            // must show as many rows as the server returns for its first page of ten.
            String type = f.getArguments().getString("coursetype");
            int rows = AppServer.server("course/getCourseList?page=1&rows=10&teacherId=" + id
                    + (type == null ? "" : "&courseType=" + type)).getAsJsonArray("rows").size();
            CatalogueSteps.awaitRows((RecyclerView) f.getView().findViewById(R.id.rv_teacher_course_list), rows);
        }

        // the evaluations and dynamics tabs: web pages; the dynamics page hands a tapped photo or video to the app
        assertTrue(shadowOf(Jobs.web(Jobs.fragment(page, TeacherEvaluationFragment.class).getView())).getLastLoadedUrl()
                .contains("h5/teacherEvaluation.html?teacherId=" + id));
        TeacherDynamicFragment dynamics = Jobs.fragment(page, TeacherDynamicFragment.class);
        page.findViewById(R.id.textView59).performClick();
        // textView59 selects page 3, the fourth page, of the teacher's pager.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.vp_teacher_main_viewpager)).getCurrentItem());
        assertTrue(shadowOf(Jobs.web(dynamics.getView())).getLastLoadedUrl().endsWith("teacherId=" + id + "&tab=jsxc"));
        TeacherDynamicFragment.TeacherDynamicInterface bridge = (TeacherDynamicFragment.TeacherDynamicInterface)
                shadowOf(Jobs.web(dynamics.getView())).getJavascriptInterface("android");
        // Calls the bridge that the dynamics page registers under the name android, as its script
        // would; index 2 counts from zero here, so the preview shows 3/N.
        bridge.showTeacherPhoto("{\"index\":2,\"teacherInfoList\":" + photos + "}");
        // Runs the queued main-thread work before the preview is looked for.
        ShadowLooper.idleMainLooper();
        assertEquals("3/" + photos.size(), CatalogueSteps.text(AppServer.follow(page, PhotoPreviewActivity.class), R.id.tv_photo_index));
        page.findViewById(R.id.textView63).performClick();
        // textView63 points the dynamics page at its jssp tab.
        assertTrue(shadowOf(Jobs.web(dynamics.getView())).getLastLoadedUrl().endsWith("teacherId=" + id + "&tab=jssp"));
        JsonObject videoObj = teacher.getAsJsonObject("videoObj");
        // The JSON is built from the teacher's videoObj, so the dialog's title must be that
        // video's name.
        bridge.playTeacherVideo("{\"coverUrl\":\"" + videoObj.get("picUrl").getAsString() + "\",\"vedioId\":\""
                + videoObj.get("baiduCloudId").getAsString() + "\",\"videoName\":\"" + videoObj.get("name").getAsString() + "\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(videoObj.get("name").getAsString(), ((TextView) playingDialog().findViewById(R.id.tv_title_video_name)).getText().toString());

        // the teacher's link from a web page, resolved and started as the system does
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ljxy://teacher?teacherId=" + id)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(TeacherinfoActivity.class.getName(), page.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Built from the link alone, the page must take the teacher id from the link's query and
        // show the same teacher.
        TeacherinfoActivity linked = Robolectric.buildActivity(TeacherinfoActivity.class, link).setup().get();
        Jobs.untilShown(linked, teacher.get("personName").getAsString() + "主页");
        assertEquals(teacher.get("userTotal").getAsString() + "学生", CatalogueSteps.text(linked, R.id.teacher_main_stunum));
    }

    /** A page handed another teacher's link makes its tabs again, for that teacher. */
    @Test
    public void reusedPageMakesItsTabsForTheNewTeacher() throws Exception {
        Jobs.startAsGuest();
        // This page gets the teacher id as an extra rather than from a link.
        ActivityController<TeacherinfoActivity> controller = Robolectric.buildActivity(TeacherinfoActivity.class,
                new Intent().putExtra("teacherId", StandInServer.TEACHER_IDS[0])).setup();
        TeacherinfoActivity page = controller.get();
        Jobs.untilShown(page, teacherName(StandInServer.TEACHER_IDS[0]) + "主页");
        String other = StandInServer.TEACHER_IDS[1];
        // newIntent hands the running page a link for the second teacher instead of starting a new
        // page.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ljxy://teacher?teacherId=" + other)));
        Jobs.untilShown(page, teacherName(other) + "主页");
        // Lets the rebuilt tabs load before the evaluation tab's URL is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(Jobs.web(Jobs.fragment(page, TeacherEvaluationFragment.class).getView())).getLastLoadedUrl()
                .contains("teacherId=" + other));
    }

    private static String teacherName(String id) throws Exception {
        // Reads the name from the teacher's first-page answer, the same value the title is built
        // from.
        return AppServer.server("teacherApp/getTeacherFirstPage?teacherId=" + id).getAsJsonObject("obj").get("personName").getAsString();
    }
}
