/*
 * Passes a click to onNoDoubleClick only when delay ms have passed since the last accepted click.
 */
package com.renrira.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores repeated clicks within the delay (1 second unless given).
 */
public abstract class PerfectClickListener implements View.OnClickListener {

    private final int delay;
    private long lastClickTime = -1;

    public PerfectClickListener() {
        this(1000);
    }

    public PerfectClickListener(int delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The -1 start lets the first click through, and ignored clicks keep lastClickTime, so
        // with delay 1000, clicks at 5000, 5600 and 6000 ms pass the first and the last.
        if (lastClickTime < 0 || now - lastClickTime >= delay) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
