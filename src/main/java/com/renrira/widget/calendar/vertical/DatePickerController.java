/*
 * Callbacks for the month list: its first year, each tapped day, and each completed range.
 */
package com.renrira.widget.calendar.vertical;

public interface DatePickerController {
    int getStartYear();

    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
