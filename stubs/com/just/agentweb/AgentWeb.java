// Stand-in for AgentWeb (com.just.agentweb), which cannot be had here: a small working replacement, only what the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网页容器：在指定的父布局中放入一个 WebView（及顶部的加载进度条），加载网址。
 * 用法：AgentWeb.with(activity 或 fragment).setAgentWebParent(parent, layoutParams).useDefaultIndicator()
 * .setWebLayout(webLayout).createAgentWeb().ready().go(url)
 */
public final class AgentWeb {

    /** 放进父布局的容器：承载网页的布局，其上是进度条 */
    private final FrameLayout webParentLayout;
    private final WebView webView;
    private final ProgressBar indicator;

    private final WebCreator webCreator = new WebCreator() {
        @Override
        public WebView getWebView() {
            return webView;
        }
    };

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            webView.onResume();
        }

        @Override
        public void onPause() {
            // Only this WebView is paused or resumed, unlike AgentWeb's default lifecycle, which
            // also pauses and resumes the process-wide WebView timers.
            webView.onPause();
        }

        @Override
        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webParentLayout.getParent();
            if (parent != null) {
                parent.removeView(webParentLayout);
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
    };

    private AgentWeb(Context context, ViewGroup parent, ViewGroup.LayoutParams layoutParams,
                     boolean useIndicator, IWebLayout webLayout) {
        webParentLayout = new FrameLayout(context);
        // 使用者提供的布局及其中的 WebView；没有提供（返回null）时用默认的 WebView
        WebView customWebView = webLayout == null ? null : webLayout.getWebView();
        ViewGroup customLayout = webLayout == null ? null : webLayout.getLayout();
        View content;
        if (customWebView != null && customLayout != null) {
            webView = customWebView;
            content = customLayout;
        } else {
            webView = new WebView(context);
            content = webView;
        }
        webParentLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (useIndicator) {
            indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
            webParentLayout.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        parent.addView(webParentLayout, layoutParams);
    }

    /** 默认设置：开启 JavaScript、DOM 存储；链接在本 WebView 中打开；进度条随加载进度变化 */
    private void ready() {
        // Only JavaScript and DOM storage are switched on, unlike AgentWeb's default settings,
        // which also set up caching, zoom and other options.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showProgress(100);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                showProgress(newProgress);
            }
        });
    }

    private void showProgress(int progress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * 网页能后退时后退
     *
     * @return 是否后退了
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(this, true);
        }
    }

    public static final class CommonBuilder {
        private final IndicatorBuilder base;
        private final boolean useIndicator;
        private IWebLayout webLayout;

        CommonBuilder(IndicatorBuilder base, boolean useIndicator) {
            this.base = base;
            this.useIndicator = useIndicator;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(base.activity, base.parent, base.layoutParams, useIndicator, webLayout));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean isReady;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                agentWeb.ready();
                isReady = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            if (url != null && url.length() > 0) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
