/*
 * Tests choosing coupons for an order. A student buys a course and opens the coupon list from the
 * order screen, then picks two coupons. The chosen result is handed back to the order screen by
 * hand, and the test checks the lower price on the screen, on the pay screen and in the server's
 * order. The last part holds the server's answers so that the coupon list can be left before it
 * loads. That early exit must hand back an empty list.
 */
package cn.com.teltevex.ljxy.course.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.affirmorder.view.AffirmorderActivity;
import cn.com.teltevex.ljxy.affirmorder.view.PayclassActivity;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;

/** Choosing coupons for an order (CouponListActivity): the price shown changes and the order takes them. */
@RunWith(RobolectricTestRunner.class)
public class CouponChoiceTest {

    @Test
    public void chosenCouponsLowerThePriceOfTheOrder() throws Exception {
        // OrderJobs.student supplies the user whose id is used for the server queries at the end.
        User user = OrderJobs.student();
        AffirmorderActivity affirm = OrderJobs.buy("Axure原型设计实战");
        TextView total = affirm.findViewById(R.id.affirmorder_allrice);
        OrderJobs.waitText((TextView) affirm.findViewById(R.id.youhui_ticket), "2张可用");
        // The full price before any coupon is 99.00.
        assertEquals("￥99.00", total.getText().toString());

        AppServer.tap(affirm.findViewById(R.id.relativeLayout7));
        CouponListActivity coupons = AppServer.follow(affirm, CouponListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon_list);
        // Coupons are chosen by the text on their rows; the two together take 30 off, so 99
        // becomes 69.
        AppServer.tap(OrderJobs.row(list, "注册券"));
        AppServer.tap(OrderJobs.row(list, "购买课程券"));
        AppServer.tap(coupons.findViewById(R.id.tv_coupon_confirm));
        ShadowActivity back = shadowOf(coupons);

        // Robolectric does not deliver a result on its own; the coupon screen's result code and
        // intent are passed to the order screen, with its launch intent used as the request.
        shadowOf(affirm).receiveResult(coupons.getIntent(), back.getResultCode(), back.getResultIntent());

        assertEquals("￥69.00", total.getText().toString());
        assertEquals("- ￥30.0", ((TextView) affirm.findViewById(R.id.youhui_price)).getText().toString());
        // With both coupons taken, none are left to offer.
        assertEquals("0张可用", ((TextView) affirm.findViewById(R.id.youhui_ticket)).getText().toString());
        AppServer.tap(affirm.findViewById(R.id.bt_submit));
        PayclassActivity pay = AppServer.follow(affirm, PayclassActivity.class);
        // The pay screen formats the price with one decimal place.
        assertEquals("¥69.0", ((TextView) pay.findViewById(R.id.allpayprice)).getText().toString());

        JsonObject order = AppServer.server("tradeFrontApp/getTradeDetail", "id", pay.getIntent().getStringExtra("id"),
                "userid", user.getId()).getAsJsonObject("obj");
        // The server's order also carries the 69.0 amount and both coupons, and the user has no
        // unused coupons left.
        assertEquals("69.0", order.get("payAmount").getAsString());
        JsonArray used = order.getAsJsonArray("userCouponList");
        assertEquals(2, used.size());
        assertEquals("0", AppServer.server("coupon/searchAppTotalCoupon", "userId", user.getId())
                .getAsJsonObject("obj").get("noUsedCouponCount").getAsString());

        // back before the coupons have come takes none
        final Intent choose = coupons.getIntent();
        // A list holds the activity because the anonymous Runnable can only capture effectively
        // final variables.
        final List<CouponListActivity> early = new ArrayList<>();
        // While answers are held, the coupon list is opened and back is tapped before any coupons
        // arrive.
        AppServer.start().holdAnswers(new Runnable() {
            @Override
            public void run() {
                early.add(Robolectric.buildActivity(CouponListActivity.class, choose).setup().get());
                AppServer.tap(early.get(0).findViewById(R.id.iv_title_back));
            }
        });
        // Leaving that early still returns a result, and its couponlist is empty.
        assertEquals(0, ((List<?>) shadowOf(early.get(0)).getResultIntent().getSerializableExtra("couponlist")).size());
    }
}
