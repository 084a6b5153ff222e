package com.renrira.recyclerview.itemdecoration;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * A divider after each item of a linear list; orientation is the list's (LinearLayoutManager
 * VERTICAL or HORIZONTAL). The drawable's intrinsic height (vertical list) or width (horizontal
 * list) is the divider's thickness; without one, the theme's listDivider is drawn.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
