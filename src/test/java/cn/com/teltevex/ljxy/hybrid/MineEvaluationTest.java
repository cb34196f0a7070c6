/*
 * Follows the Mine tab's evaluation entry into MineEvaluationActivity, whose content is a WebView
 * page keyed by the user id. From there it follows the page's button into OrderActivity, where one
 * order waits for an evaluation. The page text is checked by fetching the loaded URL directly,
 * because Robolectric's WebView renders nothing.
 */
package cn.com.teltevex.ljxy.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.MainActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.view.Jobs;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;
import cn.com.teltevex.ljxy.order.view.OrderActivity;

/** My evaluations (MineEvaluationActivity) and its way to the orders waiting for evaluation. */
@RunWith(RobolectricTestRunner.class)
public class MineEvaluationTest {

    @Test
    public void myEvaluationsPageAndTheOrdersWaitingForOne() throws Exception {
        User user = OrderJobs.student();
        MainActivity main = AppServer.mineTab(AppServer.launch());
        AppServer.tap(main.findViewById(R.id.rl_mine_evaluation));
        MineEvaluationActivity mine = AppServer.follow(main, MineEvaluationActivity.class);
        // Jobs.web finds the WebView inside the page's root layout, and the shadow reports the
        // last URL the activity asked it to load, which must carry the logged-in student's id.
        String url = shadowOf(Jobs.web(mine.findViewById(R.id.rl_mine_pj_root))).getLastLoadedUrl();
        assertTrue(url, url.contains("h5/mineEvaluation.html?userId=" + user.getId()));
        String page = AppServer.fetch(url);
        assertTrue(page, page.contains("讲解清晰，案例丰富，收获很大！") && page.contains("Java零基础到就业"));

        // The search button of the evaluation page leads to the orders.
        AppServer.tap(mine.findViewById(R.id.bt_search));
        OrderActivity orders = AppServer.follow(mine, OrderActivity.class);
        OrderJobs.waitShown(orders.findViewById(R.id.tab), "待评价(1)");
        // The pager opens on index 3, and the rows are read from the order tab keyed "4"; the
        // single order in it must offer 去评价.
        assertEquals(3, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.vp_order)).getCurrentItem());
        View row = OrderJobs.row(OrderJobs.orderTab(orders, "4"), "产品经理直播训练营");
        assertEquals("去评价", ((android.widget.TextView) row.findViewById(R.id.payresult)).getText().toString());
    }
}
