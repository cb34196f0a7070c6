package cn.com.teltevex.ljxy.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信分享回调，包名为cn.com.teltevex.ljxy.wxapi
 */
public class WXEntryActivity extends WXCallbackActivity {

}
