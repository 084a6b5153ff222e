package com.renrira.widget.scaleruler.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px conversion for the rulers, with the density taken from the last resetDensity call.
 */
public class DrawUtil {
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void resetDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
