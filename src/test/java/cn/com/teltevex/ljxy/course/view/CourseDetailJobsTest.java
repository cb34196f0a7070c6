/*
 * Tests the course detail screen for a guest and for a student. It checks the four tabs against
 * the server's course data and the folding of chapters in a chaptered outline. It also covers
 * login from the detail, opening the course from a link, enrolling in a free course, trying a paid
 * recorded course and calling customer service. Expected values are read from the server, and
 * videosLasting records which video sources are opened.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.view.baiduvod.NiceVideoPlayer;
import cn.com.teltevex.ljxy.hybrid.CourseEvaluationFragment;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import stub.server.StandInServer;

/** Jobs on the course detail: its tabs, enrolling in a free course, trying a paid one, calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailJobsTest {

    @Test
    public void detailShowsIntroOutlineEnrolledAndEvaluationsToGuestAndStudent() throws Exception {
        MainActivity main = Jobs.startAsGuest();
        String id = StandInServer.LIVE_COURSE_ID;
        CourseDetailActivity guest = Jobs.loaded(Jobs.openRecommended(main, id));
        // Collects every text in the window, so the check passes whichever view shows each tab
        // name.
        List<String> shown = AppServer.texts(guest.getWindow().getDecorView());
        for (String tab : new String[]{"课程详情", "教学大纲", "购买学员", "课程评价"}) {
            assertTrue(tab, shown.contains(tab));
        }
        // The server's course data is the source of the expected title, teacher, lesson count and
        // price.
        JsonObject course = AppServer.server("course/courseDetail?courseId=" + id).getAsJsonObject("obj");
        assertEquals(course.get("courseName").getAsString(), CatalogueSteps.text(guest, R.id.tv_course_intro_title));
        assertEquals("教师: " + course.get("teacherName").getAsString(), CatalogueSteps.text(guest, R.id.tv_course_intro_teacher));
        // The intro web view loads a page keyed by the course id.
        assertEquals("http://www.edu-portal.example/iosText?courseId=" + id,
                shadowOf((WebView) guest.findViewById(R.id.wv_course_intro)).getLastLoadedUrl());
        RecyclerView outline = Jobs.fragment(guest, CourseOutlineFragment.class).getView().findViewById(R.id.rv_course_outline);
        // The live course's outline is flat, so its row count equals tempMapList's size.
        assertEquals(course.getAsJsonArray("tempMapList").size(), outline.getAdapter().getItemCount());
        RecyclerView enrolled = Jobs.fragment(guest, CourseEnrollFragment.class).getView().findViewById(R.id.rv_course_enroll);
        // More than one enrolled user makes the list check mean something; awaitRows waits until
        // that many rows are bound.
        int users = AppServer.server("course/getEnrollUserList?courseId=" + id).get("total").getAsInt();
        assertTrue(users > 1);
        CatalogueSteps.awaitRows(enrolled, users);
        assertTrue(shadowOf(Jobs.web(Jobs.fragment(guest, CourseEvaluationFragment.class).getView())).getLastLoadedUrl()
                .contains("h5/courseEvaluation.html?courseId=" + id));
        // A guest sees the enroll label, not the start-learning one.
        assertEquals("立即报名", CatalogueSteps.text(guest, R.id.tv_course_detail_enroll));

        // a course in chapters: a tap on a chapter folds its lessons away, a second one shows them again
        CourseDetailActivity chapters = Jobs.loaded(Jobs.openRecommended(main, StandInServer.PAID_COURSE_ID));
        outline = Jobs.fragment(chapters, CourseOutlineFragment.class).getView().findViewById(R.id.rv_course_outline);
        JsonArray parts = AppServer.server("course/courseDetail?courseId=" + StandInServer.PAID_COURSE_ID)
                .getAsJsonObject("obj").getAsJsonArray("catalogList");
        // The row count is the chapters plus all their lessons. For example, two chapters with 3
        // and 4 lessons give 2 + 3 + 4 = 9 rows. first is the lesson count of chapter 0.
        int rows = parts.size();
        for (JsonElement part : parts) {
            rows += part.getAsJsonObject().getAsJsonArray("childCourseCatalog").size();
        }
        int first = parts.get(0).getAsJsonObject().getAsJsonArray("childCourseCatalog").size();
        CatalogueSteps.awaitRows(outline, rows);
        assertEquals(rows, outline.getAdapter().getItemCount());
        // Folding chapter 0 removes its lessons, so the count drops by first and row 1 becomes the
        // next chapter. A second tap restores the count, and row 1 is again a lesson.
        CatalogueSteps.tapRow(outline, 0);
        assertEquals(rows - first, outline.getAdapter().getItemCount());
        assertEquals(CourseOutlineChapterAdapter.TYPE_LEVEL_0, outline.getAdapter().getItemViewType(1));
        CatalogueSteps.tapRow(outline, 0);
        assertEquals(rows, outline.getAdapter().getItemCount());
        assertEquals(CourseOutlineChapterAdapter.TYPE_RECORD_COURSE_LESSON, outline.getAdapter().getItemViewType(1));

        // the guest logs in from the detail: it reloads and the 购买学员 tab still lists the enrolled users
        guest.findViewById(R.id.tv_course_detail_enroll).performClick();
        Jobs.loginOnScreen(guest, StandInServer.SEED_PHONE);
        Jobs.untilShown(guest, "开始学习");
        CatalogueSteps.awaitRows((RecyclerView) Jobs.fragment(guest, CourseEnrollFragment.class).getView().findViewById(R.id.rv_course_enroll), users);

        AppServer.login(StandInServer.SEED_PHONE);
        CourseDetailActivity student = Jobs.loaded(Jobs.openRecommended(main, id));
        assertEquals("开始学习", CatalogueSteps.text(student, R.id.tv_course_detail_enroll));
        // A student who owns the live course also sees the live start view.
        assertEquals(View.VISIBLE, student.findViewById(R.id.live_center_start).getVisibility());

        // the course's link from a web page, resolved and started as the system does
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ljxy://course?courseId=" + id)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest's intent filter for the link,
        // as the system would.
        assertEquals(CourseDetailActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        CourseDetailActivity linked = Jobs.loaded(Robolectric.buildActivity(CourseDetailActivity.class, link).setup().get());
        assertEquals(course.get("courseName").getAsString(), CatalogueSteps.text(linked, R.id.tv_course_intro_title));
        // The detail opened from the link shows the same title, price and outline as the one
        // opened in the app.
        assertEquals(CatalogueSteps.text(student, R.id.tv_course_intro_price), CatalogueSteps.text(linked, R.id.tv_course_intro_price));
        assertEquals(course.getAsJsonArray("tempMapList").size(), ((RecyclerView) Jobs.fragment(linked, CourseOutlineFragment.class)
                .getView().findViewById(R.id.rv_course_outline)).getAdapter().getItemCount());
    }

    @Test
    public void enrollingInFreeCourseShowsItEnrolledAndInMyCourses() throws Exception {
        MainActivity main = Jobs.startAsGuest();
        // This student has not enrolled, so the free course starts at the enroll label.
        User student = AppServer.login("13900139003");
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.FREE_COURSE_ID));
        assertEquals("立即报名", CatalogueSteps.text(detail, R.id.tv_course_detail_enroll));

        detail.findViewById(R.id.tv_course_detail_enroll).performClick();
        AppServer.awaitToast("报名成功");
        assertEquals("开始学习", CatalogueSteps.text(detail, R.id.tv_course_detail_enroll));
        // The server marks the student as enrolled, with isAdd 1.
        assertEquals(1, AppServer.server("course/courseDetail?courseId=" + StandInServer.FREE_COURSE_ID + "&userId="
                + student.getId()).getAsJsonObject("obj").get("isAdd").getAsInt());
        boolean mine = false;
        for (JsonElement row : AppServer.server("course/userBuyCourseList?userId=" + student.getId()).getAsJsonArray("rows")) {
            // Any row whose id matches sets mine; the loop does not stop early.
            mine |= StandInServer.FREE_COURSE_ID.equals(row.getAsJsonObject().get("id").getAsString());
        }
        assertTrue(mine);
    }

    @Test
    public void tryingPaidRecordedCoursePlaysItsFirstLessonOnce() throws Exception {
        // Each video opened lasts 120 seconds, which lets the test run the trial to its end.
        List<DataSource> opened = Jobs.videosLasting(120);
        MainActivity main = Jobs.startAsGuest();
        final CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.PAID_COURSE_ID));
        assertEquals("立即试看", CatalogueSteps.text(detail, R.id.tv_try_see));

        // Try-see must not overlap the buy bar; the tap is then sent as a down and an up at
        // try-see's centre. Because the tap goes through the decor view, it reaches whichever view
        // is on top at that point, not try-see directly.
        Rect trySee = new Rect(), buy = new Rect();
        assertTrue(detail.findViewById(R.id.tv_try_see).getGlobalVisibleRect(trySee));
        assertTrue(detail.findViewById(R.id.ll_course_detail_gmxx).getGlobalVisibleRect(buy));
        assertFalse(trySee + " " + buy, Rect.intersects(trySee, buy));
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, trySee.exactCenterX(), trySee.exactCenterY(), 0));
        }
        Jobs.untilPlaying((NiceVideoPlayer) detail.findViewById(R.id.nice_video_player));
        // The first lesson of the first chapter's fileCloud is the video the trial must open.
        String first = AppServer.server("course/courseDetail?courseId=" + StandInServer.PAID_COURSE_ID).getAsJsonObject("obj")
                .getAsJsonArray("catalogList").get(0).getAsJsonObject().getAsJsonArray("childCourseCatalog").get(0)
                .getAsJsonObject().get("fileCloud").getAsString();
        assertEquals(Jobs.video(first), opened.get(0));

        // Moving 121 seconds past a 120-second video lets the trial end.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.tv_try_see).getVisibility() == View.VISIBLE;
            }
        });
        // After the trial, try-see asks for a replay and the buy bar shows again. Only one source
        // was ever opened, so the video did not restart by itself.
        assertEquals("重新试看", CatalogueSteps.text(detail, R.id.tv_try_see));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_course_detail_gmxx).getVisibility());
        assertEquals(1, opened.size());
    }

    @Test
    public void callingCustomerServiceOpensTheDialer() throws Exception {
        MainActivity main = Jobs.startAsGuest();
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.PAID_COURSE_ID));
        detail.findViewById(R.id.ll_course_detail_contact).performClick();
        // The dialog that the contact button opens shows the service number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppServer.texts(dialog.getWindow().getDecorView()).contains("010-55550123"));

        CatalogueSteps.tapText(dialog.getWindow().getDecorView(), "呼叫");
        // Tapping call opens the dialer with a tel: URI for the shown number; it does not start a
        // call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550123", dial.getDataString());
    }
}
