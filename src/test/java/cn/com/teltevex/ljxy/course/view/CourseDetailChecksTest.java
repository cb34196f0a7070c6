/*
 * Tests the refusals behind the course detail jobs. A guest is sent to login to buy, share or
 * favourite, and the request code is checked each time. Outline rows open nothing for a guest or
 * for a student who has not bought the course. A live course on air cannot be bought, and an ended
 * live lesson cannot be joined. A failed unfavourite keeps the mark and shows the server's
 * message. sentToLogin reads the last activity started for a result and checks both its target and
 * its request code.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.CatalogueSteps;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.login.view.LoginActivity;
import cn.com.teltevex.ljxy.common.widget.likeview.RxShineButton;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.teacherinfo.view.TeacherinfoActivity;
import stub.server.StandInServer;

/** The checks and error paths that the course detail, learning and teacher jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailChecksTest {

    /** Asserts that the last screen the activity opened is the login page, for this request code. */
    private static void sentToLogin(Activity from, int requestCode) {
        // Looks at the last activity started for a result; an earlier one that the test did not
        // check is not looked at.
        ShadowActivity.IntentForResult next = Jobs.lastStartedForResult(from);
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
    }

    @Test
    public void guestIsSentToLoginToBuyShareOrFavourite() throws Exception {
        MainActivity main = Jobs.startAsGuest();
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.PAID_COURSE_ID));
        detail.findViewById(R.id.tv_course_detail_enroll).performClick();
        // Enroll, buy and share all use request code 1; favourite uses 2.
        sentToLogin(detail, 1);
        detail.findViewById(R.id.tv_course_detail_gmxx).performClick();
        sentToLogin(detail, 1);
        // Idling lets work queued by the earlier clicks run before the share tap.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.iv_course_share).performClick();
        sentToLogin(detail, 1);
        detail.findViewById(R.id.ll_collect_root).performClick();
        sentToLogin(detail, 2);

        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_jsjs_ckzy).performClick();
        TeacherinfoActivity teacher = AppServer.follow(detail, TeacherinfoActivity.class);
        Jobs.teacherLoaded(teacher);
        teacher.findViewById(R.id.fl_collect_root).performClick();
        // The teacher screen's favourite uses request code 1111.
        sentToLogin(teacher, 1111);
        teacher.findViewById(R.id.teacher_head_share).performClick();
        // On the teacher screen, share is also sent to login, and no share panel is ever shown.
        AppServer.started(teacher, LoginActivity.class);
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void outlineAndEnrolBarRefuseWhatTheCourseDoesNotAllow() throws Exception {
        // Records every video source opened, so an empty list means nothing played.
        List<DataSource> opened = Jobs.videosLasting(120);
        MainActivity main = Jobs.startAsGuest();
        CourseDetailActivity paid = Jobs.loaded(Jobs.openRecommended(main, StandInServer.PAID_COURSE_ID));
        // A guest tapping the paid course's row 1 opens no video.
        CatalogueSteps.tapRow((RecyclerView) Jobs.fragment(paid, CourseOutlineFragment.class).getView()
                .findViewById(R.id.rv_course_outline), 1);
        Jobs.settle();
        assertTrue(opened.isEmpty());

        // a live course on air that the student has not bought: no buying, no lessons
        User student = AppServer.login("13900139003");
        CourseDetailActivity live = Jobs.loaded(Jobs.openRecommended(main, StandInServer.LIVE_COURSE_ID));
        live.findViewById(R.id.tv_course_detail_enroll).performClick();
        assertEquals("直播已经开始，无法购买本课程", AppServer.toast());
        RecyclerView lessons = Jobs.fragment(live, CourseOutlineFragment.class).getView().findViewById(R.id.rv_course_outline);
        JsonArray rows = AppServer.server("course/courseDetail?courseId=" + StandInServer.LIVE_COURSE_ID).getAsJsonObject("obj")
                .getAsJsonArray("tempMapList");
        // Finds the last row with liveStatus "02" (on air) and the last with "03" (ended),
        // defaulting to row 0. For statuses 03, 02, 01 this gives onAir 1 and ended 0. The result
        // is only right if the outline rows follow tempMapList's order.
        int onAir = 0;
        int ended = 0;
        for (int i = 0; i < rows.size(); i++) {
            String status = rows.get(i).getAsJsonObject().get("liveStatus").getAsString();
            onAir = "02".equals(status) ? i : onAir;
            ended = "03".equals(status) ? i : ended;
        }
        CatalogueSteps.tapRow(lessons, onAir);
        // The tap started nothing, and the server still shows the student as not enrolled, with
        // isAdd 0.
        assertNull(shadowOf(live).getNextStartedActivity());
        assertEquals(0, AppServer.server("course/courseDetail?courseId=" + StandInServer.LIVE_COURSE_ID + "&userId="
                + student.getId()).getAsJsonObject("obj").get("isAdd").getAsInt());

        // the buyer: an ended live lesson is not joined
        AppServer.login(StandInServer.SEED_PHONE);
        live = Jobs.loaded(Jobs.openRecommended(main, StandInServer.LIVE_COURSE_ID));
        lessons = Jobs.fragment(live, CourseOutlineFragment.class).getView().findViewById(R.id.rv_course_outline);
        CatalogueSteps.tapRow(lessons, ended);
        assertEquals("直播已结束", AppServer.toast());
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void failedUnfavouriteShowsTheServerMessageAndKeepsTheMark() throws Exception {
        MainActivity main = Jobs.startAsGuest();
        User student = AppServer.login(StandInServer.OTHER_PHONE);
        String mark = "courseId=" + StandInServer.PAID_COURSE_ID + "&userId=" + student.getId();
        // The favourite is saved on the server before the detail opens, so the detail loads with
        // the mark already checked.
        AppServer.server("ctCollectApp/saveCollect?" + mark);
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.PAID_COURSE_ID));
        RxShineButton collected = detail.findViewById(R.id.rsb_course_collect);
        assertTrue(collected.isChecked());

        // meanwhile unfavourited on another phone
        AppServer.server("ctCollectApp/deleteCourseOrTeacherCollect?" + mark);
        detail.findViewById(R.id.ll_collect_root).performClick();
        AppServer.awaitToast("未收藏");
        assertTrue(collected.isChecked());
    }
}
