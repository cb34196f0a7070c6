/*
 * Formats prices for display with at most two decimals and no trailing zeros.
 */
package cn.com.teltevex.mobile.framework.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 文本工具
 */
public class TextUtil {

    /**
     * 价格格式化：最多保留两位小数（四舍五入），去掉末尾的0，例如 50.0 → "50"，9.9 → "9.9"，9.995 → "10"；
     * null 按 0 处理，返回 "0"
     */
    public static String priceFormat(Double price) {
        if (price == null) {
            return "0";
        }
        // The leading 0 keeps an integer digit, so 0.5 prints "0.5" rather than ".5".
        DecimalFormat format = new DecimalFormat("0.##");
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.125 gives "2.13".
        format.setRoundingMode(RoundingMode.HALF_UP);
        // 经 BigDecimal.valueOf 取十进制值，避免 9.995 这类二进制误差影响舍入
        return format.format(BigDecimal.valueOf(price));
    }
}
