// Stand-in for the Umeng share SDK's WeChat callback (com.umeng.weixin), which cannot be had here.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回到应用时打开的页面。替身没有发起过分享或授权，收到什么都直接关闭。
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without handing the intent to the WeChat API, so onReq and onResp are never
        // reached, unlike the SDK's callback activity.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
