/*
 * setAdapter registers changeAdapter with the adapter and runs it, so each notify rebuilds every
 * tag from scratch. Taps change only the TagView wrappers, never the adapter's pre-checked set, so
 * a rebuild restores the adapter's checks.
 */
package com.renrira.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout of single-choice tags from a TagAdapter. Tapping a tag checks it (or unchecks it if it
 * was checked), then tells the listener the tag's view, position and the tag number given with
 * the listener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private int listenerTag;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, int tag, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        setOnTagClickListener(listener, 0);
    }

    public void setOnTagClickListener(OnTagClickListener listener, int tag) {
        onTagClickListener = listener;
        listenerTag = tag;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Must come before the first build so that later notifies reach this layout; adapter must
        // not be null.
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // The tag view takes its drawable state from the wrapper, so its selectors see
            // state_checked.
            tag.setDuplicateParentStateEnabled(true);
            // The tag's own params, margins included, move to the wrapper, which is the child
            // FlowLayout measures; the tag itself just wraps its content inside it.
            tagView.setLayoutParams(tag.getLayoutParams() != null
                    ? generateLayoutParams(tag.getLayoutParams()) : generateDefaultLayoutParams());
            tag.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagView.addView(tag);
            tagView.setChecked(tagAdapter.getPreCheckedList().contains(i));
            final int position = i;
            tagView.setOnClickListener(v -> onTagTapped(tagView, position));
            addView(tagView);
        }
    }

    private void onTagTapped(TagView tagView, int position) {
        // Tapping an unchecked tag clears all the others first and then checks it. Tapping the
        // checked tag only unchecks it, leaving none checked.
        if (!tagView.isChecked()) {
            // Every child is a TagView, because changeAdapter adds nothing else.
            for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setChecked(false);
        }
        tagView.toggle();
        if (onTagClickListener != null) onTagClickListener.onTagClick(tagView, position, listenerTag, this);
    }
}
