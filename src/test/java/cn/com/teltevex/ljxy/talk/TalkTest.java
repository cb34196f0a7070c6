/*
 * TalkActivity is the course-evaluation form reached from an order's trade detail, and the detail
 * page also offers a follow-up dialog. toEvaluate opens the "产品经理直播训练营" order from my orders' tab
 * "4". evaluate waits for that detail to load and opens the form. The tests fill the stars and
 * text, submit, and pass result code 10 back to the detail by hand. They then read the server's
 * trade detail or no-evaluate list to check what was stored.
 */
package cn.com.teltevex.ljxy.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;
import cn.com.teltevex.ljxy.order.view.OrderActivity;
import cn.com.teltevex.ljxy.orderinfo.view.TradeDetailActivity;

/** Evaluating an order (TalkActivity) and adding a follow-up from the order detail. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    private static TalkActivity evaluate(TradeDetailActivity detail) throws Exception {
        // The wait on the class-teacher label ensures the detail has loaded. A visible rl_no_talk
        // means the order has no evaluation yet.
        OrderJobs.waitText((TextView) detail.findViewById(R.id.trade_classteacher), "王晓明");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_no_talk).getVisibility());
        AppServer.tap(detail.findViewById(R.id.now_gotalk));
        TalkActivity talk = AppServer.follow(detail, TalkActivity.class);
        // The form is ready once its course name has loaded.
        OrderJobs.waitText((TextView) talk.findViewById(R.id.talk_class), "产品经理直播训练营");
        return talk;
    }

    private static TradeDetailActivity toEvaluate(OrderActivity orders) throws Exception {
        // The order row is found by course name in tab "4" and touched on its slidingMenu view to
        // open the detail.
        OrderJobs.touch(OrderJobs.row(OrderJobs.orderTab(orders, "4"), "产品经理直播训练营").findViewById(R.id.slidingMenu));
        return AppServer.follow(orders, TradeDetailActivity.class);
    }

    @Test
    public void evaluateThenFollowUpShowsInTheOrderDetail() throws Exception {
        User user = OrderJobs.student();
        TradeDetailActivity detail = toEvaluate(OrderJobs.myOrders());
        TalkActivity talk = evaluate(detail);
        assertEquals("王晓明", ((TextView) talk.findViewById(R.id.talk_person)).getText().toString());
        ((RatingBar) talk.findViewById(R.id.ratingBar5)).setRating(4);
        ((EditText) talk.findViewById(R.id.et_classtalk)).setText("直播内容充实，互动及时。");
        // The 12-character review leaves 138, so the counter counts down from 150.
        assertEquals("剩余字数：138", ((TextView) talk.findViewById(R.id.et_textnum)).getText().toString());
        // The option tapped here is reported by the server below as isNonymous "1".
        AppServer.tap(talk.findViewById(R.id.talk_isnonane));
        AppServer.tap(talk.findViewById(R.id.submit_talk));
        AppServer.awaitToast("发表成功！");
        // The form sets result code 10 after a successful submit, and the test delivers that same
        // code to the detail page.
        assertEquals(10, shadowOf(talk).getResultCode());
        shadowOf(detail).receiveResult(talk.getIntent(), 10, null);
        // Four stars are shown on the detail as "4.0分".
        OrderJobs.waitText((TextView) detail.findViewById(R.id.teahcer_textscore), "4.0分");
        assertEquals("直播内容充实，互动及时。", ((TextView) detail.findViewById(R.id.talk1_teachertalk)).getText().toString());

        // The follow-up button opens a dialog with its own text field and confirm button.
        AppServer.tap(detail.findViewById(R.id.student_gotalk));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.talkinfo_editText)).setText("第三讲也听完了，收获很多。");
        AppServer.tap(dialog.findViewById(R.id.et_ideasure));
        AppServer.awaitToast("追评成功");
        OrderJobs.waitText((TextView) detail.findViewById(R.id.talk2_studenttalkinfo), "第三讲也听完了，收获很多。");
        // A follow-up just posted is labelled "刚刚评论", and the follow-up button is hidden
        // afterwards.
        assertEquals("刚刚评论", ((TextView) detail.findViewById(R.id.talk2_talkdays)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.student_gotalk).getVisibility());

        // The trade detail is read from the server with the order id that the detail page was
        // started with.
        JsonObject review = AppServer.server("tradeFrontApp/getTradeDetail", "id", detail.getIntent().getStringExtra("id"),
                "userid", user.getId()).getAsJsonObject("obj").getAsJsonObject("courseEvaluateExtend");
        assertEquals("4", review.get("score").getAsString());
        assertEquals("1", review.get("isNonymous").getAsString());
        assertEquals("第三讲也听完了，收获很多。",
                review.getAsJsonArray("childList").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void evaluationNeedsTextAndStars() throws Exception {
        User user = OrderJobs.student();
        TalkActivity talk = evaluate(toEvaluate(OrderJobs.myOrders()));
        // Submitting with no stars and no text is refused with the same message as submitting text
        // alone.
        AppServer.tap(talk.findViewById(R.id.submit_talk));
        assertEquals("请将课程评价内容填写完整", AppServer.toast());
        // Reset clears the toasts shown so far, so the next read cannot return the earlier
        // message.
        ShadowToast.reset();
        // The rating is still 0, so in the second attempt only the text is filled in.
        assertEquals(0f, ((RatingBar) talk.findViewById(R.id.ratingBar5)).getRating(), 0f);
        ((EditText) talk.findViewById(R.id.et_classtalk)).setText("很好");
        AppServer.tap(talk.findViewById(R.id.submit_talk));
        assertEquals("请将课程评价内容填写完整", AppServer.toast());
        // The order is still the one row in the no-evaluate list, so neither refused submit
        // reached the server.
        assertEquals(1, AppServer.server("tradeFrontApp/getNoEvaluateTradeList", "page", "1", "rows", "10",
                "userId", user.getId()).getAsJsonArray("rows").size());
    }
}
