/*
 * Draws a pill-shaped track and a solid segment one count-th of its width wide. setViewPager
 * records count and the starting slot, then registers for scroll events. Each onPageScrolled turns
 * the pager's page and offset into a fractional slot position, which onDraw maps to the segment's
 * left edge. Page numbers are reduced modulo count, so an endless pager's large indices land in
 * 0..count-1.
 */
package com.belvivia.gallery.library.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line indicator under a looping ViewPager: a faint track split into count parts, with the part of
 * the current item (page position modulo count) drawn solid and sliding while the pager scrolls.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count;
    private float position;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, int count) {
        this.count = count;
        position = count > 0 ? viewPager.getCurrentItem() % count : 0;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
        if (count <= 0) return;
        position = page % count + pageOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int page) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) return;
        float h = getHeight(), part = getWidth() / (float) count;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(0x66FFFFFF);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // Past the last slot the segment jumps back to the first. With count 3, position 2.4 is
        // drawn at 0 rather than straddling the right edge, while position 1.5 starts 1.5 parts
        // in.
        float left = position > count - 1 ? 0 : position * part;
        rect.set(left, 0, left + part, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
    }
}
