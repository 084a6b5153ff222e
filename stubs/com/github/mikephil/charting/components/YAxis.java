// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis; its range is the fixed minimum and
// maximum, or else zero to the largest value plus spaceTop percent.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private float mSpaceTop = 10f;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public boolean isOutside() {
        return mPosition == YAxisLabelPosition.OUTSIDE_CHART;
    }

    public float min(float dataMin) {
        return mCustomMin ? mAxisMinimum : Math.min(0f, dataMin);
    }

    public float max(float dataMax) {
        if (mCustomMax) return mAxisMaximum;
        return dataMax <= 0 ? 1f : dataMax * (1 + mSpaceTop / 100f);
    }
}
