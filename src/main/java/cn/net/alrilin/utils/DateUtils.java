package cn.net.alrilin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具。All times are in the device time zone.
 */
public class DateUtils {

    public static final String DATA_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATA_FORMAT_HH_MM_SS = "HH:mm:ss";

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not parse.
     */
    public static Date getDataFromString(String time) {
        try {
            return new SimpleDateFormat(DATA_FORMAT_YYYY_MM_DD_HH_MM_SS).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Now minus the given number of days, as "yyyy-MM-dd HH:mm:ss" (0 gives now).
     */
    public static String getSelectorTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(DATA_FORMAT_YYYY_MM_DD_HH_MM_SS).format(calendar.getTime());
    }

    /**
     * Seconds since the epoch (as text) to "yyyy-MM-dd HH:mm:ss".
     */
    public static String timedate(String seconds) {
        long time = Long.parseLong(seconds) * 1000L;
        return new SimpleDateFormat(DATA_FORMAT_YYYY_MM_DD_HH_MM_SS).format(new Date(time));
    }

    /**
     * Text in the given format to milliseconds since the epoch; 0 when it does not parse.
     */
    public static long dateToStamp(String time, String format) {
        try {
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
