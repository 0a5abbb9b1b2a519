/*
 * Supplies the current time as whole Unix seconds for request parameters, and turns a "yyyy-MM-dd
 * HH:mm:ss" timestamp into a relative label or a plain date.
 */
package com.mirelor.chaoqijiaoyu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 当前时间(Unix 秒), 请求参数 time 用
     */
    public static String getNow() {
        // Integer division drops the milliseconds, so 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成多久以前: 刚刚、N分钟前、N小时前、N天前, 30 天以上显示日期。
     * 认不出的原样返回。
     */
    public static String HowLongAgo(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            // The text is read in the device's default time zone; text that does not match the
            // pattern is returned unchanged by the catch below.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Whole minutes elapsed, truncated; a time in the future gives a negative count and so
        // falls into the first branch.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Hours and days are truncated too: 150 minutes gives 2 hours, and 2879 minutes gives
            // 1 day.
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
