/*
 * Picks the resultStatus entry out of a raw result map; when the map is null it stays null.
 */
package cn.com.teltevex.ljxy.affirmorder.payutil;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus（nothing in the app starts an authorisation, so result is not parsed）
 */
public class AuthResult {

    private String resultStatus;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        // Every key is scanned and any entry other than resultStatus is ignored.
        for (String key : rawResult.keySet()) {
            // TextUtils.equals accepts a null key without throwing.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            }
        }
    }

    /**
     * 状态码，9000 为成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 授权结果码，200 为授权成功；not parsed, always null
     */
    public String getResultCode() {
        return null;
    }
}
