/*
 * Shared date formatters for the app's display patterns, plus a mapping from a millisecond
 * timestamp to a Chinese weekday name.
 */
package com.altedor.dalverix.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Each formatter is created once, at class load, with the default locale and time zone.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Reads time as epoch milliseconds in the default time zone.
     */
    public static String getWeek(long time) {
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(new Date(time));
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH);// 获取月份
        int day = mCal.get(Calendar.DAY_OF_MONTH);// 获取日
        int dayOfWeek = mCal.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "星期日";

            case Calendar.MONDAY:
                return "星期一";

            case Calendar.TUESDAY:
                return "星期二";

            case Calendar.WEDNESDAY:
                return "星期三";

            case Calendar.THURSDAY:
                return "星期四";

            case Calendar.FRIDAY:
                return "星期五";

            // Only SATURDAY reaches default, since DAY_OF_WEEK yields one of seven values and the
            // other six have cases.
            default:
                return "星期六";
        }
    }

}
