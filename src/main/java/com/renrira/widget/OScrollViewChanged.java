/*
 * Each change re-posts stopCheck on this view's handler, so only the last change of a burst leads
 * to the stop report. The scrolling flag limits the start report to one per burst.
 */
package com.renrira.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change, and onScrollStop(false) when scrolling starts and
 * onScrollStop(true) once it has rested for STOP_DELAY ms.
 */
public class OScrollViewChanged extends ScrollView {
    private static final int STOP_DELAY = 100;
    private ScrollViewListener scrollViewListener;
    private boolean scrolling;
    private final Runnable stopCheck = () -> {
        scrolling = false;
        if (scrollViewListener != null) scrollViewListener.onScrollStop(true);
    };

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isStop);
    }

    public OScrollViewChanged(Context context) {
        super(context);
    }

    public OScrollViewChanged(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Without a listener nothing is tracked or posted.
        if (scrollViewListener == null) return;
        scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        if (!scrolling) {
            scrolling = true;
            scrollViewListener.onScrollStop(false);
        }
        // Removing before posting keeps at most one stopCheck pending: changes at 0, 60 and 120 ms
        // end in a single stop report at 220 ms.
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending stopCheck so that no stop is reported after the view leaves its window.
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }
}
