/*
 * Strips every run of digits from a string and returns null or empty input as it is.
 */
package com.privilor.sdk;

import android.text.TextUtils;

public class Utils {

    /**
     * 去除字符串中的数字
     */
    public static String replaceAll(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        } else {
            // For example, "Item12View3" becomes "ItemView".
            return name.replaceAll("\\d+", "");
        }
    }
}
