/*
 * Shows a short toast through the context held by ContextUtils.
 */
package com.renrira.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
