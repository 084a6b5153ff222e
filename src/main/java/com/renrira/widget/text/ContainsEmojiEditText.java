/*
 * An EditText that appends one input filter to whatever filters it already has. The filter removes
 * surrogate chars, chars from 0x2600 to 0x27BF, 0xFE0F and 0x200D from each typed or pasted text.
 */
package com.renrira.widget.text;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * EditText that drops emoji (surrogate pairs and the symbol/dingbat blocks) from what is typed or
 * pasted.
 */
public class ContainsEmojiEditText extends AppCompatEditText {
    /**
     * Returning null accepts the source unchanged, so the builder is only made at the first emoji,
     * seeded with the chars before it; later non-emoji chars are appended. Example: "ab☀c" gives
     * kept = "ab" at index 2, then "abc".
     */
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
            if (emoji && kept == null) kept = new StringBuilder(source.subSequence(start, i));
            else if (!emoji && kept != null) kept.append(c);
        }
        return kept;
    };

    public ContainsEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    /**
     * Copies the current filters and adds this one at the end, so filters already set by the super
     * constructor (such as a maxLength from XML) stay in force.
     */
    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = EMOJI_FILTER;
        setFilters(filters);
    }
}
