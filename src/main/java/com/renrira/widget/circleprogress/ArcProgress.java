/*
 * Draws the gauge in a square centred in the view, reusing one Paint and one RectF across draws.
 * setMax and setProgress only store a value and invalidate; onDraw computes everything from the
 * current size.
 */
package com.renrira.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 270-degree arc gauge: a grey arc with a coloured part for progress / max, and the progress
 * number in the middle.
 */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private long progress;

    public ArcProgress(Context context) {
        super(context);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 8dp, and the rect is inset by half of it so the stroke stays inside the
        // square.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        rect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        rect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        // start is 135 degrees, and drawArc counts clockwise from three o'clock, so the 270-degree
        // sweep runs over the top and leaves the gap at the bottom.
        float start = 270 - ARC_ANGLE / 2;
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(rect, start, ARC_ANGLE, false, paint);
        paint.setColor(0xFFFF5679);
        // The fraction is clamped to 0..1: progress 50 of 100 sweeps 135 degrees, negative
        // progress draws nothing, and progress past max fills the arc.
        canvas.drawArc(rect, start, ARC_ANGLE * Math.min(1f, Math.max(0f, (float) progress / max)), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        // Shifting the baseline by half of ascent plus descent centres the digits vertically.
        canvas.drawText(String.valueOf(progress), rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
