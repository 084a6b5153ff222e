/*
 * Gives each RecyclerView item the same margins, converting the dp values to pixels at layout time
 * from the item's display density.
 */
package com.altedor.dalverix.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves left, top, right and bottom space (dp) around every item. */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int mLeft, mTop, mRight, mBottom;

    public MyDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Truncates: 5 dp at density 1.5 is 7.5, giving 7 px.
        outRect.set((int) (mLeft * density), (int) (mTop * density), (int) (mRight * density), (int) (mBottom * density));
    }
}
