/*
 * Shows a countdown of whole seconds in the TextView, formatted as prefix + seconds + suffix, and
 * shows a default text when the countdown ends or is stopped. setTimer stores the format and
 * duration, processTime picks the phase from the stored durations, and start arms a main-thread
 * Handler with an absolute deadline on the elapsedRealtime clock. Each Handler message works out
 * the remaining time from that deadline, redraws and posts the next tick, so the text keeps up
 * with real time even when ticks run late. Detaching drops the pending tick and attaching posts it
 * again without moving the deadline.
 */
package com.renrira.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView 计时器
 */
public class TextViewCommonTimer extends TextView {

    private String DATA_FORMAT_END_MULTI;
    private String DATA_FORMAT_DEFAULT_MUL;

    /**
     * Absolute deadline of the current phase in elapsedRealtime milliseconds; every tick subtracts
     * the current clock from it.
     */
    private long mStopTimeInFuture;
    private int mCountdownInterval = 1000;
    /**
     * 0 until setTimer runs, then TIMER_START, TIMER_END or TIMER_DEFAULT; onShow and the Handler
     * branch on it.
     */
    private int TIMER_STATUS = 0;

    private final int TIMER_START = 1;
    private final int TIMER_END = 2;
    private final int TIMER_DEFAULT = 3;

    private StatusListner listner;

    public interface StatusListner {
       void status(int status);
    }
    private int MSG = 0x111;

    private long startTimeL = 0;
    private long endTimeL;

    /**
     * 上次调用 setTimer 的时间，用于忽略 300ms 内的重复调用
     */
    private long temp = 0;
    public TextViewCommonTimer(Context context) {
        super(context);
    }

    public TextViewCommonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewCommonTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TextViewCommonTimer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setTimer(int timer, String prefix, String sufix, String defaultText, StatusListner l) {

        // timer is in seconds, so 90 gives a 90,000 ms phase. A call within 300 ms of the last
        // accepted one is dropped whole, including its listener and texts.
        if ((SystemClock.elapsedRealtime() - temp) > 300) {
            temp = SystemClock.elapsedRealtime();

            endTimeL = timer * 1000L;
            this.listner = l;
            DATA_FORMAT_END_MULTI = prefix + "%s" + sufix;
            // Concatenating with an empty string turns a null defaultText into the text "null".
            DATA_FORMAT_DEFAULT_MUL = defaultText + "";
            processTime();
        }
    }

    private void processTime() {

        // A positive startTimeL runs a first phase before the end phase. With only endTimeL
        // positive the countdown starts in the end phase, and with neither the default text is
        // shown at once.
        if (startTimeL > 0) {
            TIMER_STATUS = TIMER_START;
        } else if (endTimeL > 0) {
            TIMER_STATUS = TIMER_END;
        } else {
            TIMER_STATUS = TIMER_DEFAULT;
        }
        start();
    }

    private void start() {
        // Clears any pending tick so a repeated setTimer restarts from the new deadline instead of
        // running two tick chains.
        mHandler.removeMessages(MSG);
        switch (TIMER_STATUS) {
            case TIMER_START:
                mStopTimeInFuture = SystemClock.elapsedRealtime() + startTimeL;
                mHandler.sendMessage(mHandler.obtainMessage(MSG));
                break;
            case TIMER_END:
                mStopTimeInFuture = SystemClock.elapsedRealtime() + endTimeL;
                mHandler.sendMessage(mHandler.obtainMessage(MSG));
                break;
            default:
                setText(DATA_FORMAT_DEFAULT_MUL);
        }
    }

    /**
     * Leaves TIMER_STATUS unchanged and does not call the listener.
     */
    public void stop() {
        mHandler.removeMessages(MSG);
        setText(DATA_FORMAT_DEFAULT_MUL);
    }

    private boolean tickingOnDetach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tickingOnDetach) {
            tickingOnDetach = false;
            mHandler.removeMessages(MSG);
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The deadline is absolute, so the first tick after reattaching already reflects the time
        // spent detached.
        tickingOnDetach = mHandler.hasMessages(MSG);
        mHandler.removeMessages(MSG);
        super.onDetachedFromWindow();
    }

    private void onShow(long r) {
        switch (TIMER_STATUS) {
            case TIMER_START:
                // Integer division truncates, so 89,400 ms left shows 89.
                setText(String.format(DATA_FORMAT_END_MULTI, r / 1000));
                break;
            case TIMER_END:
                setText(String.format(DATA_FORMAT_END_MULTI, r / 1000));
                break;
            default:
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (TextViewCommonTimer.this) {
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    switch (TIMER_STATUS) {
                        case TIMER_START:
                            TIMER_STATUS = TIMER_END;
                            // The end phase lasts endTimeL minus startTimeL from now, so the two
                            // phases together span endTimeL.
                            mStopTimeInFuture = SystemClock.elapsedRealtime() + endTimeL - startTimeL;
                            onShow(mStopTimeInFuture - SystemClock.elapsedRealtime());
                            sendMessage(mHandler.obtainMessage(MSG));
                            break;
                        case TIMER_END:
                            TIMER_STATUS = TIMER_DEFAULT;
                            mHandler.removeMessages(MSG);
                            setText(DATA_FORMAT_DEFAULT_MUL);
                        default:
                    }
                    // Reports the new phase: TIMER_END after the first phase, TIMER_DEFAULT at the
                    // finish.
                    if (listner != null && TIMER_STATUS != 0) {
                        listner.status(TIMER_STATUS);
                    }
                } else if (millisLeft < mCountdownInterval) {

                    // With less than one interval left, the handler waits exactly the remainder
                    // without redrawing, so the next tick lands on the deadline.
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onShow(millisLeft);
                    // Measured from when this tick started, so drawing time does not push later
                    // ticks back. If drawing took longer than the interval, whole intervals are
                    // added. For example, 2,300 ms of work with a 1,000 ms interval gives -1,300,
                    // then -300, then 700 ms.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) {
                        delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };


}
