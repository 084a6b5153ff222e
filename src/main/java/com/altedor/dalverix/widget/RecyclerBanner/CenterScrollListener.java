/*
 * Snaps a RecyclerView that uses OverFlyingLayoutManager so an item comes to rest in the center,
 * and reports page events to that manager's onPageChangeListener. Every scroll-state change is
 * forwarded first. When scrolling stops off center, the listener starts a corrective smooth scroll
 * and reports the selected page only when that scroll goes idle. The mAutoSet flag carries this
 * state from one callback to the next.
 */
package com.altedor.dalverix.widget.RecyclerBanner;

import android.support.v7.widget.RecyclerView;

/**
 * 作用：正好停留在中间才会选中
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
    /**
     * True while a corrective smooth scroll started here is running, so the next idle state
     * reports a selection instead of correcting again.
     */
    private boolean mAutoSet = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The cast requires the RecyclerView's layout manager to be OverFlyingLayoutManager; any
        // other manager throws ClassCastException here.
        OverFlyingLayoutManager mLayoutManager = ((OverFlyingLayoutManager) recyclerView
                .getLayoutManager());

        if (mLayoutManager.onPageChangeListener != null) {
            mLayoutManager.onPageChangeListener
                    .onPageScrollStateChanged(newState);
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mAutoSet) {
                if (mLayoutManager.onPageChangeListener != null) {
                    mLayoutManager.onPageChangeListener.onPageSelected(mLayoutManager
                            .getCurrentPosition());
                }
                mAutoSet = false;
            } else {
                // Signed pixel distance to the centered position along the scroll axis. For
                // example, 40 triggers a 40 px smooth scroll, and 0 means an item is already
                // centered.
                int scrollNeeded = mLayoutManager.getOffsetToCenter();

                if (scrollNeeded != 0) {
                    if (mLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                        recyclerView.smoothScrollBy(0, scrollNeeded);
                    } else {
                        recyclerView.smoothScrollBy(scrollNeeded, 0);
                    }
                    // The smooth scroll ends in another IDLE state, which takes the mAutoSet
                    // branch above and reports the page.
                    mAutoSet = true;
                } else {
                    if (mLayoutManager.onPageChangeListener != null) {
                        mLayoutManager.onPageChangeListener.onPageSelected(mLayoutManager
                                .getCurrentPosition());
                    }
                    mAutoSet = false;
                }
            }

        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING) {

            // A drag or settle clears the flag, so the following idle state measures the offset
            // again instead of assuming the item is centered.
            mAutoSet = false;
        }
    }
}
