// Stand-in for AgentWeb (com.just.agentweb), which cannot be had here: only what the app calls.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * 创建好的网页：取得其中的 WebView。
 */
public interface WebCreator {

    WebView getWebView();
}
