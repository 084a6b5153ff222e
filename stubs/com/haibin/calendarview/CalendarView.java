// Stand-in for CalendarView (com.haibin.calendarview, with the app's service-range addition): a month grid of
// 6 weeks. A tap selects a day, a horizontal swipe turns the month; days in the service range are shaded and days
// with a scheme get a dot. There is no collapsed week mode, so OnViewChangeListener is never called.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library's CalendarView reads colours, heights and the first weekday from XML attributes, but
 * this stub ignores all of them: weeks always start on Sunday, colours and text sizes are fixed in
 * onDraw, and the height is 30 dp plus six 46 dp rows.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private String mServiceStart, mServiceEnd;
    private int mYear, mMonth;
    private Calendar mSelected;
    private float mDownX, mDownY;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;
    private OnWeekChangeListener mWeekListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mYear = getCurYear();
        mMonth = getCurMonth();
        mSelected = day(mYear, mMonth, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static Calendar day(java.util.Calendar c) {
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** The 42 days shown for the current month, starting on the Sunday on or before the 1st. */
    private List<Calendar> cells() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> cells = new ArrayList<>();
        for (int i = 0; i < 42; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) cells.add(day(c));
        return cells;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setServiceRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        mServiceStart = day(startYear, startMonth, startDay).toString();
        mServiceEnd = day(endYear, endMonth, endDay).toString();
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<>() : schemes;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
    }

    /**
     * The smoothScroll flag is ignored and the jump is always immediate, whereas the library
     * animates the page turn when the flag is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        showMonth(calendar.getYear(), calendar.getMonth());
        boolean newWeek = mSelected == null || !week(mSelected).get(0).toString().equals(week(calendar).get(0).toString());
        mSelected = calendar;
        invalidate();
        if (mSelectListener != null) mSelectListener.onCalendarSelect(calendar, isClick);
        if (mWeekListener != null && newWeek) mWeekListener.onWeekChange(week(calendar));
    }

    /** The seven days, Sunday first, of the week holding the given day. */
    private static List<Calendar> week(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) days.add(day(c));
        return days;
    }

    private void showMonth(int year, int month) {
        if (year == mYear && month == mMonth) return;
        mYear = year;
        mMonth = month;
        invalidate();
        if (mMonthListener != null) mMonthListener.onMonthChange(year, month);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) ((30 + 6 * 46) * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float header = 30 * mDensity, cellW = getWidth() / 7f, cellH = (getHeight() - header) / 6f;
        mPaint.setTextSize(13 * mDensity);
        mPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) canvas.drawText(WEEK[i], cellW * (i + .5f), header * .65f, mPaint);
        List<Calendar> cells = cells();
        String today = day(java.util.Calendar.getInstance()).toString();
        for (int i = 0; i < cells.size(); i++) {
            Calendar c = cells.get(i);
            String key = c.toString();
            float left = cellW * (i % 7), top = header + cellH * (i / 7), cx = left + cellW / 2, cy = top + cellH / 2;
            if (mServiceStart != null && key.compareTo(mServiceStart) >= 0 && key.compareTo(mServiceEnd) <= 0) {
                mPaint.setColor(0x22FF5679);
                canvas.drawRect(left, top + cellH * .1f, left + cellW, top + cellH * .9f, mPaint);
            }
            boolean selected = mSelected != null && key.equals(mSelected.toString());
            if (selected) {
                mPaint.setColor(0xFFFF5679);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * .4f, mPaint);
            }
            if (mSchemes.containsKey(key) && mSchemes.get(key).hasScheme()) {
                mPaint.setColor(selected ? 0xFFFFFFFF : 0xFFFF5679);
                canvas.drawCircle(cx, cy + cellH * .28f, 2.5f * mDensity, mPaint);
            }
            mPaint.setTypeface(key.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mPaint.setColor(selected ? 0xFFFFFFFF : c.getMonth() != mMonth ? 0xFFCCCCCC : key.equals(today) ? 0xFFFF5679 : 0xFF333333);
            mPaint.setTextSize(15 * mDensity);
            canvas.drawText(String.valueOf(c.getDay()), cx, cy + 5 * mDensity, mPaint);
            mPaint.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            if (Math.abs(dx) > 60 * mDensity) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.clear();
                c.set(mYear, mMonth - 1, 1);
                c.add(java.util.Calendar.MONTH, dx < 0 ? 1 : -1);
                showMonth(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
            } else if (Math.abs(event.getY() - mDownY) < 20 * mDensity) {
                float header = 30 * mDensity;
                int col = (int) (event.getX() / (getWidth() / 7f)), row = (int) ((event.getY() - header) / ((getHeight() - header) / 6f));
                if (event.getY() > header && col >= 0 && col < 7 && row < 6) select(cells().get(row * 7 + col), true);
            }
        }
        return true;
    }

    /**
     * This stub has no selectable range, so nothing here ever calls onCalendarOutOfRange; the
     * library calls it when a tapped day lies outside the range set on the view.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
