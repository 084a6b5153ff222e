/*
 * A full-size overlay that starts hidden and is inflated from a layout with a spinner, picture,
 * text and button. show and showByNullBackground switch to the spinner; the showSuccess variants
 * and showNetworkError switch to a message; hide removes the overlay. Each mode sets every child's
 * visibility, so nothing is left over from an earlier mode. Retry goes to the set listener, or
 * else to the view's context if that context implements the listener.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altedor.dalverix.R;

/**
 * Covers a screen's content while it loads: a spinner, an empty-page message (text, picture and an
 * optional button) or a network error whose retry calls the OnReloadListener.
 */
public class LoadingView extends FrameLayout {

    public interface OnReloadListener {
        void onReload();
    }

    private final ProgressBar mProgress;
    private final ImageView mImage;
    private final TextView mText;
    private final TextView mButton;
    /**
     * Holds a color resource id, resolved at show time, not a color value; setBackColor takes
     * effect only on the next show or message.
     */
    private int mBackColor = android.R.color.white;
    private OnReloadListener mReloadListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_loading_view, this, true);
        mProgress = findViewById(R.id.loading_progress);
        mImage = findViewById(R.id.loading_image);
        mText = findViewById(R.id.loading_text);
        mButton = findViewById(R.id.loading_button);
        // Clickable so taps on the overlay don't reach the content beneath.
        setClickable(true);
        setVisibility(GONE);
    }

    public void setReloadListener(OnReloadListener listener) {
        mReloadListener = listener;
    }

    public void setBackColor(@ColorRes int colorRes) {
        mBackColor = colorRes;
    }

    public void show() {
        setBackgroundColor(ContextCompat.getColor(getContext(), mBackColor));
        showProgress();
    }

    public void showByNullBackground() {
        // Lets the content show through around the spinner, though the message modes put the back
        // color back.
        setBackground(null);
        showProgress();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showSuccess(String text, @DrawableRes int imageRes) {
        showMessage(text, imageRes, null, null);
    }

    public void showSuccess(String text, String buttonText, @DrawableRes int imageRes, View.OnClickListener listener) {
        showMessage(text, imageRes, buttonText, listener);
    }

    public void showNetworkError() {
        // Picture id 0 hides the picture.
        showMessage("网络异常，请检查网络后重试", 0, "重新加载", v -> reload());
    }

    private void reload() {
        if (mReloadListener != null) {
            mReloadListener.onReload();
        } else if (getContext() instanceof OnReloadListener) {
            ((OnReloadListener) getContext()).onReload();
        }
    }

    private void showProgress() {
        mProgress.setVisibility(VISIBLE);
        mImage.setVisibility(GONE);
        mText.setVisibility(GONE);
        mButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    private void showMessage(String text, int imageRes, String buttonText, View.OnClickListener listener) {
        setBackgroundColor(ContextCompat.getColor(getContext(), mBackColor));
        mProgress.setVisibility(GONE);
        mImage.setVisibility(imageRes == 0 ? GONE : VISIBLE);
        if (imageRes != 0) mImage.setImageResource(imageRes);
        mText.setVisibility(VISIBLE);
        mText.setText(text);
        // A null button text hides the button. The click listener is replaced on every call, so
        // showSuccess without a listener clears the retry handler.
        mButton.setVisibility(buttonText == null ? GONE : VISIBLE);
        mButton.setText(buttonText);
        mButton.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }
}
