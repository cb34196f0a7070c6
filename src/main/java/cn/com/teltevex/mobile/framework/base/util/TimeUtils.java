/*
 * Helpers that turn millisecond timestamps and durations into text, give the current month's first
 * and last day, name the weekday in Chinese, and parse dates. Formatting and parsing use the
 * caller's SimpleDateFormat and its time zone. The month and weekday helpers use the default
 * Calendar of the device.
 */
package cn.com.teltevex.mobile.framework.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * Index 0 is Sunday to match Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY = 7.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 毫秒时间戳按格式转为字符串
     */
    public static String millis2String(long millis, SimpleDateFormat format) {
        // The result uses the format's own time zone. SimpleDateFormat is not thread-safe, so one
        // instance should not be shared across threads.
        return format.format(new Date(millis));
    }

    /**
     * 毫秒时长转为 时:分:秒，各两位，例如 605000 → "00:10:05"；小时不按天折算，负数按0处理
     */
    public static String millis2HMSString(long millis) {
        // Negative durations print as "00:00:00".
        if (millis < 0) {
            millis = 0;
        }
        long totalSeconds = millis / 1000;
        // Hours are not wrapped at 24, e.g. 90061000 ms is 90061 s, giving "25:01:01". Leftover
        // milliseconds are dropped.
        long hour = totalSeconds / 3600;
        long min = (totalSeconds % 3600) / 60;
        long sec = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * 当月第一天，格式 yyyy-MM-dd
     */
    public static String getMouthFirstDay() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes. The time of day stays but is not printed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * 当月最后一天，格式 yyyy-MM-dd
     */
    public static String getMouthLastDay() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, so February yields 28 or
        // 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * 日期是星期几，例如 "星期二"
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting 1 maps Calendar's 1-to-7 range onto the array's 0-to-6 indexes.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 字符串按格式转为日期，无法解析时返回null
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        try {
            // parse accepts a string that only begins with a valid date and ignores the rest.
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前毫秒时间戳
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
