package cn.com.teltevex.ljxy.affirmorder.payutil;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及 result 中以 & 分隔的 result_code 等字段
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets 是否去掉 result 中字段值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        String result = null;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = getValue("result_code=", pair, removeBrackets);
            }
        }
    }

    private String getValue(String header, String pair, boolean removeBrackets) {
        String value = pair.substring(header.length());
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * 状态码，9000 为成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 授权结果码，200 为授权成功
     */
    public String getResultCode() {
        return resultCode;
    }
}
