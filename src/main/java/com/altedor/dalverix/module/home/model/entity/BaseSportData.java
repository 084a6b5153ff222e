/*
 * Shared sport-record fields, mostly numeric values kept as strings, plus getters that parse those
 * strings and format them to one decimal place. The plain getters divide by a fixed factor. The
 * underscore-prefixed ones switch to a larger divisor and a w suffix once the value reaches that
 * divisor. Every getter passes its result through format2. Each parse throws NumberFormatException
 * when its string is null or not a whole number.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Formatter;

public class BaseSportData implements Serializable {
    //训练营id
    public int trainingCamp;
    //联赛id
    public int league;

    public int sportKind;
    public String sportDistance;
    public String sportLength;
    public String sportCalorie;
    public int sportTimes;

    public String cal;
    public String time;

    protected static final int statick_K = 1000;
    protected static final long statick_W = 10000;
    /**
     * Ten million, the threshold and divisor for the w form of distance and calorie values.
     */
    protected static final long statick_KW = statick_W * statick_K;


    public String getSportDistanceKM() {
        // A sportDistance of "12345" gives 12.345, which prints as 12.3.
        return format2(Long.parseLong(sportDistance) * 1.0 / statick_K);
    }

    public String getSportDistanceKcal() {
        return format2(Long.parseLong(sportCalorie) * 1.0 / statick_K);
    }

    public String getSportLengthMin() {
        return format2(Long.parseLong(sportLength) * 1.0 / 60);
    }

    public String getSportLengthMinTT() {
        // Reads time rather than sportLength and divides it by 60, so "150" gives 2.5.
        return format2(Long.parseLong(time) * 1.0 / 60);
    }

    public String _getSportDistanceKM() {
        long lon = Long.parseLong(sportDistance);
        // At 25000000 the value reaches statick_KW and prints as 2.5w, while 12345 stays below it
        // and prints as 12.3.
        return lon >= statick_KW? format2(lon * 1.0 / statick_KW) + "w": format2(lon * 1.0 / statick_K);
    }

    public String _getSportDistanceKcal() {
        long lon = Long.parseLong(sportCalorie);
        return lon >= statick_KW? format2(lon * 1.0 / statick_KW) + "w": format2(lon * 1.0 / statick_K);
    }

    public String _getSportLengthMin() {
        long lon = Long.parseLong(sportLength);
        // The w threshold for lengths is 600000: 900000 prints as 1.5w, while 150 prints as 2.5.
        long v = statick_W * 60;
        return lon >= v? format2(lon * 1.0 / v) + "w": format2(lon * 1.0 / 60);
    }

    /**
     * 保留1位小数
     */
    public static String format4(double f) {
        // %.1f uses the default locale, so the decimal separator follows that locale, as it does
        // with format2's DecimalFormat.
        return new Formatter().format("%.1f",f).toString();
    }

    /**
     * 保留1位小数
     */
    public static String format2(double d) {
        // The pattern always keeps one decimal digit and HALF_UP rounds ties away from zero, so 3
        // prints as 3.0.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        //四舍五入
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String format = decimalFormat.format(d);
        return format;
    }

    /**
     * 保留整数
     */
    public static String format3(double d) {
        // Same rounding with no decimal digits, so 2.5 prints as 3 and 2.4 prints as 2.
        DecimalFormat decimalFormat = new DecimalFormat("0");
        //四舍五入
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String format = decimalFormat.format(d);
        return format;
    }





    @Override
    public String toString() {
        // getClass is the runtime class, so subclasses' public fields are listed too, while the
        // protected constants are not.
        Field[] fields = getClass().getFields();
        Field[] declaredFields = getClass().getFields();
        String s = "";
        for (Field field : declaredFields) {
            try {
                s += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception ignored) {
            }
        }
        return getClass().getSimpleName() + "[" + (fields.length != 0 ? s.substring(0, s.length() - 1) : s) + "]";
    }
}
