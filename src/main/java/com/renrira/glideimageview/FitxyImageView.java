/*
 * While a bitmap set through setImage is active, replaces ImageView drawing with a shader-filled
 * rounded rectangle. setImage installs a clamped BitmapShader and stores the radius. onDraw
 * rescales the shader on each draw to the current view size. Any setImageDrawable call drops the
 * bitmap, so normal ImageView drawing returns.
 */
package com.renrira.glideimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Draws the bitmap given to setImage stretched over the whole view, with rounded corners.
 */
public class FitxyImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    private int mCorner;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();

    public FitxyImageView(Context context) {
        super(context);
    }

    public FitxyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap, int corner) {
        mBitmap = bitmap;
        mCorner = corner;
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing mBitmap hands drawing back to super.onDraw; the old shader stays on the paint
        // but goes unused.
        mBitmap = null;
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // Independent x and y factors stretch the bitmap without keeping its aspect ratio: a
        // 200x100 bitmap in a 400x400 view scales by 2 and 4.
        mMatrix.setScale((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        mPaint.getShader().setLocalMatrix(mMatrix);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), mCorner, mCorner, mPaint);
    }
}
