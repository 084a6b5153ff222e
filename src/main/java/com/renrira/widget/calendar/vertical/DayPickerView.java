package com.renrira.widget.calendar.vertical;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Vertical list of months, from January of the controller's start year to the current month, on
 * which a date range is picked with two taps.
 */
public class DayPickerView extends RecyclerView {

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DatePickerController controller) {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new SimpleMonthAdapter(controller));
    }
}
