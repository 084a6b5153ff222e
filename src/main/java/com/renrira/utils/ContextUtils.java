package com.renrira.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application Context; the Application calls init(this) in onCreate.
 */
public class ContextUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
