/*
 * Runs the order list and the order search end to end for a newly seeded student whose three
 * orders cover every tab. Each step checks what the screen shows, and the state changes are also
 * checked against the server's trade list through AppServer.server.
 */
package cn.com.teltevex.ljxy.order.view;

import static cn.com.teltevex.ljxy.CatalogueSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.OrderJobs;
import cn.com.teltevex.ljxy.orderinfo.view.TradeDetailActivity;
import cn.com.teltevex.ljxy.talk.TalkActivity;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;

/** My orders (OrderActivity, MineOrderListFragment) and the order search (SearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * Counts the adapter's data rather than laid-out children, so rows off screen still count. The
     * adapter must be a BaseQuickAdapter.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void tabsWithCountsPayNowEvaluateCancelAndDelete() throws Exception {
        User user = OrderJobs.student();
        OrderActivity orders = OrderJobs.myOrders();
        View tabs = orders.findViewById(R.id.tab);
        List<String> titles = AppServer.texts(tabs);
        // The seed has 3 orders: 2 paid and 1 unpaid. One of the paid orders awaits evaluation.
        assertTrue(titles.toString(), titles.contains("已支付(2)") && titles.contains("未支付(1)") && titles.contains("待评价(1)"));
        RecyclerView all = OrderJobs.orderTab(orders, null);
        View unpaid = OrderJobs.row(all, "交互设计精讲");
        View toEvaluate = OrderJobs.row(all, "产品经理直播训练营");
        assertEquals("已支付", text(OrderJobs.row(all, "Java零基础到就业"), R.id.payresult));
        assertEquals(3, rows(all));
        // Course 103 is the unpaid course.
        String unpaidId = OrderJobs.orderOf(user, "103");

        // pay now: the unpaid order's detail; go evaluate: the evaluation of the paid one
        assertEquals("立即支付", text(unpaid, R.id.payresult));
        AppServer.tap(unpaid.findViewById(R.id.payresult));
        Intent detail = AppServer.started(orders, TradeDetailActivity.class);
        // The detail is identified by the "id" extra of the started intent.
        assertEquals(unpaidId, detail.getStringExtra("id"));
        assertEquals("去评价", text(toEvaluate, R.id.payresult));
        AppServer.tap(toEvaluate.findViewById(R.id.payresult));
        Intent talk = AppServer.started(orders, TalkActivity.class);
        // The order awaiting evaluation is for course 201.
        assertEquals("201", talk.getStringExtra("courseid"));

        // cancel the unpaid order, delete a paid one
        View row = OrderJobs.row(OrderJobs.orderTab(orders, "1"), "交互设计精讲");
        // Tab "1" is the unpaid list.
        assertEquals("取消订单", text(row, R.id.menuText));
        AppServer.tap(row.findViewById(R.id.menuText));
        AppServer.awaitToast("取消订单成功!");
        OrderJobs.waitShown(tabs, "未支付(0)");
        // The server holds status "2" for the cancelled order.
        assertEquals("2", AppServer.start().orderStatus(unpaidId));
        row = OrderJobs.row(OrderJobs.orderTab(orders, "3"), "Java零基础到就业");
        assertEquals("删除", text(row, R.id.menuText));
        AppServer.tap(row.findViewById(R.id.menuText));
        AppServer.awaitToast("删除订单成功!");
        OrderJobs.waitShown(tabs, "已支付(1)");
        // All drops from 3 to 1, so the cancelled order leaves the list as well as the deleted
        // one.
        OrderJobs.waitShown(tabs, "全部(1)");
        JsonArray left = AppServer.server("tradeFrontApp/getFrontTradeList", "page", "1", "rows", "10",
                "userId", user.getId()).getAsJsonArray("rows");
        assertEquals(1, left.size());
        // The order left is for course 201, the one awaiting evaluation.
        assertEquals("201", left.get(0).getAsJsonObject().get("courseId").getAsString());
    }

    @Test
    public void searchMyOrdersByCourseNameWithHistory() throws Exception {
        User user = OrderJobs.student();
        OrderActivity orders = OrderJobs.myOrders();
        AppServer.tap(orders.findViewById(R.id.bt_search));
        SearchActivity search = AppServer.follow(orders, SearchActivity.class);
        EditText text = search.findViewById(R.id.edit_search);
        RecyclerView results = search.findViewById(R.id.search_list);
        text.setText("Java");
        // textView47 starts the search.
        AppServer.tap(search.findViewById(R.id.textView47));
        OrderJobs.row(results, "Java零基础到就业");
        assertEquals(1, rows(results));
        // The keyword is padded with spaces. The history check below, which needs an exact match,
        // shows it is stored as "产品" without them.
        text.setText(" 产品 ");
        AppServer.tap(search.findViewById(R.id.textView47));
        View row = OrderJobs.row(results, "产品经理直播训练营");
        assertEquals(1, rows(results));
        assertEquals("去评价", text(row, R.id.payresult));
        // The server's own courseName filter must give the same single order.
        JsonArray held = AppServer.server("tradeFrontApp/getFrontTradeList", "page", "1", "rows", "10",
                "userId", user.getId(), "courseName", "产品").getAsJsonArray("rows");
        assertEquals(1, held.size());
        assertEquals(OrderJobs.orderOf(user, "201"), held.get(0).getAsJsonObject().get("id").getAsString());

        // the next search shows both searches in its history; one of them searches again
        AppServer.tap(search.findViewById(R.id.order_backimg));
        AppServer.tap(orders.findViewById(R.id.bt_search));
        search = AppServer.follow(orders, SearchActivity.class);
        RecyclerView history = search.findViewById(R.id.search_history);
        OrderJobs.row(history, "产品");
        // The history holds exactly the two searches, each stored once.
        assertEquals(2, rows(history));
        // Tapping a history entry refills the field and searches again.
        AppServer.tap(OrderJobs.row(history, "Java"));
        assertEquals("Java", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        OrderJobs.row((RecyclerView) search.findViewById(R.id.search_list), "Java零基础到就业");
    }
}
