// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart drawn plainly on a Canvas. It shows a
// window of the x range (setVisibleXRangeMaximum) that a horizontal drag moves, x labels from the formatter above or
// below the bars, y grid lines, and the highlighted bar with the marker. A tap highlights the bar under it. There is
// no zoom, animation, legend or description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    /**
     * The right axis is handed out but is never drawn or used for scaling here, whereas the
     * library draws it by default.
     */
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF(), mBar = new RectF();
    private final float mDensity;
    private final int mSlop;
    private BarData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectedListener;
    private OnChartGestureListener mGestureListener;
    private float mMaxVisibleRange = Float.MAX_VALUE, mLowX, mDownX, mLastX;
    private boolean mDrawBorders, mDragging;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public BarData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        mLowX = clampLowX(mLowX);
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Ignored, so no description text is drawn; the library draws its description label at the
     * bottom right by default.
     */
    public void setDescription(Description description) {
    }

    // The grid background is only drawn when enabled, which nothing does; so the colour is not kept.
    public void setGridBackgroundColor(int color) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        mMaxVisibleRange = range;
        notifyDataSetChanged();
    }

    public void setVisibleXRangeMinimum(float range) {
    }

    /**
     * Ignored: the y scale here always spans the whole data; the library zooms the y axis so that
     * at most this range shows.
     */
    public void setVisibleYRangeMaximum(float range, YAxis.AxisDependency axis) {
    }

    public void setVisibleYRangeMinimum(float range, YAxis.AxisDependency axis) {
    }

    public void moveViewToX(float xValue) {
        mLowX = clampLowX(xValue);
        invalidate();
    }

    public float getLowestVisibleX() {
        return Math.max(xMin(), mLowX);
    }

    public float getHighestVisibleX() {
        return Math.min(xMax(), mLowX + range());
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        BarEntry entry = null;
        if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSets().size()) {
            IBarDataSet set = mData.getDataSets().get(dataSetIndex);
            for (int i = 0; i < set.getEntryCount() && entry == null; i++) {
                if (set.getEntryForIndex(i).getX() == x) entry = set.getEntryForIndex(i);
            }
        }
        mHighlight = entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex);
        invalidate();
        if (callListener && mSelectedListener != null) {
            if (entry == null) mSelectedListener.onNothingSelected();
            else mSelectedListener.onValueSelected(entry, mHighlight);
        }
    }

    public void getBarBounds(BarEntry e, RectF outputRect) {
        layoutContent();
        float half = mData == null ? 0.425f : mData.getBarWidth() / 2;
        outputRect.set(px(e.getX() - half), py(Math.max(0, e.getY())), px(e.getX() + half), py(Math.min(0, e.getY())));
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        layoutContent();
        return MPPointF.getInstance(px(e.getX()), py(e.getY()));
    }

    private float xMin() {
        float min = Float.MAX_VALUE;
        if (mData != null) for (IBarDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) min = Math.min(min, set.getEntryForIndex(i).getX());
        return min == Float.MAX_VALUE ? 0 : min - (mData.getBarWidth() / 2);
    }

    private float xMax() {
        float max = -Float.MAX_VALUE;
        if (mData != null) for (IBarDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getX());
        return max == -Float.MAX_VALUE ? 1 : max + (mData.getBarWidth() / 2);
    }

    private float range() {
        return Math.max(0.001f, Math.min(mMaxVisibleRange, xMax() - xMin()));
    }

    private float clampLowX(float lowX) {
        return Math.max(xMin(), Math.min(xMax() - range(), lowX));
    }

    private float yMin() {
        float min = 0;
        if (mData != null) for (IBarDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) min = Math.min(min, set.getEntryForIndex(i).getY());
        return mAxisLeft.min(min);
    }

    private float yMax() {
        float max = 0;
        if (mData != null) for (IBarDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        return Math.max(mAxisLeft.max(max), yMin() + 0.001f);
    }

    private float px(float x) {
        return mContent.left + (x - mLowX) / range() * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - yMin()) / (yMax() - yMin()) * mContent.height();
    }

    private void layoutContent() {
        float band = (mXAxis.getTextSize() + 10) * mDensity;
        float left = getPaddingLeft();
        if (mAxisLeft.isEnabled() && mAxisLeft.isOutside()) {
            mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
            float widest = 0;
            for (int i = 0; i < mAxisLeft.getLabelCount(); i++) widest = Math.max(widest, mPaint.measureText(mAxisLeft.getFormattedLabel(yLine(i))));
            if (widest > 0) left += widest + 5 * mDensity;
        }
        boolean top = mXAxis.isEnabled() && mXAxis.isTop(), bottom = mXAxis.isEnabled() && !mXAxis.isTop();
        mContent.set(left, getPaddingTop() + (top ? band : 0), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - (bottom ? band : 0));
    }

    private float yLine(int i) {
        int count = Math.max(2, mAxisLeft.getLabelCount());
        // The lines here are spread evenly from the minimum to the maximum, whereas the library
        // rounds its label steps to tidy intervals.
        return yMin() + i * (yMax() - yMin()) / (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutContent();
        if (mData == null) {
            mPaint.setColor(0xFF999999);
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mPaint.setStrokeWidth(mDensity);
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
            for (int i = 0; i < Math.max(2, mAxisLeft.getLabelCount()); i++) {
                float y = py(yLine(i));
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(0xFFE0E0E0);
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getFormattedLabel(yLine(i)), mContent.left - 5 * mDensity, y, mPaint);
            }
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFF000000);
            canvas.drawRect(mContent, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(mXAxis.getGranularity(), 0.001f);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(0xFFE0E0E0);
            for (float x = (float) Math.ceil(getLowestVisibleX() / step) * step; x <= getHighestVisibleX(); x += step) {
                canvas.drawLine(px(x), mContent.top, px(x), mContent.bottom, mPaint);
            }
        }
        canvas.save();
        canvas.clipRect(mContent);
        mPaint.setTextSize(mData.getValueTextSize() * mDensity);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                getBarBounds(e, mBar);
                if (mBar.right < mContent.left || mBar.left > mContent.right) continue;
                boolean lit = mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX();
                mPaint.setColor(lit ? set.getHighLightColor() : set.getColor(i));
                canvas.drawRect(mBar, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(mData.getValueTextColor());
                    // Values print as whole numbers or as Float.toString here, not through the
                    // data set's value formatter as in the library.
                    canvas.drawText(e.getY() == (int) e.getY() ? String.valueOf((int) e.getY()) : String.valueOf(e.getY()), (mBar.left + mBar.right) / 2, mBar.top - 3 * mDensity, mPaint);
                }
            }
        }
        canvas.restore();
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            float baseline = mXAxis.isTop() ? mContent.top - 5 * mDensity : mContent.bottom + (mXAxis.getTextSize() + 5) * mDensity;
            for (float x = (float) Math.ceil(getLowestVisibleX() / step) * step; x <= getHighestVisibleX(); x += step) {
                canvas.drawText(mXAxis.getFormattedLabel(x), px(x), baseline, mPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * mDensity);
                float y = mXAxis.isTop() ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
        if (mHighlight != null && mMarker != null) {
            Entry e = new BarEntry(mHighlight.getX(), mHighlight.getY());
            if (px(e.getX()) >= mContent.left && px(e.getX()) <= mContent.right) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, px(e.getX()), py(e.getY()));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float dX = event.getX() - mLastX;
                    mLastX = event.getX();
                    mLowX = clampLowX(mLowX - dX / mContent.width() * range());
                    invalidate();
                    if (mGestureListener != null) mGestureListener.onChartTranslate(event, dX, 0);
                }
                break;
            // A drag stops where the finger lifts; by default the library keeps the chart gliding
            // after a drag, with deceleration.
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(event);
                    float x = Float.NaN;
                    IBarDataSet set = mData.getDataSets().isEmpty() ? null : mData.getDataSets().get(0);
                    for (int i = 0; set != null && i < set.getEntryCount(); i++) {
                        getBarBounds(set.getEntryForIndex(i), mBar);
                        if (event.getX() >= mBar.left && event.getX() <= mBar.right) x = set.getEntryForIndex(i).getX();
                    }
                    // Only data set 0 is tested here: a tap between bars clears the highlight, and
                    // a tap on the lit bar lights it again. The library picks the closest bar
                    // across all sets, and a second tap on the lit bar clears the highlight.
                    highlightValue(x, 0, true);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event,
                        mDragging ? ChartTouchListener.ChartGesture.DRAG : ChartTouchListener.ChartGesture.SINGLE_TAP);
                mDragging = false;
                break;
        }
        return true;
    }
}
