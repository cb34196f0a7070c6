package cn.com.teltevex.ljxy.hybrid;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;

/**
 * AgentWeb布局
 */

public class WebLayout implements IWebLayout {
    /**
     * 将自身的 WebView 对象,返回给 AgentWeb 使用.
     *
     * @return 请返回WebView对象
     */
    @Nullable
    @Override
    public WebView getWebView() {
        // Returns null although this is where the page's WebView would be provided to AgentWeb.
        return null;
    }

    /**
     * 将自身的布局中承载 web 的View返回给 AgentWeb 使用.
     *
     * @return 请返回承载 AgentWeb web的ViewGroup
     */
    @NonNull
    @Override
    public ViewGroup getLayout() {
        // Returns null despite the NonNull contract for the container layout.
        return null;
    }
}
