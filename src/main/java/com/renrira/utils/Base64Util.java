/*
 * Encodes bytes as Base64 text with Android's encoder, switching to the package's own Base64 class
 * when that call throws.
 */
package com.renrira.utils;

public class Base64Util {

    public static String encodeToString(byte[] data) {
        String str = "";

        try {
            // The DEFAULT flag wraps the output with line breaks, so long results contain
            // newlines.
            str = android.util.Base64.encodeToString(data,
                    android.util.Base64.DEFAULT);
        } catch (Exception e) {
            // Fall back to the package's own Base64 implementation
            str = Base64.encodeToString(data, 0);
        }

        return str;
    }
}
