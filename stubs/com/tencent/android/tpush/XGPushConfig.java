// Stand-in for Tencent XG push (com.tencent.android.tpush), an outside service: push settings, only kept.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean sDebug, sFcm;

    public static void enableDebug(Context context, boolean debug) {
        sDebug = debug;
    }

    public static void enableFcmPush(Context context, boolean enable) {
        sFcm = enable;
    }
}
