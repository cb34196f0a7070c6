// Stand-in for the update checker com.allenliu.versionchecklib, which cannot be had here: a small working replacement, only what the app calls.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/**
 * 版本信息的请求：地址和处理结果的监听。
 */
public class RequestVersionBuilder {
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(requestUrl, listener);
    }
}
