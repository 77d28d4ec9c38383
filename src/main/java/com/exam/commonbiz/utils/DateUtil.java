package com.exam.commonbiz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd HH:mm:ss" text, in the device's time zone.
 */
public class DateUtil {

    public static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前时间, e.g. "2024-03-05 08:30:00"; such strings order correctly when compared as text.
     */
    public static String getCurDateStr() {
        return date2Str(new Date());
    }

    public static String date2Str(Date date) {
        return new SimpleDateFormat(FORMAT_FULL, Locale.getDefault()).format(date);
    }

    /**
     * 某年某月的最后一天 23:59:59 (month 1-12).
     */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTime();
    }

    /**
     * Seconds from the first time to the second (negative when the second is earlier); 0 when
     * either cannot be read.
     */
    public static int getTwoDateRemainderSecond(String from, String to) {
        Date start = parse(from);
        Date end = parse(to);
        if (start == null || end == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / 1000);
    }

    /**
     * The time from the first date to the second as "X天X小时X分钟", leaving out leading zero units
     * ("5小时3分钟", "0分钟"); "" when either cannot be read.
     */
    public static String getTwoDateRemainder(String from, String to) {
        Date start = parse(from);
        Date end = parse(to);
        if (start == null || end == null) {
            return "";
        }
        long millis = Math.abs(end.getTime() - start.getTime());
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        return builder.append(minutes).append("分钟").toString();
    }

    /**
     * 发布时间: "刚刚" within a minute, "N分钟前", "N小时前" within a day, else "yyyy-MM-dd".
     */
    public static String getStandardTime(Long millis) {
        if (millis == null) {
            return "";
        }
        long passed = System.currentTimeMillis() - millis;
        if (passed >= 0 && passed < MINUTE) {
            return "刚刚";
        }
        if (passed >= 0 && passed < HOUR) {
            return passed / MINUTE + "分钟前";
        }
        if (passed >= 0 && passed < DAY) {
            return passed / HOUR + "小时前";
        }
        return new SimpleDateFormat(FORMAT_DATE, Locale.getDefault()).format(new Date(millis));
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMAT_FULL, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
