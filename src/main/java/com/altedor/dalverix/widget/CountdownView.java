/*
 * Shows a seconds countdown as minutes-and-seconds text, driven by a platform CountDownTimer that
 * ticks once a second. start replaces any running timer, and detaching the view cancels it so no
 * callbacks reach a removed view.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts seconds down to 0 showing "mm:ss" (type 1) or "剩余mm:ss" (other types); the listener gets
 * STATUS_START when started and STATUS_END when the time is up.
 */
public class CountdownView extends TextView {

    public static final int STATUS_START = 1;
    public static final int STATUS_END = 2;

    public interface StatusListener {
        void status(int status);
    }

    private CountDownTimer mTimer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int seconds, int type, StatusListener listener) {
        if (mTimer != null) mTimer.cancel();
        show(seconds, type);
        if (listener != null) listener.status(STATUS_START);
        // Total time in milliseconds is a long, so large second counts don't overflow int.
        mTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up. With 59,400 ms left, (59400 + 999) / 1000 = 60, so the first tick
                // still shows the full minute instead of dropping a second early.
                show((int) ((millisUntilFinished + 999) / 1000), type);
            }

            @Override
            public void onFinish() {
                show(0, type);
                if (listener != null) listener.status(STATUS_END);
            }
        }.start();
    }

    private void show(int seconds, int type) {
        // For 125 seconds, 125 / 60 = 2 and 125 % 60 = 5, giving 02:05.
        String time = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
        setText(type == 1 ? time : "剩余" + time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) mTimer.cancel();
    }
}
