package com.renrira.widget.text;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Verify-code button: setTimer counts down "59s", "58s"... and then shows the button's own text
 * again and calls the listener; stop() ends the count and restores the text at once.
 */
public class TextViewVerifyTimer extends TextViewCommonTimer {
    private String defaultText;

    public TextViewVerifyTimer(Context context) {
        super(context);
    }

    public TextViewVerifyTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimer(int seconds, StatusListner listener) {
        if (defaultText == null) defaultText = getText().toString();
        setTimer(seconds, "", "s", defaultText, listener);
    }

    @Override
    public void stop() {
        if (defaultText != null) super.stop();
    }
}
