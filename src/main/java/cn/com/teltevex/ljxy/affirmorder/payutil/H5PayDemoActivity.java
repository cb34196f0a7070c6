/*
 * Shows the page named by the url extra in a WebView and keeps link navigation inside it. Back
 * steps through the page history, and the WebView is destroyed with the activity.
 */
package cn.com.teltevex.ljxy.affirmorder.payutil;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.teltevex.ljxy.R;

/**
 * 用 WebView 打开 Bundle 中 url 指定的网页（H5 支付测试页）
 */
public class H5PayDemoActivity extends Activity {

    private WebView wv_h5_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing key both end up as null here.
        String url = extras == null ? null : extras.getString("url");
        // An empty or absent url closes the screen before any layout is set, so wv_h5_pay stays
        // null; onKeyDown and onDestroy check for that.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_h5_pay);
        wv_h5_pay = findViewById(R.id.wv_h5_pay);
        WebSettings settings = wv_h5_pay.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的跳转留在本页
        wv_h5_pay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this view and returning true keeps navigation here instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        wv_h5_pay.loadUrl(url);
    }

    /**
     * 返回键先在网页中后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the page has history; otherwise Back falls through and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_h5_pay != null && wv_h5_pay.canGoBack()) {
            wv_h5_pay.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy and set to null so nothing touches the released view
        // afterwards.
        if (wv_h5_pay != null) {
            wv_h5_pay.destroy();
            wv_h5_pay = null;
        }
        super.onDestroy();
    }
}
