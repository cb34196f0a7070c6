// Stand-in for AgentWeb (com.just.agentweb), which cannot be had here: only what the app calls.
package com.just.agentweb;

/**
 * 网页随页面的生命周期暂停、恢复、销毁。
 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
