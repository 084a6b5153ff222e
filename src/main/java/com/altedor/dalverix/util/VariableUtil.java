/*
 * Parses a decimal string and returns 0 when parsing throws, including for null.
 */
package com.altedor.dalverix.util;

public class VariableUtil {


    public static double stringToDouble(String values) {
        try {
            return new Double(values);
        } catch (Exception e) {

            return 0;
        }
    }


}
