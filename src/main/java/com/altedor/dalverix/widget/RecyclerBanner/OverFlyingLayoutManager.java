/*
 * A horizontal LinearLayoutManager that finds, among the attached children, the one whose center
 * is closest to the view's center. It reports that card's adapter position and how far it sits off
 * center.
 */
package com.altedor.dalverix.widget.RecyclerBanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/** Banner layout: cards in a row; the card nearest the middle is the current page. */
public class OverFlyingLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public OnPageChangeListener onPageChangeListener;

    public OverFlyingLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public int getCurrentPosition() {
        View center = centerChild();
        return center == null ? 0 : getPosition(center);
    }

    /** Distance to scroll so that the current card sits in the middle. */
    public int getOffsetToCenter() {
        View center = centerChild();
        if (center == null) return 0;
        // Positive when the card is right of center. A card spanning 100 to 400 in a 400 px view
        // gives 250 - 200 = 50, so scrolling by 50 centers it.
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(center) + getDecoratedRight(center)) / 2 - getWidth() / 2
                : (getDecoratedTop(center) + getDecoratedBottom(center)) / 2 - getHeight() / 2;
    }

    private View centerChild() {
        View best = null;
        // Strict < keeps the first child found on ties. With no children it returns null, and
        // callers then fall back to position 0 or offset 0.
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - getHeight() / 2);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }
}
