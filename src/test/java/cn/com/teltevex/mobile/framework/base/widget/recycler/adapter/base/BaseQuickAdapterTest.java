package cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.entity.AbstractExpandableItem;

/** The adapter's load-more footer states, its empty view, and expanding and collapsing items. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private static class Rows extends BaseQuickAdapter<Object, BaseViewHolder> {
        Rows(List<Object> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            ((TextView) helper.itemView).setText(String.valueOf(item));
        }
    }

    private static class Node extends AbstractExpandableItem<Object> {
        private final String name;

        Node(String name, Object... subItems) {
            this.name = name;
            for (Object subItem : subItems) {
                addSubItem(subItem);
            }
        }

        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private RecyclerView list;
    private int requests;

    @Before
    public void showList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
    }

    private Rows pagedRows(Object... rows) {
        Rows adapter = new Rows(new ArrayList<>(Arrays.asList(rows)));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests++;
            }
        }, list);
        list.setAdapter(adapter);
        return adapter;
    }

    /** Lays the list out so that every row is bound, then runs what the binding posted. */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String footer(Rows adapter) {
        return ((TextView) row(adapter.getData().size())).getText().toString();
    }

    @Test
    public void loadMoreFooterAsksOnceAPageAndShowsFailureAndEnd() {
        Rows adapter = pagedRows("a", "b", "c");
        assertEquals(4, adapter.getItemCount());
        assertEquals("正在加载中...", footer(adapter));
        assertEquals(1, requests);
        footer(adapter);
        assertEquals("no second request while a page loads", 1, requests);

        adapter.addData(Arrays.<Object>asList("d", "e"));
        adapter.loadMoreComplete();
        assertEquals(6, adapter.getItemCount());
        footer(adapter);
        assertEquals(2, requests);

        adapter.loadMoreFail();
        assertEquals("加载失败，请点我重试", footer(adapter));
        assertEquals(2, requests);
        row(5).performClick();
        assertEquals("正在加载中...", footer(adapter));
        assertEquals("a tap on the failed footer asks again", 3, requests);

        adapter.loadMoreEnd(false);
        assertEquals("没有更多数据", footer(adapter));
        assertEquals(3, requests);

        adapter.setNewData(new ArrayList<Object>(Arrays.asList("x")));
        assertEquals("new data opens load more again", 2, adapter.getItemCount());
        adapter.loadMoreEnd(true);
        assertEquals("the footer is gone", 1, adapter.getItemCount());
        adapter.setNewData(new ArrayList<Object>(Arrays.asList("y")));
        adapter.setEnableLoadMore(false);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void emptyViewStandsInForNoRowsOnly() {
        Rows adapter = pagedRows();
        assertEquals("no footer under no rows", 0, adapter.getItemCount());
        TextView empty = new TextView(list.getContext());
        adapter.setEmptyView(empty);
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        assertSame(empty, ((android.view.ViewGroup) row(0)).getChildAt(0));

        adapter.addData(Arrays.<Object>asList("a"));
        assertEquals("a", ((TextView) row(0)).getText().toString());
        assertEquals(2, adapter.getItemCount());

        adapter.setNewData(null);
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }

    @Test
    public void expandInsertsSubItemsAndCollapseRemovesThemWithTheirOwn() {
        Node inner = new Node("s", "x");
        inner.setExpanded(true);
        Node first = new Node("c1", "l1", "l2");
        Node second = new Node("c2", inner, "l3");
        Rows adapter = new Rows(new ArrayList<Object>(Arrays.asList(first, second, "plain")));
        list.setAdapter(adapter);

        assertEquals(2, adapter.expand(0));
        assertEquals(0, adapter.expand(0));
        assertEquals("[c1, l1, l2, c2, plain]", adapter.getData().toString());
        assertEquals("an expanded sub item shows its own", 3, adapter.expand(3));
        assertEquals("[c1, l1, l2, c2, s, x, l3, plain]", adapter.getData().toString());
        assertEquals("c2", ((TextView) row(3)).getText().toString());

        assertEquals(3, adapter.collapse(3));
        assertEquals("[c1, l1, l2, c2, plain]", adapter.getData().toString());
        assertEquals(false, second.isExpanded());
        assertEquals(2, adapter.collapse(0));
        assertEquals("[c1, c2, plain]", adapter.getData().toString());
        assertEquals("not expandable", 0, adapter.expand(2));
        assertEquals(0, adapter.collapse(2));
    }
}
