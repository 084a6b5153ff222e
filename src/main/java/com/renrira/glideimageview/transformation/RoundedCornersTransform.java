/*
 * A Glide bitmap transformation that center-crops to the target size, then paints the crop through
 * a BitmapShader into a pooled bitmap as a rounded rectangle. Where setNeedCorner turned a corner
 * off, the square corner is restored. The cache identity is one string built from the class name,
 * the radius and the four flags. That string drives the disk-cache key, equals and hashCode, so
 * transforms with the same settings share cached results.
 */
package com.renrira.glideimageview.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Center-crops the image and rounds its corners by radius (px); setNeedCorner picks the corners
 * that are rounded (all by default).
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final int radius;
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    public RoundedCornersTransform setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // setHasAlpha lets the pixels cut away outside the rounded shape stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // square corners are filled back in
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        if (!rightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!leftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        // With a 100x80 result and radius 10, a square bottom-right corner is refilled over x
        // 90..100 and y 70..80. The shader maps the same source pixels there, so the fill matches
        // the image.
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private String id() {
        // For radius 12 with only the top corners rounded, the id ends in 12truetruefalsefalse.
        // The runtime class name comes first, so a subclass such as CornersTransform never matches
        // its parent.
        return getClass().getName() + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && id().equals(((RoundedCornersTransform) o).id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
