package cn.com.teltevex.ljxy.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;
import cn.com.teltevex.ljxy.order.view.OrderActivity;

/** My evaluations (MineEvaluationActivity) and its way to the orders waiting for evaluation. */
@RunWith(RobolectricTestRunner.class)
public class MineEvaluationTest {

    private static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void myEvaluationsPageAndTheOrdersWaitingForOne() throws Exception {
        User user = OrderJobs.student();
        MainActivity main = OrderJobs.mineTab();
        OrderJobs.click(main.findViewById(R.id.rl_mine_evaluation));
        MineEvaluationActivity mine = OrderJobs.follow(main, MineEvaluationActivity.class);
        String url = shadowOf(web(mine.findViewById(R.id.rl_mine_pj_root))).getLastLoadedUrl();
        assertTrue(url, url.contains("h5/mineEvaluation.html?userId=" + user.getId()));
        String page;
        try (InputStream in = new URL(url).openConnection(Proxy.NO_PROXY).getInputStream()) {
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("讲解清晰，案例丰富，收获很大！") && page.contains("Java零基础到就业"));

        OrderJobs.click(mine.findViewById(R.id.bt_search));
        OrderActivity orders = OrderJobs.follow(mine, OrderActivity.class);
        OrderJobs.waitShown(orders.findViewById(R.id.tab), "待评价(1)");
        assertEquals(3, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.vp_order)).getCurrentItem());
        View row = OrderJobs.row(OrderJobs.orderTab(orders, "4"), "产品经理直播训练营");
        assertEquals("去评价", ((android.widget.TextView) row.findViewById(R.id.payresult)).getText().toString());
    }
}
