/*
 * Draws a segmented gauge entirely on a canvas. onMeasure derives the height from the dp sizes,
 * and onDraw lays out one rounded segment per range name, with the names below and the standard
 * values at each join, then a marker and value text above. setParams changes the sizes without a
 * redraw, so it takes effect on the next layout; setData stores the data and triggers measure and
 * draw. position maps the value onto equal-width shares of the bar to place the marker.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A body-measure gauge: a bar split into the ranges named by content (bounded by the standard
 * values), with a marker picture above the measured value showing value and unit, the range names
 * under the bar and the bound values at the joins.
 */
public class SeekBodyView extends View {

    /**
     * Segment colors run from lightest to darkest; segments past the fifth reuse the last color.
     */
    private static final int[] COLORS = {0xFFFFD6DE, 0xFFFF9CB1, 0xFFFF5679, 0xFFE0002F, 0xFFA00022};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private float mMarkerHeight, mBarHeight, mValueSize, mGap, mLabelGap, mSegmentGap, mRadius;
    private int mValueColor, mLabelColor;
    private float mLabelSize, mValue;
    private Drawable mMarker;
    private String mUnit;
    private List<String> mContent;
    private List<Float> mStandard;

    public SeekBodyView(Context context) {
        this(context, null);
    }

    public SeekBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setParams(24, 5, 14, 10, 7, 4, 4);
    }

    /** Sizes in dp: marker height, bar height, value text, marker gap, label gap, range gap, corner radius. */
    public SeekBodyView setParams(int markerHeight, int barHeight, int valueSize, int gap, int labelGap, int segmentGap, int radius) {
        mMarkerHeight = markerHeight * mDensity;
        mBarHeight = barHeight * mDensity;
        mValueSize = valueSize * mDensity;
        mGap = gap * mDensity;
        mLabelGap = labelGap * mDensity;
        mSegmentGap = segmentGap * mDensity;
        mRadius = radius * mDensity;
        return this;
    }

    public void setData(int valueColor, int labelColor, int labelSize, @DrawableRes int markerRes, float value, String unit,
                        List<String> content, List<Float> standard) {
        mValueColor = valueColor;
        mLabelColor = labelColor;
        mLabelSize = labelSize * mDensity;
        // Resource 0 means no marker, and the value is then drawn in the label color.
        mMarker = markerRes == 0 ? null : ContextCompat.getDrawable(getContext(), markerRes);
        mValue = value;
        mUnit = unit == null ? "" : unit;
        mContent = content;
        mStandard = standard;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stacks the marker row, gap, bar, label gap, two label lines (names and bound values) and
        // a bottom gap.
        int height = (int) (mMarkerHeight + mGap + mBarHeight + mLabelGap + 2 * mLabelSize + mLabelGap);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Null or empty content draws one segment; it is grey only when content is null.
        int segments = mContent == null || mContent.isEmpty() ? 1 : mContent.size();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gaps are subtracted first: 300 px across 3 segments with 4 px gaps gives (300 - 8) /
        // 3 ≈ 97.3 px each.
        float segWidth = (width - (segments - 1) * mSegmentGap) / segments;
        float barTop = mMarkerHeight + mGap;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < segments; i++) {
            float left = getPaddingLeft() + i * (segWidth + mSegmentGap);
            mPaint.setColor(mContent == null ? 0xFFDDDDDD : COLORS[Math.min(i, COLORS.length - 1)]);
            canvas.drawRoundRect(new RectF(left, barTop, left + segWidth, barTop + mBarHeight), mRadius, mRadius, mPaint);
            mPaint.setColor(mLabelColor);
            mPaint.setTextSize(mLabelSize);
            float labelY = barTop + mBarHeight + mLabelGap + mLabelSize;
            if (mContent != null && i < mContent.size()) canvas.drawText(mContent.get(i), left + segWidth / 2, labelY, mPaint);
            if (mStandard != null && i > 0 && i - 1 < mStandard.size()) {
                // Standard value i-1 is centered in the gap before segment i, one line below the
                // names.
                canvas.drawText(String.valueOf(mStandard.get(i - 1)), left - mSegmentGap / 2, labelY + mLabelSize, mPaint);
            }
        }
        float x = getPaddingLeft() + position() * width;
        String text = mValue + mUnit;
        mPaint.setTextSize(mValueSize);
        // Half the marker width: wide enough for the text plus a label gap on each side, and never
        // narrower than half the marker height.
        float half = Math.max(mPaint.measureText(text) / 2 + mLabelGap, mMarkerHeight / 2);
        // Clamps the marker so it stays inside the padding at either end.
        x = Math.max(getPaddingLeft() + half, Math.min(x, getWidth() - getPaddingRight() - half));
        if (mMarker != null) {
            mMarker.setBounds((int) (x - half), 0, (int) (x + half), (int) mMarkerHeight);
            mMarker.draw(canvas);
        }
        mPaint.setColor(mMarker != null ? mValueColor : mLabelColor);
        canvas.drawText(text, x, (mMarkerHeight + mValueSize) / 2 - mDensity, mPaint);
    }

    /** Where the value lies along the bar, 0..1: each range takes an equal share. */
    private float position() {
        // With no standards, the marker sits at the left end.
        if (mStandard == null || mStandard.isEmpty()) return 0;
        int n = mStandard.size();
        // The outer ranges get the width of the nearest inner range; with one standard, the step
        // is its absolute value.
        float step = n > 1 ? mStandard.get(1) - mStandard.get(0) : Math.abs(mStandard.get(0));
        float lastStep = n > 1 ? mStandard.get(n - 1) - mStandard.get(n - 2) : step;
        // Standards 18.5 and 24 give step 5.5 and bounds 13, 18.5, 24, 29.5, which makes three
        // equal shares.
        float[] bounds = new float[n + 2];
        bounds[0] = mStandard.get(0) - step;
        for (int i = 0; i < n; i++) bounds[i + 1] = mStandard.get(i);
        bounds[n + 1] = mStandard.get(n - 1) + lastStep;
        for (int i = 0; i < n + 1; i++) {
            // The last range takes any larger value, and the result is clamped. Value 21 falls in
            // range 1: part = (21 - 18.5) / 5.5 ≈ 0.45, giving (1 + 0.45) / 3 ≈ 0.48.
            if (mValue <= bounds[i + 1] || i == n) {
                float span = bounds[i + 1] - bounds[i];
                // A zero-width range, from equal standards, counts as its start instead of
                // dividing by zero.
                float part = span == 0 ? 0 : (mValue - bounds[i]) / span;
                return Math.max(0, Math.min(1, (i + part) / (n + 1)));
            }
        }
        return 0;
    }
}
