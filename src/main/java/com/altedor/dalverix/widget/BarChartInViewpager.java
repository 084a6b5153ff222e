/*
 * Keeps a paging parent from taking drags meant for the chart by switching the parent's
 * interception on each touch event.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;

/** Bar chart inside a ViewPager: while touched, the pager does not take the drag. */
public class BarChartInViewpager extends BarChart {

    public BarChartInViewpager(Context context) {
        super(context);
    }

    public BarChartInViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True for down and move, false for up or cancel, so interception is blocked only for the
        // current gesture.
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL);
        return super.onTouchEvent(event);
    }
}
