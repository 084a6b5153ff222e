/*
 * Builds the dialog's content in code in the constructor, so the dialog can be shown as soon as it
 * is created.
 */
package com.renrira.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal loading box: a spinner above the given message.
 */
public class FlippingLoadingDialog extends Dialog {

    public FlippingLoadingDialog(Context context, String text) {
        super(context);
        // Must come before setContentView; it removes the title bar above the box.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp in pixels, used for the padding and, halved, for the corner radius and the gap
        // above the text.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, pad / 2, 0, 0);
        box.addView(message);
        setContentView(box);
        // A transparent window leaves only the rounded translucent box visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the box do not close it; the back key still can, as the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
