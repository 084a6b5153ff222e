/*
 * Builds a bottom-anchored dialog in code. builder() creates the vertical layout, the cancel row
 * and the Dialog, and it must run before the setters, addSheetItem and show, which all use those
 * fields. Each added item is inserted above the cancel row, so the cancel row stays last. A click
 * on any row dismisses the dialog before the item's listener runs.
 */
package com.renrira.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of text items with a cancel row. Items are numbered from 1 in the order added.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    /**
     * Added item rows in order. Its size gives both the next item's number and its insert index.
     */
    private final List<TextView> items = new ArrayList<>();

    public enum SheetItemColor {
        Gray1(0xFF666666);
        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The cancel row only dismisses the dialog and calls no listener.
        TextView cancel = row("取消", 0xFF333333);
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        TextView item = row(text, color.color);
        // Taken before the add, so the first item gets 1 and the second gets 2.
        final int which = items.size() + 1;
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(which);
        });
        // Index items.size() puts the row after earlier items and before the cancel row: the third
        // item goes in at index 2, and the cancel row moves to 3.
        content.addView(item, items.size());
        items.add(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // 15 dp in pixels, so density 2 gives 30 px on every side.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
