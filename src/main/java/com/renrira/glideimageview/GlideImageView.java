/*
 * Loads images through Glide with a center-crop and corner-rounding transform, then strokes a
 * rounded border over the result in onDraw. The corner radius is read when a load starts, so
 * setCornerRadius must come before loadImage or loadLocalImage for the picture's corners to match.
 * The border uses the current radius on every draw.
 */
package com.renrira.glideimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrira.glideimageview.transformation.CornersTransform;

/**
 * An image with rounded corners (cornerRadius, px) and a border of borderWidth px in borderColor.
 */
public class GlideImageView extends AppCompatImageView {

    private int borderWidth;
    private int cornerRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes the paint outline the rectangle instead of filling over the image.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void loadImage(String url, @DrawableRes int errorResId) {
        Glide.with(this).load(url)
                .apply(RequestOptions.bitmapTransform(new CornersTransform(getContext(), cornerRadius)).error(errorResId))
                .into(this);
    }

    public void loadLocalImage(@DrawableRes int resId, @DrawableRes int errorResId) {
        Glide.with(this).load(resId)
                .apply(RequestOptions.bitmapTransform(new CornersTransform(getContext(), cornerRadius)).error(errorResId))
                .into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            // A stroke straddles its path, so insetting by half the width keeps it inside the
            // view: with width 4 the rectangle runs from 2 to the view width minus 2.
            float half = borderWidth / 2f;
            canvas.drawRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half), cornerRadius, cornerRadius, borderPaint);
        }
    }
}
