// Stand-in for MPAndroidChart (com.github.mikephil.charting): the horizontal axis, labelled above or below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public boolean isTop() {
        return mPosition == XAxisPosition.TOP;
    }
}
