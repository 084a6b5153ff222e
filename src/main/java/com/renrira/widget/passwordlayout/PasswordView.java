/*
 * The constructor builds every child in code. The entered digits live in one StringBuilder, and
 * each key tap goes through onKey, which edits it, redraws all six boxes and calls the listener.
 * Every listener call is skipped while no listener is set.
 */
package com.renrira.widget.passwordlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pay-password panel built in code: a close button and title, six boxes showing a dot per digit,
 * a "forgot password" link and a digit keypad (with hide and delete keys). The sixth digit ends
 * the input.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnPasswordInputFinish listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Density is rounded to a whole number and used as a multiplier, so a density of 2.75
        // scales every size by 3.
        int dp = Math.round(getResources().getDisplayMetrics().density);

        LinearLayout top = new LinearLayout(context);
        TextView close = text("×", 22, 0xFF333333);
        close.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        close.setOnClickListener(v -> {
            if (listener != null) listener.cancel();
        });
        top.addView(close);
        // Weight 1 lets the title take the width left after the close button.
        top.addView(text("请输入支付密码", 17, 0xFF333333), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(top);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(16 * dp, 16 * dp, 16 * dp, 8 * dp);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("", 20, 0xFF333333);
            GradientDrawable border = new GradientDrawable();
            // Each box gets a 1dp grey border, and weight 1 gives the six boxes equal widths.
            border.setStroke(dp, 0xFFCCCCCC);
            boxes[i].setBackground(border);
            boxRow.addView(boxes[i], new LayoutParams(0, 44 * dp, 1));
        }
        addView(boxRow);

        TextView forget = text("忘记密码？", 14, 0xFF3D8BFF);
        forget.setGravity(Gravity.END);
        forget.setPadding(16 * dp, 0, 16 * dp, 16 * dp);
        forget.setOnClickListener(v -> {
            if (listener != null) listener.forgetPwd();
        });
        addView(forget);

        // Twelve keys at three per row give four rows, with the hide and delete keys on either
        // side of 0.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "收起", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // i = 0 opens the first row, so row is never null below.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setBackgroundColor(0xFFF2F2F2);
                addView(row);
            }
            // Copied to a final local so each click listener keeps its own key.
            final String key = keys[i];
            TextView keyView = text(key, 20, 0xFF333333);
            keyView.setPadding(0, 12 * dp, 0, 12 * dp);
            keyView.setOnClickListener(v -> onKey(key));
            row.addView(keyView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        // setTextSize takes scaled pixels here.
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void onKey(String key) {
        // The hide key only notifies; the entered digits stay as they are.
        if ("收起".equals(key)) {
            if (listener != null) listener.outfo();
            return;
        }
        if ("删除".equals(key)) {
            // Delete on an empty entry changes nothing but still redraws.
            if (password.length() > 0) password.deleteCharAt(password.length() - 1);
        } else if (password.length() < LENGTH) {
            password.append(key);
        } else {
            // A seventh digit is dropped with no redraw and no callback.
            return;
        }
        for (int i = 0; i < LENGTH; i++) boxes[i].setText(i < password.length() ? "●" : "");
        // Fires each time a change leaves six digits, so deleting and retyping the last digit
        // fires it again.
        if (password.length() == LENGTH && listener != null) listener.inputFinish();
    }

    public void setOnFinishInput(OnPasswordInputFinish listener) {
        this.listener = listener;
    }

    /**
     * The digits typed so far; nothing clears them after inputFinish.
     */
    public String getStrPassword() {
        return password.toString();
    }
}
