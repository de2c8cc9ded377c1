/*
 * Converts time text and epoch milliseconds between the device's default time zone and
 * Asia/Shanghai with SimpleDateFormat. The *Long methods parse text into milliseconds and return
 * -1 on failure. The string versions format that value in the other zone, or return the input
 * unchanged on -1. Each call builds its own formatter.
 */
package cn.net.alrilin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtils {

    public final static String timeFormatDefault = "yyyy-MM-dd HH:mm:ss";
    public final static String timeFormatWithoutSecond = "yyyy-MM-dd HH:mm";

    /**
     * 上海时间
     */
    public static String getChinaTime(String othertime, String fm) {
        // Parses in the device zone and formats in Shanghai. With the device on UTC and fm
        // "HH:mm", "08:00" becomes "16:00". Text that does not parse is returned unchanged, as
        // timeFormater does.
        long otherTimeLong = getChinaTimeLong(othertime, fm);
        if (otherTimeLong == -1) {
            return othertime;
        }
        String sbTime = getChinaTime(otherTimeLong, fm);
        return sbTime;
    }

    /**
     * The reverse of getChinaTime. With the device on UTC, "16:00" becomes "08:00"; text that
     * does not parse comes back unchanged.
     */
    public static String getOtherTime(String chinaTime, String fm) {
        TimeZone tz = TimeZone.getDefault();
        long chinaTimeLong = getOtherTimeLong(chinaTime, fm);
        if (chinaTimeLong == -1) {
            return chinaTime;
        }
        Date dt = new Date(chinaTimeLong);
        SimpleDateFormat sdf = new SimpleDateFormat(fm);
        // Formats in the device zone, so a round trip through getChinaTime restores the original
        // wall-clock text.
        sdf.setTimeZone(tz);
        return sdf.format(dt);
    }

    /**
     * 上海时间
     */
    public static String getChinaTime(long time, String fm) {
        Date dt = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(fm);
        // The instant stays fixed; only the zone used for the wall-clock text changes.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(dt);

    }

    public static String getOtherTime(long time, String fm) {
        Date dt = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(fm);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(dt);
    }

    /**
     * Reads the text as Shanghai wall time; with fm "HH:mm", "08:00" gives 0, since the missing
     * date takes the epoch day.
     */
    public static long getOtherTimeLong(String chinaTime, String fm) {
        SimpleDateFormat smp = new SimpleDateFormat(fm, Locale.getDefault());
        smp.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date date;
        try {
            date = smp.parse(chinaTime);
            long ll = date.getTime();
            return ll;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reads the text as device wall time; on a UTC device, "08:00" with "HH:mm" gives 28800000.
     */
    public static long getChinaTimeLong(String othertime, String fm) {
        SimpleDateFormat smp = new SimpleDateFormat(fm, Locale.getDefault());
        smp.setTimeZone(TimeZone.getDefault());
        Date date;
        try {
            date = smp.parse(othertime);
            long ll = date.getTime();
            return ll;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * getTimeInMillis counts from the epoch, so the result is the current time in milliseconds
     * whatever zone the Calendar carries.
     */
    public static long getTimeUnixTimeLong() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        return cal.getTimeInMillis();
    }

    public static String timeFormater(String time, String fromater) {
        // The no-argument formatter parses with the default locale's short date-time pattern;
        // input in any other shape throws ParseException and comes back unchanged.
        SimpleDateFormat elseTime = new SimpleDateFormat();
        try {
            Date elseOld = elseTime.parse(time);
            SimpleDateFormat sdf = new SimpleDateFormat(fromater);
            // Output uses the fromater pattern in the default zone, the same zone the parse used.
            return sdf.format(elseOld);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
