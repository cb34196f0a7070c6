package cn.com.teltevex.mobile.framework.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

import cn.com.teltevex.ljxy.course.model.entity.Coupon;

/** The time and price formats as the screens use them. */
public class TimeAndPriceFormatTest {

    @Test
    public void playerDurationsCommentTimesAndCalendarDays() {
        // the players' lengths: hours, minutes, seconds, two digits each; hours are not folded into days
        assertEquals("00:10:05", TimeUtils.millis2HMSString(605000));
        assertEquals("03:00:05", TimeUtils.millis2HMSString((3 * 3600 + 5) * 1000L + 999));
        assertEquals("100:00:00", TimeUtils.millis2HMSString(100 * 3600 * 1000L));
        assertEquals("00:00:00", TimeUtils.millis2HMSString(-5000));

        // a comment's time and a live calendar day with its weekday
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 9, 7);
        assertEquals("2024-03-05 09:07",
                TimeUtils.millis2String(c.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("星期二", TimeUtils.getWeekOfDate(TimeUtils.string2Date("2024-03-05", day)));
        assertEquals("星期日", TimeUtils.getWeekOfDate(TimeUtils.string2Date("2024-03-10", day)));
        assertNull(TimeUtils.string2Date("05/03/2024", day));

        // the live calendar asks for the current month, first to last day
        Calendar now = Calendar.getInstance();
        String month = String.format(Locale.US, "%04d-%02d-", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(month + "01", TimeUtils.getMouthFirstDay());
        assertEquals(month + now.getActualMaximum(Calendar.DAY_OF_MONTH), TimeUtils.getMouthLastDay());
    }

    @Test
    public void couponPricesDropTrailingZerosAndRoundHalfUp() {
        Coupon coupon = new Coupon();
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
