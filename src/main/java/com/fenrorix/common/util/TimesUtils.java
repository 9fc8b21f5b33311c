/*
 * Static helpers that turn "yyyy-MM-dd HH:mm:ss" timestamp strings, or epoch milliseconds, into
 * elapsed times, one-day countdowns, relative labels and shorter display forms. Parsing methods
 * use the device's current time when the input is empty or fails to parse. The two getUnPayLeft
 * overloads work as a pair: the String one gives milliseconds elapsed, and the long one turns that
 * into the time left of a one-day window.
 */
package com.fenrorix.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimesUtils {
    /**
     * Durations in milliseconds, each built from the one before it, used as the units for every
     * difference below.
     */
    public static final long second = 1000, minute = 60 * second, hour = 60 * minute, day = 24 * hour;

    /**
     * 获得下单后已过去的时间  -1表示已过期
     */
    public static long getUnPayLeft(String orderTime) {
        // An empty time returns -1, the same value as an order older than a day.
        if (TextUtils.isEmpty(orderTime)) return -1;
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // If parsing fails, date stays at the current time, so the elapsed time comes out near
            // zero.
            date = format.parse(orderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = new Date().getTime() - date.getTime();
        // An elapsed time of exactly one day or more returns -1; a future orderTime gives a
        // negative value.
        if (time >= day) return -1;
        return time;
    }

    /**
     * Splits day - time into hour, minute and second counts with no zero padding. For example,
     * time 3,725,000 leaves 82,675,000 ms, which gives 22 h, then 57 min, then 55 s, so the result
     * is "22:57:55".
     */
    public static String getUnPayLeft(long time) {
        //计算剩余时间
        BigDecimal timeLeft = new BigDecimal(day - time);
        BigDecimal hourLeft = new BigDecimal(0), minuteLeft = new BigDecimal(0), secondLeft = new BigDecimal(0);
        if (timeLeft.longValue() != -1 && timeLeft.longValue() >= hour) {
            // Dividing with ROUND_DOWN at scale 0 truncates to whole hours; the subtraction keeps
            // only the remainder for the minute step.
            hourLeft = timeLeft.divide(new BigDecimal(hour), BigDecimal.ROUND_DOWN);
            timeLeft = timeLeft.subtract(hourLeft.multiply(new BigDecimal(hour)));
        }
        if (timeLeft.longValue() >= minute) {
            minuteLeft = timeLeft.divide(new BigDecimal(minute), BigDecimal.ROUND_DOWN);
            timeLeft = timeLeft.subtract(minuteLeft.multiply(new BigDecimal(minute)));
        }
        if (timeLeft.longValue() >= second) {
            secondLeft = timeLeft.divide(new BigDecimal(second), BigDecimal.ROUND_DOWN);
        }
        return hourLeft.intValue() + ":" + minuteLeft.intValue() + ":" + secondLeft.intValue();
    }

    /**
     * 获得时间差（距离现在）
     */
    public static String compareDate(String date) {
        if (TextUtils.isEmpty(date)) return "";
        Date dateTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            dateTime = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = new Date().getTime() - dateTime.getTime();
        // Checks run from largest to smallest unit. For example, 90 minutes is 5,400,000 ms, and
        // 5,400,000 / hour = 1, giving "1小时前". A day or more shows only the date part.
        if (time > day) {
            return date.split(" ")[0];
        } else if (time > hour) {
            return time / hour + "小时前";
        } else if (time > minute) {
            return time / minute + "分钟前";
        } else {
            return "刚刚";
        }
    }

    public static String getYMD(String time) {
        String[] s = time.split(" ");
        // Returns the text before the first space; a string made only of spaces splits to an empty
        // array and is returned as is.
        if (s.length > 0) return s[0];
        else return time;
    }

    public static String getAllHM(String time) {
        String[] strings = time.split(" ");
        // Only a string with exactly one space-separated date and time part is cut to hours and
        // minutes.
        if (strings.length == 2) return getHM(strings[1]);
        return time;
    }

    public static String getHM(String time) {
        String[] strings = time.split(":");
        // Only an H:M:S value loses its seconds, e.g. "12:30:45" becomes "12:30"; other shapes
        // pass through unchanged.
        if (strings.length == 3) {
            return strings[0] + ":" + strings[1];
        }
        return time;
    }

    public static final SimpleDateFormat TOTAL_DATE_TIME_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US), TOTAL_DATE_TIME_2 = new SimpleDateFormat
            ("yyyy-MM-dd HH时", Locale.US), TOTAL_DATE_TIME_3 =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * 格式：yyyy-MM-dd HH:mm
     */
    public static String getYMDHM(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // An empty or unparseable time leaves date as now, so the current time is formatted.
            if (!TextUtils.isEmpty(time)) date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String changeTimeMillisToTime(String time){
        // Input must be epoch milliseconds as decimal text; Long.parseLong throws
        // NumberFormatException otherwise.
        Date date = new Date(Long.parseLong(time));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sf.format(date);
    }

    public static String changegetDeliveryTimeDis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            if (!TextUtils.isEmpty(time)) date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("MM月dd日HH:mm").format(date);
    }
}
