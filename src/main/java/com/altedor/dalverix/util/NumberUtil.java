/*
 * Formats integers for display: ten-thousands get a w suffix, cents become yuan with two decimals,
 * and calories become kcal with one.
 */
package com.altedor.dalverix.util;

import java.text.DecimalFormat;

public class NumberUtil {

    public static String convertNumberToWan(int number) {
        // e.g. 12345 gives "1.2w"; any value below 10000, negatives included, is returned
        // unformatted.
        if (number < 10000) return String.valueOf(number);
        else
            return new DecimalFormat("0.0").format(number / 10000.0f) + "w";
    }
    public static String changeCentToYuan(int number) {
        return new DecimalFormat("0.00").format(number/ 100.0f);
    }
    public static String changeCalToKcal(int number) {
        return new DecimalFormat("0.0").format(number/ 1000.0f);
    }
}
