/*
 * Measures from the spec's width and the drawable's intrinsic size, and falls back to ImageView's
 * own measure otherwise.
 */
package com.renrira.widget.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that takes its full width and sets its height from the picture's aspect ratio.
 */
public class ResizedImageView extends AppCompatImageView {

    public ResizedImageView(Context context) {
        super(context);
    }

    public ResizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Drawables without an intrinsic size, which report -1 as a colour drawable does, use the
        // normal measure.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the picture's ratio in integer maths and ignores the height spec: width
        // 1080 and a 400×300 picture give 810.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
