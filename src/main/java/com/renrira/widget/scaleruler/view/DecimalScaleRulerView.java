/*
 * offset, the distance in pixels from the first tick to the centre mark, is the one position
 * state. Touches move it, updateValue turns it into a value, and onDraw places the ticks from it.
 * initViewParam and setParam recompute offset from the current value; until initViewParam runs,
 * the defaults give a 0 to 10 scale in 0.1 steps. vertical switches which touch axis and which
 * drawing axis are used.
 */
package com.renrira.widget.scaleruler.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrira.widget.scaleruler.utils.DrawUtil;

/**
 * Horizontal ruler dragged under a fixed centre mark. Each small tick is spanValue / 10 (so
 * spanValue 1 gives 0.1 steps, 10 gives whole units), with a long numbered tick every ten and a
 * middle tick every five. The listener gets the value under the mark whenever it changes; on
 * release the ruler settles on the nearest tick.
 */
public class DecimalScaleRulerView extends View {
    protected boolean vertical;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are converted when the view is constructed, using the density of the last
     * DrawUtil.resetDensity call.
     */
    private int itemSpacing = DrawUtil.dip2px(10);
    private int maxLineHeight = DrawUtil.dip2px(16);
    private int middleLineHeight = DrawUtil.dip2px(12);
    private int minLineHeight = DrawUtil.dip2px(8);
    private int textMargin = DrawUtil.dip2px(9);
    private int textSize = DrawUtil.dip2px(15);
    private boolean showText = true;
    private float minValue = 0, step = 0.1f, value;
    private int totalTicks = 100;
    private float offset;
    private float lastPos;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public DecimalScaleRulerView(Context context) {
        super(context);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight,
                         int textMarginTop, int textSize, boolean showText) {
        // At least 1 pixel, since offset is divided by it.
        this.itemSpacing = Math.max(1, itemSpacing);
        this.maxLineHeight = maxLineHeight;
        this.middleLineHeight = middleLineHeight;
        this.minLineHeight = minLineHeight;
        this.textMargin = textMarginTop;
        this.textSize = textSize;
        this.showText = showText;
        // Keeps the current value under the mark with the new spacing.
        offset = (value - minValue) / step * this.itemSpacing;
        invalidate();
    }

    public void initViewParam(float defaultValue, float minValue, float maxValue, int spanValue) {
        this.minValue = minValue;
        // spanValue 1 gives step 0.1; with min 0 and max 100 that makes 1000 ticks.
        step = spanValue / 10f;
        totalTicks = Math.round((maxValue - minValue) / step);
        // The starting value is clamped to the range and set without calling the listener.
        value = Math.max(minValue, Math.min(defaultValue, maxValue));
        offset = (value - minValue) / step * itemSpacing;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left, or down when vertical, raises offset and so raises the value.
                offset += vertical ? pos - lastPos : lastPos - pos;
                // The scale's ends cannot pass the centre mark.
                offset = Math.max(0, Math.min(offset, totalTicks * itemSpacing));
                updateValue();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With spacing 10, an offset of 437 snaps to 440.
                offset = Math.round(offset / itemSpacing) * itemSpacing;
                updateValue();
                break;
        }
        // Stored after every event, so each move adds only the distance since the previous event.
        lastPos = pos;
        invalidate();
        // Returning true keeps the whole gesture coming to this view.
        return true;
    }

    private void updateValue() {
        // Nearest tick index times step, rounded to one decimal to drop float error: min 0, step
        // 0.1, spacing 10 and offset 437 give tick 44 and value 4.4.
        float v = Math.round((minValue + Math.round(offset / itemSpacing) * step) * 10) / 10f;
        // The listener is called only on a real change, so moves within one tick stay silent.
        if (v != value) {
            value = v;
            if (listener != null) listener.onValueChange(value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = vertical ? getHeight() : getWidth();
        float centre = length / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(vertical ? Paint.Align.LEFT : Paint.Align.CENTER);
        paint.setStrokeWidth(DrawUtil.dip2px(1));
        // Only ticks within half the view length of the mark are drawn: length 400, spacing 10 and
        // offset 500 give ticks 30 to 71.
        int first = Math.max(0, (int) ((offset - centre) / itemSpacing));
        int last = Math.min(totalTicks, (int) ((offset + centre) / itemSpacing) + 1);
        for (int i = first; i <= last; i++) {
            float p = i * itemSpacing - offset;
            // Larger values lie to the right of the mark, or above it when vertical.
            p = vertical ? centre - p : centre + p;
            int h = i % 10 == 0 ? maxLineHeight : i % 5 == 0 ? middleLineHeight : minLineHeight;
            paint.setColor(0xFFCCCCCC);
            if (vertical) canvas.drawLine(0, p, h, p, paint);
            else canvas.drawLine(p, 0, p, h, paint);
            if (showText && i % 10 == 0) {
                float v = minValue + i * step;
                // Whole values print without a decimal, so 12.0 reads 12 and 12.5 stays 12.5.
                String label = v == (int) v ? String.valueOf((int) v) : String.valueOf(Math.round(v * 10) / 10f);
                paint.setColor(0xFF999999);
                if (vertical) canvas.drawText(label, maxLineHeight + textMargin, p + textSize / 3f, paint);
                else canvas.drawText(label, p, maxLineHeight + textMargin + textSize, paint);
            }
        }
        // The mark is drawn last so it sits over the ticks, and it is 8dp longer than a long tick.
        paint.setColor(0xFFFE4070);
        paint.setStrokeWidth(DrawUtil.dip2px(2));
        if (vertical) canvas.drawLine(0, centre, maxLineHeight + DrawUtil.dip2px(8), centre, paint);
        else canvas.drawLine(centre, 0, centre, maxLineHeight + DrawUtil.dip2px(8), paint);
    }
}
