/*
 * A horizontal scroller holding one row of fixed-width text items. setData rebuilds the row, and
 * tapping an item restyles all items and scrolls the chosen one toward the middle.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of values to scroll through; the tapped one is selected and shown large. */
public class MyHorizontalselectedView extends HorizontalScrollView {

    private final LinearLayout mRow;
    /**
     * Stays -1 until a valid index is selected; getSelectedString returns null until then.
     */
    private int mSelected = -1;

    public MyHorizontalselectedView(Context context) {
        this(context, null);
    }

    public MyHorizontalselectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    public void setData(List<String> data, int selected) {
        mRow.removeAllViews();
        // Each item is 60 dp wide, and the centering scroll in select relies on this fixed width.
        int width = (int) (60 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(data.get(i));
            item.setGravity(Gravity.CENTER);
            final int index = i;
            item.setOnClickListener(v -> select(index));
            mRow.addView(item, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(selected);
    }

    public String getSelectedString() {
        return mSelected < 0 ? null : ((TextView) mRow.getChildAt(mSelected)).getText().toString();
    }

    private void select(int index) {
        // Out-of-range indexes are ignored and leave mSelected unchanged.
        if (index < 0 || index >= mRow.getChildCount()) return;
        mSelected = index;
        for (int i = 0; i < mRow.getChildCount(); i++) {
            TextView item = (TextView) mRow.getChildAt(i);
            item.setTextSize(i == index ? 28 : 16);
            item.setTextColor(i == index ? 0xFFFF5679 : Color.GRAY);
        }
        // Posted so widths are known after layout. It centers the item: with 60 px items in a 300
        // px view, item 5 scrolls to 300 - 120 = 180, and the scroll view clamps negative results
        // to 0.
        post(() -> smoothScrollTo(index * mRow.getChildAt(0).getWidth() - (getWidth() - mRow.getChildAt(0).getWidth()) / 2, 0));
    }
}
