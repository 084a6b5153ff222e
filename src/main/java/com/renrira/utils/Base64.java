package com.renrira.utils;

/**
 * Base64 for where android.util.Base64 is not available; flags are ignored (no line wrapping).
 */
public class Base64 {

    public static String encodeToString(byte[] data, int flags) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
