/*
 * Reserves space for the divider on each item's right and bottom through getItemOffsets. onDraw
 * then paints the drawable into those gaps around every visible child, measured from the child's
 * edges plus its margins. The same drawable is rebounded and drawn twice per child, once as a
 * horizontal strip and once as a vertical one.
 */
package com.renrira.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines: each item gets the drawable below it (its intrinsic height) and on its right (its
 * intrinsic width).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int w = mDivider.getIntrinsicWidth(), h = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom strip reaches right + w so it also fills the corner square where this
            // item's right and bottom gaps meet: for a child spanning 0 to 100 with w 2, it covers
            // 0 to 102.
            mDivider.setBounds(left, bottom, right + w, bottom + h);
            mDivider.draw(c);
            mDivider.setBounds(right, top, right + w, bottom);
            mDivider.draw(c);
        }
    }
}
