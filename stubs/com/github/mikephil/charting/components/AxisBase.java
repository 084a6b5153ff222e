// Stand-in for MPAndroidChart (com.github.mikephil.charting): the settings an axis shares: labels (size in dp,
// colour, step, count, formatter, offsets), axis line, grid lines and a fixed minimum/maximum.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float mTextSize = 10f, mGranularity = 1f, mAxisLineWidth = 1f, mXOffset = 5f, mYOffset = 5f;
    protected int mTextColor = 0xFF000000, mAxisLineColor = 0xFF999999, mLabelCount = 6;
    protected boolean mDrawAxisLine = true, mDrawGridLines = true, mCustomMin, mCustomMax;
    protected float mAxisMinimum, mAxisMaximum;
    protected IAxisValueFormatter mFormatter;

    /**
     * Stores the size as given, unlike MPAndroidChart, which clamps it to 6–24 and converts it
     * from dp to pixels.
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /**
     * With no formatter, this stub prints whole values without a decimal point (3.0f gives "3",
     * 2.5f gives "2.5"). MPAndroidChart's getFormattedLabel takes an entry index instead of a
     * value.
     */
    public String getFormattedLabel(float value) {
        if (mFormatter != null) return mFormatter.getFormattedValue(value, this);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setXOffset(float offset) {
        mXOffset = offset;
    }

    public void setYOffset(float offset) {
        mYOffset = offset;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
