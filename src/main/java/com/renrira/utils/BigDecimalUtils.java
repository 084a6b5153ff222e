/*
 * Does double arithmetic through BigDecimal so that decimal inputs add, subtract, multiply, divide
 * and round without binary artefacts, returning a double again.
 */
package com.renrira.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    // 加法
    public static double add(double a, double b) {
        // Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1: add(0.1, 0.2)
        // returns 0.3, not 0.30000000000000004. NaN or infinity makes the constructor throw
        // NumberFormatException.
        BigDecimal BigDecimala = new BigDecimal(Double.toString(a));
        BigDecimal BigDecimalb = new BigDecimal(Double.toString(b));
        return BigDecimala.add(BigDecimalb).doubleValue();

    }

    // 减法
    public static double sub(double a, double b) {
        BigDecimal BigDecimala = new BigDecimal(Double.toString(a));
        BigDecimal BigDecimalb = new BigDecimal(Double.toString(b));
        return BigDecimala.subtract(BigDecimalb).doubleValue();

    }

    // 乘法
    public static double mul(double a, double b) {
        BigDecimal BigDecimala = new BigDecimal(Double.toString(a));
        BigDecimal BigDecimalb = new BigDecimal(Double.toString(b));
        // The product is not rounded, so its scale is the sum of both input scales before
        // conversion.
        return BigDecimala.multiply(BigDecimalb).doubleValue();
    }

    // 除法
    public static double div(double a, double b, int digit) {
        BigDecimal BigDecimala = new BigDecimal(Double.toString(a));
        BigDecimal BigDecimalb = new BigDecimal(Double.toString(b));
        // The quotient keeps digit decimal places, rounding half up: div(10, 3, 2) gives 3.33. A
        // zero b throws ArithmeticException.
        return BigDecimala.divide(BigDecimalb, digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入, 保留指定位数的小数
     *
     * @param a
     * @param digit
     * @return
     */
    public static double round(double a, int digit) {
        BigDecimal BigDecimala = new BigDecimal(Double.toString(a));
        BigDecimal BigDecimalb = new BigDecimal("1");
        // Dividing by one with scale digit only rounds, so round(2.345, 2) returns 2.35.
        return BigDecimala.divide(BigDecimalb, digit, BigDecimal.ROUND_HALF_UP)
            .doubleValue();
    }
}
