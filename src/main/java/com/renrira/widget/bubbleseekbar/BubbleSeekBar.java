/*
 * The height defaults to 16 dp, and every drawn size follows from it: radius r is half the height,
 * the stroke is r / 2 and the thumb is 0.8 r.
 */
package com.renrira.widget.bubbleseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renrira.utils.R;

/**
 * Display-only progress track: a grey bar filled from the left up to progress / bsb_max, with a
 * round thumb at the fill's end.
 */
public class BubbleSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100;
    private float progress;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
            // bsb_max defaults to 100 when the attribute is absent.
            max = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, max);
            a.recycle();
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        // Inset by r from each padded edge so the round caps and the thumb stay inside. Width 200
        // and height 40 give r 20 and a track from 20 to 180, and progress 50 of 100 puts x at
        // 100.
        float start = getPaddingLeft() + r, end = getWidth() - getPaddingRight() - r;
        // A max of 0 or less leaves the fill empty instead of dividing by it.
        float x = start + (end - start) * (max > 0 ? progress / max : 0);
        paint.setStrokeWidth(r * 0.5f);
        paint.setColor(0xFFE5E5E5);
        canvas.drawLine(start, r, end, r, paint);
        paint.setColor(0xFFFF5679);
        canvas.drawLine(start, r, x, r, paint);
        canvas.drawCircle(x, r, r * 0.8f, paint);
    }
}
