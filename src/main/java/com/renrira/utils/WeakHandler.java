package com.renrira.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread Handler; owners clear it with removeCallbacksAndMessages(null) when they go away.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
