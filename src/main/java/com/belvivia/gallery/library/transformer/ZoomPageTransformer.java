package com.belvivia.gallery.library.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one: a page one step away is drawn at scaleX by scaleY
 * (0.85 by default), the current page at full size.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private float scaleX = 0.85f;
    private float scaleY = 0.85f;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void transformPage(View page, float position) {
        float f = Math.min(1f, Math.abs(position));
        page.setScaleX(1 - (1 - scaleX) * f);
        page.setScaleY(1 - (1 - scaleY) * f);
    }
}
