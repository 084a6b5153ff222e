// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.1.x): dp to pixel conversion by the screen density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
