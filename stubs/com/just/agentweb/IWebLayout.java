// Stand-in for AgentWeb (com.just.agentweb), which cannot be had here: only what the app calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 由使用者提供的网页布局：承载网页的 ViewGroup 和其中的 WebView。
 */
public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
