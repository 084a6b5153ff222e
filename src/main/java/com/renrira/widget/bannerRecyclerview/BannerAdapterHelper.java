/*
 * Works through an adapter's hooks: onCreateViewHolder sets each card's width, and
 * onBindViewHolder sets its side margins by position.
 */
package com.renrira.widget.bannerRecyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes banner cards so that the neighbours show showLeftCardWidth dp at each side, with
 * pagePadding dp between cards.
 */
public class BannerAdapterHelper {
    private int pagePadding = 15;
    private int showLeftCardWidth = 15;

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
        this.showLeftCardWidth = showLeftCardWidth;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Before layout the parent's width is 0, so the screen width is used. With 1080 px,
        // density 3 and the defaults, cards get 1080 - 180 = 900 px.
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width - Math.round(2 * (pagePadding + showLeftCardWidth) * density);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        float density = itemView.getResources().getDisplayMetrics().density;
        int padding = Math.round(pagePadding * density / 2);
        int edge = Math.round((pagePadding + showLeftCardWidth) * density);
        // Needs MarginLayoutParams. Inner margins are half of pagePadding, so two neighbours sum
        // to it (23 px each at density 3). End cards get the full edge, so they centre: 90 + 900 +
        // 90 = 1080 px.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.setMargins(position == 0 ? edge : padding, 0, position == itemCount - 1 ? edge : padding, 0);
        itemView.setLayoutParams(lp);
    }
}
