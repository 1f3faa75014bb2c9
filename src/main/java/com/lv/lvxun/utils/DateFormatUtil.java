/*
 * Formats times as Chinese relative labels or date strings, and parses "yyyy-MM-dd HH:mm:ss" text
 * back into a Date or milliseconds. format measures the gap between now and the given date and
 * walks a chain of thresholds, from under a minute up to a plain date string. The toX helpers
 * convert that millisecond gap by successive integer division. The static sdf field is used by
 * format, while the other methods create their own formatter on each call.
 */
package com.lv.lvxun.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {

    /**
     * This field is public and shared, so changing its pattern also changes the dates format
     * returns for gaps of thirty days or more.
     */
    public static SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
    private static final long ONE_MINUTE = 60*1000L;
    private static final long ONE_HOUR = 60*60*1000L;
    private static final long ONE_DAY = 24*60*60*1000L;
    private static final long ONE_WEEK = 7*24*60*60*1000L;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     *
     * 根据与当前时间的差值返回：X分钟前/X小时前/昨天/X天前，
     * 超过30天则返回 yyyy-MM-dd 格式的日期
     *
     */
    public static String format(Date date){
        // delta is positive for a past date. A future date gives a negative delta, which falls
        // below one minute and is reported as one minute ago.
        long delta = new Date().getTime() - date.getTime();
        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            return "1" + ONE_MINUTE_AGO; // 最小单位是分钟
        }
        // Between one and 45 minutes the minutes are truncated, so 90 seconds gives 1.
        if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        // From 45 minutes up to 24 hours the label is in hours. Gaps of 45 to 59 minutes truncate
        // to 0 hours and are shown as 1.
        if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        if(delta < 48L*ONE_HOUR){
            return "昨天";
        }
        // From 48 hours up to 30 days the label is in whole days, so 50 hours gives 2.
        if (delta < 30L * ONE_DAY) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }
        // From 30 days on, both branches return the date itself formatted through sdf as
        // yyyy-MM-dd.
        if (delta < 12L * 4L * 7L * ONE_DAY) {
            long months = toMonths(delta);
            return sdf.format(date);
        } else {
            long years = toYears(delta);
            return sdf.format(date);
        }
    }

    private static long toSeconds(long date){
        return date/1000L;
    }

    private static long toMinutes(long date){
        return toSeconds(date)/60L;
    }

    private static long toHours(long date){
        return toMinutes(date)/60L;
    }
    private static long toDays(long date){
        return toHours(date)/24L;
    }
    private static long toMonths(long date){
        return toDays(date)/30L;
    }
    private static long toYears(long date){
        return toMonths(date)/365L;
    }

    // 将时间由毫秒数据转为指定的格式的字符串
    public static String timeToString(long time,String format){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    // 将时间由字符串转为毫秒数据
    public static long timeToLong(String stringTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            // When the text does not parse, the stack trace is printed and time keeps its initial
            // value of 0.
            time = sdf.parse(stringTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    // 将时间由字符串转为Date数据
    public static Date timeToDate(String stringTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // When the text does not parse, the method returns null.
            date = sdf.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

}
