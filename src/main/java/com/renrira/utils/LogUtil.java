package com.renrira.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "renrira";

    /**
     * Logs text, or a Throwable with its stack trace.
     */
    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs msg under the name of the calling class.
     */
    public static void dClass(String msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "." + caller.getMethodName() + ": " + msg);
    }
}
