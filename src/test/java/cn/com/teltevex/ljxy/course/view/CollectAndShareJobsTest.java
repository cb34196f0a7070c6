/*
 * Tests favouriting a course and a teacher, and sharing both through the share panel. A guest's
 * first favourite tap is sent to login, and the test checks that this tap saves nothing. After
 * that each tap toggles the mark. The favourite helper checks every change against the server's
 * list for the current global user. Sharing is driven through the PopupWindow that the share
 * button opens. After a share or a cancel, the window's dimming is checked to be undone.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.widget.likeview.RxShineButton;
import cn.com.teltevex.ljxy.teacherinfo.view.TeacherinfoActivity;
import stub.server.StandInServer;

/** Favouriting a course and a teacher (login needed), and sharing them through the share panel. */
@RunWith(RobolectricTestRunner.class)
public class CollectAndShareJobsTest {

    /** Whether the server's favourites list (courses or teachers) holds this id. */
    private static boolean favourite(String list, String field, String id) throws Exception {
        // Needs a logged-in user: the list is fetched for the global user's id.
        String user = LJXYGlobalVariables.getInstance().getUser().getId();
        // Only page 1 with 100 rows is fetched, so an id beyond the first 100 favourites is
        // reported as absent. The helper returns true at the first row whose field equals the id.
        for (JsonElement row : AppServer.server("ctCollectApp/" + list + "?page=1&rows=100&userId=" + user).getAsJsonArray("rows")) {
            if (id.equals(row.getAsJsonObject().get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static PopupWindow sharePanel() {
        // The panel is the most recent PopupWindow the application has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void favouritingNeedsLoginThenTheListsHoldCourseAndTeacherUntilUnfavourited() throws Exception {
        // The test starts as a guest and only logs in when the favourite tap asks for it.
        MainActivity main = Jobs.startAsGuest();
        String course = StandInServer.BOUGHT_COURSE_ID;
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, course));
        detail.findViewById(R.id.ll_collect_root).performClick();
        Jobs.loginOnScreen(detail, StandInServer.OTHER_PHONE);
        Jobs.settle();
        // The tap made as a guest is not replayed after login, so the course is still not a
        // favourite.
        assertFalse(favourite("courseCollectList", "courseId", course));

        // Each tap now toggles the mark; the toast, the button state and the server list are all
        // checked each time.
        detail.findViewById(R.id.ll_collect_root).performClick();
        AppServer.awaitToast("收藏成功");
        assertTrue(((RxShineButton) detail.findViewById(R.id.rsb_course_collect)).isChecked());
        assertTrue(favourite("courseCollectList", "courseId", course));
        detail.findViewById(R.id.ll_collect_root).performClick();
        AppServer.awaitToast("取消收藏!");
        assertFalse(((RxShineButton) detail.findViewById(R.id.rsb_course_collect)).isChecked());
        assertFalse(favourite("courseCollectList", "courseId", course));

        detail.findViewById(R.id.tv_jsjs_ckzy).performClick();
        TeacherinfoActivity teacher = AppServer.follow(detail, TeacherinfoActivity.class);
        // The teacher's id comes from the intent the detail sent, so the server list can be
        // checked for it.
        String teacherId = teacher.getIntent().getStringExtra("teacherId");
        Jobs.teacherLoaded(teacher);
        teacher.findViewById(R.id.fl_collect_root).performClick();
        AppServer.awaitToast("收藏成功");
        assertTrue(favourite("teacherCollect", "teacherId", teacherId));
        teacher.findViewById(R.id.fl_collect_root).performClick();
        AppServer.awaitToast("取消收藏!");
        assertFalse(favourite("teacherCollect", "teacherId", teacherId));
    }

    @Test
    public void sharingCourseAndTeacherGoesThroughTheSharePanel() throws Exception {
        MainActivity main = Jobs.startAsGuest();
        // Logged in before the detail opens, so the share button shows the panel instead of the
        // login screen.
        AppServer.login(StandInServer.SEED_PHONE);
        CourseDetailActivity detail = Jobs.loaded(Jobs.openRecommended(main, StandInServer.LIVE_COURSE_ID));
        detail.findViewById(R.id.iv_course_share).performClick();
        PopupWindow panel = sharePanel();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.share_wechat).performClick();
        // Choosing a target closes the panel at once; the success toast follows.
        assertFalse(panel.isShowing());
        AppServer.awaitToast("分享成功");
        // An alpha of exactly 1 shows the window's dimming was undone when the panel closed.
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0f);

        detail.findViewById(R.id.tv_jsjs_ckzy).performClick();
        Activity teacher = AppServer.follow(detail, TeacherinfoActivity.class);
        Jobs.teacherLoaded(teacher);
        teacher.findViewById(R.id.teacher_head_share).performClick();
        panel = sharePanel();
        panel.getContentView().findViewById(R.id.share_qq).performClick();
        // The QQ share shows a different success toast from the WeChat one.
        AppServer.awaitToast("成功了");

        teacher.findViewById(R.id.teacher_head_share).performClick();
        panel = sharePanel();
        // Cancel closes the panel and undoes the dimming, the same as a finished share.
        panel.getContentView().findViewById(R.id.tv_cancle).performClick();
        assertFalse(panel.isShowing());
        assertEquals(1f, teacher.getWindow().getAttributes().alpha, 0f);
    }
}
