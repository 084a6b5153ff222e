/*
 * Formatting helpers over SimpleDateFormat with the China locale; each call builds a new
 * formatter, so none is shared between threads. Millisecond-based methods format through
 * getCurrentTimeCommon, while date-string methods parse the day pattern and reformat through
 * reformat. Failed parses fall back to 0, to the input text, or to the current day.
 */
package com.renrira.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time formats. long arguments are milliseconds; String dates are "yyyy-MM-dd".
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    public static String getCurrentTimeCommon(long time, String pattern) {
        // Formats in the device's default time zone, so the same millisecond value can print as a
        // different day on devices set to other zones.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String parseDateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds, 0 if it does not parse.
     */
    public static long dateStr2Long(String date) {
        try {
            // parse reads only as far as the pattern needs, so trailing text after the seconds is
            // accepted.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            LogUtil.e(e);
            return 0;
        }
    }

    /**
     * Re-formats a "yyyy-MM-dd" date; text that does not parse is returned as it is.
     */
    private static String reformat(String date, String pattern) {
        try {
            // A null date makes parse throw NullPointerException, which is caught along with
            // ParseException, so null comes back. With "MM.dd", month 3 day 5 becomes "03.05".
            return parseDateToStr(new SimpleDateFormat(DAY, Locale.CHINA).parse(date), pattern);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static String getCurrentTime2(long time) {
        return getCurrentTimeCommon(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTime4(long time) {
        return getCurrentTimeCommon(time, DAY);
    }

    public static String getCurrentTime5(long time) {
        return getCurrentTimeCommon(time, "MM.dd");
    }

    public static String getCurrentTime5(String date) {
        return reformat(date, "MM.dd");
    }

    public static String getCurrentTime5(long start, long end) {
        return getCurrentTimeCommon(start, "yyyy.MM.dd") + "-" + getCurrentTimeCommon(end, "yyyy.MM.dd");
    }

    public static String getCurrentTime7(long time) {
        return getCurrentTimeCommon(time, "yyyy-MM-dd HH:mm");
    }

    public static String getCurrentTime8(long time) {
        return getCurrentTimeCommon(time, "MM月dd日 HH:mm");
    }

    public static String getCurrentTime10(long time) {
        return getCurrentTimeCommon(time, "MM月dd日");
    }

    public static String getCurrentTime11(long time) {
        return getCurrentTimeCommon(time, "yyyy.MM.dd HH:mm");
    }

    public static String getCurrentTime12(long time) {
        return getCurrentTimeCommon(time, "yyyy年MM月dd日");
    }

    public static String getCurrentTime13(long time) {
        return getCurrentTimeCommon(time, "HH:mm");
    }

    public static String getCurrentTime13(String date) {
        return reformat(date, "yyyy年MM月dd日");
    }

    public static String getCurrentTime14(String start, String end) {
        return reformat(start, "MM月dd日") + "-" + reformat(end, "MM月dd日");
    }

    public static String getCurrentTime15(String date) {
        return reformat(date, "yyyy年MM月");
    }

    public static String getCurrentTime15(long start, long end) {
        // Delegates to the long-argument getCurrentTime5, so both give the same dotted range.
        return getCurrentTime5(start, end);
    }

    public static String getCurrentTime16(long time) {
        return getCurrentTimeCommon(time, "HH:mm");
    }

    public static String getCurrentTime17(long start, long end) {
        return getCurrentTimeCommon(start, "HH:mm") + "-" + getCurrentTimeCommon(end, "HH:mm");
    }

    /**
     * "周一" to "周日".
     */
    public static String getDayWeekOfDate2(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // string with Sunday first: Monday, value 2, picks index 1.
        return "周" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * The days from date + from to date + to (in days), oldest first, as "yyyy-MM-dd".
     */
    public static List<String> getDayListOfDate(int from, int to, String date) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        try {
            // If the string does not parse, the error is logged and the calendar stays at the
            // current moment, so the list is built around today.
            calendar.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            LogUtil.e(e);
        }
        calendar.add(Calendar.DAY_OF_MONTH, from);
        // Both bounds are inclusive: from -2 and to 2 give five days, the two before the date, the
        // date itself and the two after. A from greater than to gives an empty list.
        for (int i = from; i <= to; i++) {
            list.add(parseDateToStr(calendar.getTime(), DAY));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
