package com.talvirio.pdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text.
 */
public class TimeUtil {

    /** The current time in the given pattern, e.g. "MMddHHmmss". */
    public static String getNowTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * A past time for display: 刚刚 (under a minute), N分钟前, N小时前 (today), 昨天 HH:mm, else
     * the time as given. Text that does not parse in the pattern is returned unchanged.
     */
    public static String formatDisplayTime1(String time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        if (diff < 0) {
            return time;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (date.getTime() >= todayStart) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (date.getTime() >= todayStart - 24 * 60 * 60 * 1000L) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return time;
    }

    /**
     * Whether the day oldTime lies before the day nowTime (both yyyy-MM-dd); text that does not
     * parse counts as a different day.
     */
    public static boolean compare(String oldTime, String nowTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return df.parse(oldTime).before(df.parse(nowTime));
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }
}
