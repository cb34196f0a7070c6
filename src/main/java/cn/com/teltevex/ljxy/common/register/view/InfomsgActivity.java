/*
 * Shows the user service agreement: it sets the header title, hides the search button and loads
 * the agreement page into a WebView with JavaScript enabled. The left button closes the screen.
 */
package cn.com.teltevex.ljxy.common.register.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.R;

public class InfomsgActivity extends AppCompatActivity {

    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.bt_search)
    ImageView btSearch;
    @BindView(R.id.settinginfo_webview)
    WebView settinginfoWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomsg);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null otherwise.
        ButterKnife.bind(this);
        textView8.setText("用户服务协议");
        btSearch.setVisibility(View.GONE);
        settinginfoWebview.getSettings().setJavaScriptEnabled(true);
        settinginfoWebview.loadUrl("http://www.protocol-site.example/mobile/protocol.htm");
        settinginfoWebview.canGoBack();
    }

    @OnClick(R.id.bt_left)
    public void onViewClicked() {
    finish();
    }
}
