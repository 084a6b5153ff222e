/*
 * Adds even spacing of mSpace pixels around RecyclerView items.
 */
package com.altedor.dalverix.module.home.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        // Only the first item gets a top offset; each other item relies on the bottom offset of
        // the item above, so with 10 px the gap between items stays 10, not 20.
        if(parent.getChildAdapterPosition(view)==0){
            outRect.top = mSpace;

        }
    }

    public SpaceItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }


}
