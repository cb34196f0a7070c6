// Stand-in for the Alipay SDK (com.alipay.sdk), which cannot be had here: only what the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付。没有支付宝可连，每次支付都回答未支付：resultStatus 6001（用户中途取消）。
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        // Always answers 6001 without any payment screen, unlike the Alipay SDK, which runs the
        // payment and reports its real outcome.
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
