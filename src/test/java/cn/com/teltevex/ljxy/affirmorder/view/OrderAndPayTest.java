package cn.com.teltevex.ljxy.affirmorder.view;

import static cn.com.teltevex.ljxy.CatalogueSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.modifyTrade.viewmodel.ModifyTradeVM;
import cn.com.teltevex.ljxy.order.OrderJobs;
import cn.com.teltevex.ljxy.setting.binding.view.BindingActivity;

/** Placing an order from the course detail and paying it (AffirmorderActivity, PayclassActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrderAndPayTest {

    @Test
    public void orderFromCourseDetailPaidWithAlipayStaysUnpaid() throws Exception {
        // Logs in the student whose id the server queries below use.
        User user = OrderJobs.student();
        AffirmorderActivity affirm = OrderJobs.buy("Axure原型设计实战");
        OrderJobs.waitText((TextView) affirm.findViewById(R.id.youhui_ticket), "2张可用");
        assertEquals("￥99.00", text(affirm, R.id.affirmorder_allrice));
        AppServer.tap(affirm.findViewById(R.id.bt_submit));

        PayclassActivity pay = AppServer.follow(affirm, PayclassActivity.class);
        // The same amount is formatted differently on the pay screen than on the order screen: one
        // decimal and a different yen sign.
        assertEquals("¥99.0", text(pay, R.id.allpayprice));
        assertEquals("Axure原型设计实战", text(pay, R.id.pay_classname));
        AppServer.tap(pay.findViewById(R.id.bt_surepay));
        // Awaited before the order is looked up, so the pay attempt has run to its end.
        AppServer.awaitToast("支付失败!");

        // The order id reaches PayclassActivity as the "id" extra; every server lookup below keys
        // on it.
        String orderId = pay.getIntent().getStringExtra("id");
        assertEquals("1", AppServer.start().orderStatus(orderId));
        JsonObject order = AppServer.server("tradeFrontApp/getTradeDetail", "id", orderId, "userid", user.getId())
                .getAsJsonObject("obj");
        assertEquals("102", order.get("courseId").getAsString());
        assertEquals("99.0", order.get("payAmount").getAsString());
        // The shown order number comes from the order's extend field, not from its id.
        assertEquals(text(pay, R.id.pay_dingdan_code), "订单号: " + order.get("extend").getAsString());
        // AppServer.texts gathers the screen's texts; this other label must not appear anywhere on
        // it.
        assertFalse(AppServer.texts(pay.getWindow().getDecorView()).toString().contains("订单编号"));
    }

    @Test
    public void orderNeedsAPhoneAndNoSecondUnpaidOrder() throws Exception {
        // a WeChat user without a phone: the order screen offers to bind one and refuses the order
        User noPhone = OrderJobs.wechatUser();
        AffirmorderActivity affirm = OrderJobs.buy("Axure原型设计实战");
        TextView phone = affirm.findViewById(R.id.user_phone);
        // Without a phone, the phone line offers binding in place of a number.
        OrderJobs.waitText(phone, "电话: 立即绑定");
        AppServer.tap(affirm.findViewById(R.id.bt_submit));
        AppServer.awaitToast("请绑定电话后，再购买");
        AppServer.tap(phone);
        // Tapping the phone line starts BindingActivity, with a bdzt extra that marks it unbound.
        Intent bind = AppServer.started(affirm, BindingActivity.class);
        assertEquals("未绑定", bind.getStringExtra("bdzt"));
        // A qb count of 0 shows that the refused submit created no order for this user.
        assertEquals("0", AppServer.server("tradeFrontApp/getFrontTradeNum", "userId", noPhone.getId())
                .getAsJsonObject("obj").get("qb").getAsString());

        // a course that already has an unpaid order of the user
        User user = OrderJobs.student();
        affirm = OrderJobs.buy("交互设计精讲");
        OrderJobs.waitText((TextView) affirm.findViewById(R.id.youhui_ticket), "2张可用");
        AppServer.tap(affirm.findViewById(R.id.bt_submit));
        AppServer.awaitToast("该课程订单已存在，请前往订单中去支付");
        // Nothing started: the duplicate order is refused on the order page itself.
        assertNull(shadowOf(affirm).getNextStartedActivity());
        // Still one wzf order for this user, so the second submit added none.
        assertEquals("1", AppServer.server("tradeFrontApp/getFrontTradeNum", "userId", user.getId())
                .getAsJsonObject("obj").get("wzf").getAsString());
    }

    @Test
    public void freeOrderOpensTheCourseAndWeChatPayFindsNoWeChat() throws Exception {
        // the free course whose viewing period ran out is bought again as a free order
        User user = OrderJobs.student();
        CourseDetailActivity detail = OrderJobs.openCourse("Excel高效办公");
        OrderJobs.waitText((TextView) detail.findViewById(R.id.tv_gmxx_tip), "课程已到期，请重新购买学习");
        AppServer.tap(detail.findViewById(R.id.tv_course_detail_enroll));
        // phoneAnswered is applied to the order screen opened by the enroll tap before its coupon
        // text is awaited.
        AffirmorderActivity affirm = OrderJobs.phoneAnswered(AppServer.follow(detail, AffirmorderActivity.class));
        OrderJobs.waitText((TextView) affirm.findViewById(R.id.youhui_ticket), "2张可用");
        assertEquals("￥0.00", text(affirm, R.id.affirmorder_allrice));
        AppServer.tap(affirm.findViewById(R.id.bt_submit));
        PayclassActivity pay = AppServer.follow(affirm, PayclassActivity.class);
        // The pay-type choice is hidden for the zero-price order, and the pay button leads
        // straight to the course detail.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_pay_type_root).getVisibility());
        AppServer.tap(pay.findViewById(R.id.bt_surepay));
        Intent course = AppServer.follow(pay, CourseDetailActivity.class).getIntent();
        assertEquals("购买成功", AppServer.toast());
        assertEquals("105", course.getStringExtra("courseId"));
        // The free order reaches status 3, and the server's course detail for this user reports
        // userCourseStatus 1.
        assertEquals("3", AppServer.start().orderStatus(pay.getIntent().getStringExtra("id")));
        assertEquals("1", AppServer.server("course/courseDetail", "courseId", "105", "userId", user.getId())
                .getAsJsonObject("obj").get("userCourseStatus").getAsString());

        // WeChat pay goes to WeChat's SDK, which finds no WeChat: nothing opens, the order stays unpaid
        affirm = OrderJobs.buy("Axure原型设计实战");
        OrderJobs.waitText((TextView) affirm.findViewById(R.id.youhui_ticket), "2张可用");
        AppServer.tap(affirm.findViewById(R.id.bt_submit));
        pay = AppServer.follow(affirm, PayclassActivity.class);
        AppServer.tap(pay.findViewById(R.id.iv_check_wx));
        AppServer.tap(pay.findViewById(R.id.bt_surepay));
        // ViewModelProviders.of on the pay activity returns the instance the pay screen itself
        // uses, so the test can watch the result it posts.
        final ModifyTradeVM modify = ViewModelProviders.of(pay).get(ModifyTradeVM.class);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.modifytradeResults.getValue() != null;
            }
        });
        // The server's answer carries the WeChat pay map even though no WeChat screen opens.
        assertNotNull(modify.modifytradeResults.getValue().data.getObj().getVxMap());
        // No activity started, and the order's status stays 1.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1", AppServer.start().orderStatus(pay.getIntent().getStringExtra("id")));
    }
}
