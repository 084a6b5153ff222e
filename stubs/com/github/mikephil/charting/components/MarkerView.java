// Stand-in for MPAndroidChart (com.github.mikephil.charting): a view made from a layout that the chart draws at the
// highlighted entry, moved by getOffset() and kept inside the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private BarChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(BarChart chart) {
        mChart = chart;
    }

    public BarChart getChartView() {
        return mChart;
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Called with the highlighted entry before each draw; subclasses set their texts, then call this to lay out. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float x = posX + offset.x, y = posY + offset.y;
        if (mChart != null) x = Math.max(0, Math.min(mChart.getWidth() - getWidth(), x));
        y = Math.max(0, y);
        canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restore();
    }
}
