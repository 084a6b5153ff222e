/*
 * A reusable title bar inflated from a layout. Callers set the title, back button, right text,
 * right image and divider through setters, each of which changes only its matching child view.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;

/**
 * The screens' title bar (placed in layouts as R.id.toolbar): back button, title, right text
 * button or right image, and a bottom divider.
 */
public class MyToolbar extends RelativeLayout {

    private final ImageView mBack;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageView mRightImage;
    private final View mDivider;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_my_toolbar, this, true);
        mBack = findViewById(R.id.toolbar_left_back);
        mTitle = findViewById(R.id.toolbar_title);
        mRightText = findViewById(R.id.toolbar_right_text_button);
        mRightImage = findViewById(R.id.toolbar_right_image);
        mDivider = findViewById(R.id.toolbar_divider);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Gives callers the title view itself, for styling beyond text and color.
     */
    public TextView getToolbarTitle() {
        return mTitle;
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    /**
     * The same call sets or clears the click handling; hiding the button still stores the
     * listener.
     */
    public void setBack(boolean show, View.OnClickListener listener) {
        mBack.setVisibility(show ? VISIBLE : GONE);
        mBack.setOnClickListener(listener);
    }

    /**
     * Replaces the back button's image content.
     */
    public void setLeftBackgroundResource(@DrawableRes int resId) {
        mBack.setImageResource(resId);
    }

    /** A null listener leaves the button shown but not clickable. */
    public void setRightTextButton(String text, int color, View.OnClickListener listener) {
        mRightText.setVisibility(VISIBLE);
        mRightText.setText(text);
        mRightText.setTextColor(color);
        mRightText.setOnClickListener(listener);
        // Set after setOnClickListener, which on the platform marks the view clickable, so a null
        // listener really ends up not clickable.
        mRightText.setClickable(listener != null);
    }

    public void setRightImage(@DrawableRes int resId, View.OnClickListener listener) {
        // Also shows the image; setRightImageVisible can hide it later while keeping the image and
        // listener.
        mRightImage.setImageResource(resId);
        mRightImage.setOnClickListener(listener);
        mRightImage.setVisibility(VISIBLE);
    }

    public void setRightImageVisible(boolean visible) {
        mRightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerGone(boolean gone) {
        // Passing true takes the divider out of the layout, not just out of sight.
        mDivider.setVisibility(gone ? GONE : VISIBLE);
    }
}
