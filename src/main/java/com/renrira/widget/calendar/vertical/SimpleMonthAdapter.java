/*
 * Builds one RecyclerView item per month, counted from January of the controller's start year, and
 * rebuilds that month's day grid in code on every bind. The selection lives in one SelectedDays
 * shared by all items. onDayClick updates it and reports to the controller, then rebinds every
 * month so the range highlight is redrawn across month boundaries. CalendarDay.key gives each day
 * a sortable integer, used both to order a range and to test equality.
 */
package com.renrira.widget.calendar.vertical;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * One item per month: a title and rows of day cells (Sunday first). The first tap starts a range,
 * the second ends it (earlier day first) and reports it; a further tap starts a new range.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {
    private final DatePickerController controller;
    private final int startYear;
    private final int monthCount;
    /**
     * Shared by every bound month. Both ends are null before the first tap, and only first is set
     * while a range is half picked. The same instance is handed to the controller, so later taps
     * change what it holds.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(DatePickerController controller) {
        this.controller = controller;
        startYear = controller.getStartYear();
        Calendar now = Calendar.getInstance();
        // Months from January of the start year through the current month: with startYear one year
        // back and the current month index 2, that is 12 + 2 + 1 = 15. A start year in the future
        // still yields one item.
        monthCount = Math.max(1, (now.get(Calendar.YEAR) - startYear) * 12 + now.get(Calendar.MONTH) + 1);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        // Position 13 maps to startYear + 1 with month 1, the zero-based February that Calendar
        // expects.
        int year = startYear + position / 12, month = position % 12;
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so the first of the month is computed on its own.
        c.clear();
        c.set(year, month, 1);
        // Blank cells before day 1: 0 when the month starts on Sunday, 6 when it starts on
        // Saturday.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Length of this month in this year, so a leap February gives 29.
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        holder.title.setText(year + "年" + (month + 1) + "月");
        // Holders are recycled, so the old month's rows must go before new ones are added.
        holder.days.removeAllViews();
        Context context = holder.days.getContext();
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            // Cell 0 always opens a row, so row is set before its first use.
            if (cell % 7 == 0) {
                row = new LinearLayout(context);
                holder.days.addView(row);
            }
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 24, 0, 24);
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // Leading cells stay blank and take no taps.
            if (cell < offset) continue;
            CalendarDay day = new CalendarDay(year, month, cell - offset + 1);
            tv.setText(String.valueOf(day.day));
            // equals returns false for null, so an unset end never matches.
            boolean edge = day.equals(selectedDays.getFirst()) || day.equals(selectedDays.getLast());
            // Strictly between the two ends, and only once both are set; the ends themselves are
            // coloured through edge.
            boolean inside = selectedDays.getFirst() != null && selectedDays.getLast() != null
                    && day.key() > selectedDays.getFirst().key() && day.key() < selectedDays.getLast().key();
            tv.setTextColor(edge ? Color.WHITE : 0xFF333333);
            tv.setBackgroundColor(edge ? 0xFFFF5679 : inside ? 0xFFFFD6E0 : Color.TRANSPARENT);
            tv.setOnClickListener(v -> onDayClick(day));
        }
        // Pads the last row with height-1 blank cells so its day cells keep the width of full
        // rows: 3 blanks plus 31 days make 34 cells in five rows, and the last row of 6 gets one
        // filler.
        if (row != null) {
            while (row.getChildCount() < 7) {
                row.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
    }

    private void onDayClick(CalendarDay day) {
        // Every tap is reported first, whatever it then does to the range.
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        CalendarDay first = selectedDays.getFirst();
        // With no start yet, or with a range already complete, this tap begins a new range.
        if (first == null || selectedDays.getLast() != null) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        } else {
            // A second tap earlier than the first swaps the ends, so first is always the earlier
            // day. Tapping the same day again gives a one-day range.
            if (day.key() < first.key()) {
                selectedDays.setFirst(day);
                selectedDays.setLast(first);
            } else {
                selectedDays.setLast(day);
            }
            controller.onDateRangeSelected(selectedDays);
        }
        // Rebinds every month, since a range can span many items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout days;

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(16);
            title.setTextColor(0xFF333333);
            title.setPadding(0, 30, 0, 30);
            days = new LinearLayout(context);
            days.setOrientation(LinearLayout.VERTICAL);
            root.addView(title);
            root.addView(days);
        }
    }

    public static class CalendarDay {
        public final int year, month, day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Midnight of that day in the default time zone, since clear resets the time fields first.
         */
        public Date getDate() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c.getTime();
        }

        /**
         * Sortable as a number because month and day stay below 100: zero-based month 1, day 5
         * adds 105 to year * 10000.
         */
        int key() {
            return year * 10000 + month * 100 + day;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
        }

        @Override
        public int hashCode() {
            return key();
        }

        @Override
        public String toString() {
            // month is zero-based, so one is added for display.
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    public static class SelectedDays<K> {
        private K first, last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
