/*
 * Wraps a full-size RecyclerView that lays cards out with OverFlyingLayoutManager and feeds its
 * scrolling to CenterScrollListener; the adapter is passed straight through.
 */
package com.altedor.dalverix.widget.RecyclerBanner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A horizontal card banner that settles each card in the middle. */
public class BannerLayout extends FrameLayout {

    private final RecyclerView mRecyclerView;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The RecyclerView is created in code, so no layout attributes apply to it.
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new OverFlyingLayoutManager(context));
        mRecyclerView.addOnScrollListener(new CenterScrollListener());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
