/*
 * Forces a pull-to-refresh spinner to stop after a fixed timeout: each refresh posts a delayed
 * task that, six seconds later, switches the layout out of its refreshing state if it is still
 * refreshing.
 */
package cn.com.teltevex.ljxy.common.widget;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    public CustomSwipeRefreshListener(SwipeRefreshLayout swipeRefreshLayout){
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    @Override
    public void onRefresh() {
        // The Handler binds to the calling thread's Looper; every pull posts another independent
        // 6000 ms task, and none is cancelled.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if(swipeRefreshLayout != null){//判空处理
                    if(swipeRefreshLayout.isRefreshing()){//若处于刷新状态  取消刷新状态
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            };
        }, 6 * 1000);//防止不取消未消失之类，强制取消
    }
}
