package com.renrira.widget.scaleruler.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical form of DecimalScaleRulerView: ticks grow from the left edge, values rise upwards.
 */
public class DecimalScaleVerticalRulerView extends DecimalScaleRulerView {

    public DecimalScaleVerticalRulerView(Context context) {
        super(context);
        vertical = true;
    }

    public DecimalScaleVerticalRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
