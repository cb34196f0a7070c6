/*
 * Checks how Coupon.getDrawPriceStr shows a draw price: trailing zeros are dropped, rounding is
 * half up to two decimals, and a null price shows as "0".
 */
package cn.com.teltevex.mobile.framework.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.teltevex.ljxy.course.model.entity.Coupon;

/** The coupon price format as the screens use it (the first commit's rounding rule). */
public class TimeAndPriceFormatTest {

    @Test
    public void couponPricesDropTrailingZerosAndRoundHalfUp() {
        Coupon coupon = new Coupon();
        // The double stored for 9.995 lies just below 9.995, so "10" holds only if rounding works
        // on the decimal form rather than the exact binary value.
        double[] prices = {50.0, 9.9, 19.99, 0.125, 9.995, 0.1 + 0.2};
        String[] shown = {"50", "9.9", "19.99", "0.13", "10", "0.3"};
        for (int i = 0; i < prices.length; i++) {
            coupon.setDrawPrice(prices[i]);
            assertEquals(shown[i], coupon.getDrawPriceStr());
        }
        coupon.setDrawPrice(null);
        assertEquals("0", coupon.getDrawPriceStr());
    }
}
