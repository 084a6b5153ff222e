/*
 * Ties a PagerSnapHelper and a scroll listener to one BannerRecyclerView. Every scroll re-scales
 * the visible cards. When scrolling goes idle, the snapped card's position becomes currentItem and
 * is dispatched if it changed. setFirstItemPos must come before attachToRecyclerView.
 * setCurrentItem records its target and dispatches at once, so the later idle check finds no
 * change and does not report it twice.
 */
package com.renrira.widget.bannerRecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pages a BannerRecyclerView one card at a time, keeps the current card centred and shrinks the
 * side cards towards scaleX / scaleY as they move away from the centre.
 */
public class BannerScaleHelper {
    private BannerRecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int firstItemPos;
    private int currentItem;
    private float scaleX = 0.9f;
    private float scaleY = 0.9f;

    public void setFirstItemPos(int firstItemPos) {
        this.firstItemPos = firstItemPos;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void attachToRecyclerView(BannerRecyclerView rv) {
        recyclerView = rv;
        // PagerSnapHelper refuses to attach while another fling listener is set, so any earlier
        // one is cleared first.
        rv.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rv);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                applyScale();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snap = snapHelper.findSnapView(view.getLayoutManager());
                // A snap view no longer bound to the adapter gives NO_POSITION and is ignored.
                int pos = snap == null ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(snap);
                if (pos != RecyclerView.NO_POSITION && pos != currentItem) {
                    currentItem = pos;
                    recyclerView.dispatchPageSelected(pos);
                }
            }
        });
        currentItem = firstItemPos;
        // scrollToPosition only brings the card into view. The posted centre() runs after the next
        // layout and shifts the card by the snap distance into the middle.
        rv.scrollToPosition(firstItemPos);
        rv.post(this::centre);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smooth) {
        if (recyclerView == null) return;
        currentItem = item;
        if (smooth) {
            recyclerView.smoothScrollToPosition(item);
        } else {
            recyclerView.scrollToPosition(item);
            recyclerView.post(this::centre);
        }
        recyclerView.dispatchPageSelected(item);
    }

    private void centre() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        View view = lm == null ? null : lm.findViewByPosition(currentItem);
        if (view != null) {
            int[] d = snapHelper.calculateDistanceToFinalSnap(lm, view);
            if (d != null && (d[0] != 0 || d[1] != 0)) recyclerView.scrollBy(d[0], d[1]);
        }
        applyScale();
    }

    private void applyScale() {
        int centre = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int width = child.getWidth();
            // Cards not yet measured are skipped, which avoids a division by zero width.
            if (width == 0) continue;
            // f is the card centre's distance from the middle, counted in card widths and capped
            // at 1. With scale 0.9, a 900 px card 450 px off centre gets f 0.5 and scale 0.95.
            float f = Math.min(1f, Math.abs(child.getLeft() + width / 2f - centre) / width);
            child.setScaleX(1 - (1 - scaleX) * f);
            child.setScaleY(1 - (1 - scaleY) * f);
        }
    }
}
