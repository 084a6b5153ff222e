package com.renrira.widget.bannerRecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Horizontal RecyclerView used as a card banner; BannerScaleHelper pages it and reports the page
 * that settles in the middle to the OnPageChangeListener.
 */
public class BannerRecyclerView extends RecyclerView {
    private OnPageChangeListener onPageChangeListener;

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    void dispatchPageSelected(int position) {
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
    }
}
