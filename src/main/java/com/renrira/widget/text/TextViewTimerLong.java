/*
 * Counts down to an absolute wall-clock time and shows the remainder as days, hours, minutes and
 * seconds, or an end text once it is reached. setTimer stores the target, colour and listener,
 * then processTime sorts the timer into running or ended. start reports that status and either
 * shows the end text or turns the remainder into an elapsedRealtime deadline and posts the first
 * tick. The handler redraws about once per interval until the deadline passes, and attach and
 * detach resume or drop the pending ticks under the current message code.
 */
package com.renrira.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrira.utils.LogUtil;

public class TextViewTimerLong extends TextView {
    private final String DATA_FORMAT_START = "%s天%s时%s分%s秒";
    private final String DATA_FORMAT_END = "已结束";
    public static final int TIMER_START = 1;
    public static final int TIMER_END = 2;
    /**
     * Stays 0 until the first accepted setTimer, and listeners are never told about 0.
     */
    public int timer_status = 0;
    private StatusListner listner;

    private String color;

    // Calls arriving within 300 ms of the previous accepted call are ignored.
    public void setTimer(int position, long time, String endTimeColor, StatusListner listner) {
        if (SystemClock.elapsedRealtime() - temp > 300) {
            temp = SystemClock.elapsedRealtime();
        } else {
            return;
        }
        // Pending ticks must be removed under the old code before MSG changes, or they could no
        // longer be found and would keep running.
        mHandler.removeMessages(MSG);
        // Position 0 gives code 1, so each list position has its own code.
        MSG = position + 1;
        startTime = time;
        color = endTimeColor;
        this.listner = listner;
        processTime();
    }

    private void processTime() {
        // A target of 0 means there is nothing to count, so the timer is treated as ended.
        if (startTime == 0) {
            timer_status = TIMER_END;
        } else {
            // Remaining milliseconds, for example 90000 when the target is 90 seconds ahead.
            startTimeL = startTime - System.currentTimeMillis();
            if (startTimeL > 0) {
                timer_status = TIMER_START;
            } else {
                timer_status = TIMER_END;
            }
        }
        start();
    }

    private void start() {
        if (listner != null && timer_status != 0) {
            listner.status(timer_status);
        }
        mHandler.removeMessages(MSG);
        if (timer_status != TIMER_START) {
            setText(DATA_FORMAT_END);
            return;
        }
        // The monotonic clock keeps later wall-clock changes from moving the deadline.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + startTimeL;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    public interface StatusListner {
        void status(int status);
    }

    private long startTime;
    private long startTimeL;
    private long mStopTimeInFuture;
    private int mCountdownInterval = 1000;
    private int MSG = 1;

    public TextViewTimerLong(Context context) {
        super(context);
    }

    public TextViewTimerLong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewTimerLong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public TextViewTimerLong(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The deadline is kept, so time that passed while detached is still deducted.
        if (timer_status == TIMER_START) {
            mHandler.removeMessages(MSG);
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(MSG);
        super.onDetachedFromWindow();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (TextViewTimerLong.this) {
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                // Once the status becomes ended, no further tick is posted, so this branch runs
                // once per countdown.
                if (millisLeft <= 0) {
                    if (timer_status == TIMER_START) {
                        timer_status = TIMER_END;
                        mHandler.removeMessages(MSG);
                        setText(DATA_FORMAT_END);
                    }
                    if (listner != null && timer_status != 0) {
                        listner.status(timer_status);
                    }
                } else if (millisLeft < mCountdownInterval) {
                    // The last wait is exactly the remainder, so the next message lands on the
                    // deadline without redrawing.
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onShow(millisLeft);
                    // Schedule the next tick, skipping intervals already overrun by onShow.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += mCountdownInterval;
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    private void onShow(long millisLeft) {
        // Milliseconds are truncated to whole seconds: 90061000 becomes 90061 seconds, which is 1
        // day, 1 hour, 1 minute and 1 second.
        millisLeft /= 1000;
        int day = (int) (millisLeft / (60 * 60 * 24));
        int hour = (int) ((millisLeft % (60 * 60 * 24)) / (60 * 60));
        int min = (int) (((millisLeft % (60 * 60 * 24)) % (60 * 60)) / 60);
        int s = (int) (((millisLeft % (60 * 60 * 24)) % (60 * 60)) % 60);
        try {
            switch (timer_status) {
                case TIMER_START:
                    setText(String.format(DATA_FORMAT_START, day, hour, min, s));
                    break;
                case TIMER_END:
                    // The end text has no placeholders, so String.format ignores the extra
                    // arguments.
                    setText(String.format(DATA_FORMAT_END, day, hour, min, s));
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e);
            e.printStackTrace();
        }
        // Only a '#' plus six characters is parsed, for example "#FF0000"; anything else shows
        // gray.
        if (!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7) {
            setTextColor(Color.parseColor(color));
        } else {
            setTextColor(Color.GRAY);
        }

    }

    /**
     * Elapsed-realtime of the last accepted setTimer call, used by the 300 ms filter.
     */
    private long temp = 0;
}
