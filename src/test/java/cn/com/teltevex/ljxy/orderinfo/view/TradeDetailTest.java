/*
 * Opens order details from the all tab of My orders and checks each one against the server's
 * record. The checks cover countdown, teacher, coupons, play type, and where the main button leads
 * for unpaid and paid orders. Other cases: an order removed on the server after the list was
 * shown, and an unpaid order whose deadline runs out while its detail is open. Each test seeds its
 * own student, so ids are looked up through orderOf.
 */
package cn.com.teltevex.ljxy.orderinfo.view;

import static cn.com.teltevex.ljxy.CatalogueSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.view.PayclassActivity;
import cn.com.teltevex.ljxy.course.view.MineCourseDetailActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;
import cn.com.teltevex.ljxy.order.view.OrderActivity;

/** The order detail (TradeDetailActivity): countdown, teacher, coupons, pay or study. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {

    /** The detail of the order of this course, opened by a tap on its row in the "all" tab. */
    private static TradeDetailActivity open(OrderActivity orders, String course) throws Exception {
        // The tap goes through touch() on slidingMenu, not through a click.
        OrderJobs.touch(OrderJobs.row(OrderJobs.orderTab(orders, null), course).findViewById(R.id.slidingMenu));
        return AppServer.follow(orders, TradeDetailActivity.class);
    }

    @Test
    public void unpaidOrderCountsDownAndPaysPaidOrderStartsStudying() throws Exception {
        User user = OrderJobs.student();
        OrderActivity orders = OrderJobs.myOrders();
        final TradeDetailActivity unpaid = open(orders, "交互设计精讲");
        // The teacher name confirms the detail has loaded before the other fields are read.
        OrderJobs.waitText((TextView) unpaid.findViewById(R.id.trade_classteacher), "李芳");
        assertEquals("未支付", text(unpaid, R.id.dingdan_payresult));
        assertEquals("立即支付", text(unpaid, R.id.start_study));
        assertTrue(AppServer.texts(unpaid.findViewById(R.id.use_ticket_root)).contains("未使用优惠券"));
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A display of 00:20:00 to 00:29:59 shows the countdown is running.
                return text(unpaid, R.id.tradeValidTime).matches("00:2\\d:\\d\\d");
            }
        });
        JsonObject held = AppServer.server("tradeFrontApp/getTradeDetail", "id", unpaid.getIntent().getStringExtra("id"),
                "userid", user.getId()).getAsJsonObject("obj");
        assertEquals("订单编号: " + held.get("extend").getAsString(), text(unpaid, R.id.dingdan_code));
        assertEquals("1", held.get("orderStatus").getAsString());
        String shown = AppServer.texts(unpaid.getWindow().getDecorView()).toString();
        // indexOf equal to lastIndexOf means the label appears at most once on the whole screen.
        // If it is absent, both return -1.
        assertEquals(shown, shown.indexOf("订单编号"), shown.lastIndexOf("订单编号"));
        assertEquals(shown, shown.indexOf("实付"), shown.lastIndexOf("实付"));
        assertEquals("录播", text(unpaid, R.id.class_playtype));
        AppServer.tap(unpaid.findViewById(R.id.start_study));
        Intent pay = AppServer.follow(unpaid, PayclassActivity.class).getIntent();
        assertEquals(held.get("id").getAsString(), pay.getStringExtra("id"));
        // The pay screen receives the amount as the string "199.0".
        assertEquals("199.0", pay.getStringExtra("payAmount"));
        assertEquals("TradeDetailActivity", pay.getStringExtra("fromPage"));

        TradeDetailActivity paid = open(orders, "Java零基础到就业");
        OrderJobs.waitText((TextView) paid.findViewById(R.id.trade_classteacher), "陈刚");
        assertEquals("已支付", text(paid, R.id.dingdan_payresult));
        List<String> coupons = AppServer.texts(paid.findViewById(R.id.use_ticket_root));
        assertTrue(coupons.toString(), coupons.contains("邀请好友券 ￥5.0"));
        assertEquals("开始学习", text(paid, R.id.start_study));
        AppServer.tap(paid.findViewById(R.id.start_study));
        Intent study = AppServer.follow(paid, MineCourseDetailActivity.class).getIntent();
        // The paid order is for course 104.
        assertEquals("104", study.getStringExtra("courseId"));

        TradeDetailActivity live = open(orders, "产品经理直播训练营");
        OrderJobs.waitText((TextView) live.findViewById(R.id.trade_classteacher), "王晓明");
        assertEquals("直播", text(live, R.id.class_playtype));
    }

    @Test
    public void countdownRunningOutClosesTheOrderAndAGoneOrderIsToldSo() throws Exception {
        User user = OrderJobs.student();
        OrderActivity orders = OrderJobs.myOrders();

        // deleted elsewhere after the list was shown
        AppServer.server("tradeFrontApp/deleteTrade", "id", OrderJobs.orderOf(user, "104"), "userId", user.getId());
        open(orders, "Java零基础到就业");
        AppServer.awaitToast("订单不存在");

        String id = OrderJobs.orderOf(user, "103");
        // Shortens this order's deadline so that its countdown ends within the wait below.
        AppServer.start().setOrderDeadline(id, 8000);
        final TradeDetailActivity detail = open(orders, "交互设计精讲");
        OrderJobs.waitText((TextView) detail.findViewById(R.id.dingdan_payresult), "未支付");
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        }, 20000);
        assertEquals("00:00:00", text(detail, R.id.tradeValidTime));
        // The order is also closed on the server, with the same status "2" as a cancel.
        assertEquals("2", AppServer.start().orderStatus(id));
    }
}
