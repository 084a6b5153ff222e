/*
 * Full-screen confirm/cancel dialog that neither the back key nor an outside touch can close; it
 * reports the user's choice through OnDialogCallback. Clicks on the button and on the close view
 * call onConfirm or onCancel and then dismiss. A callback must be set with setOnDialogCallback
 * before the user clicks, or the choice goes unreported. Two fade helpers animate the background
 * and content layers, and the exit fade dismisses the dialog when its content fade ends. The
 * nested adapter lets callers implement only the callbacks they need.
 */
package com.altedor.dalverix.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.altedor.dalverix.R;

public class FullScreenDialog extends BaseBuryDialog implements View.OnClickListener{

    private OnDialogCallback onDialogCallback;
    private View dialog_background;
    private View dialog_content_layout;
    private TextView close;
    private TextView btn;

    public FullScreenDialog(@NonNull Context context) {
        super(context, R.style.DialogFragmentTheme);
        setContentView(R.layout.widget_fullscreen_dialog);
        // Back is blocked twice: the dialog is not cancelable, and the key listener below consumes
        // every KEYCODE_BACK event, so only the two buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 拦截返回键
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        initView();
    }

    /**
     * Must run after setContentView, and the layout must provide all four ids, or the
     * setOnClickListener calls throw.
     */
    public void initView(){


        close = (TextView) findViewById(R.id.homepage_coupons_close);
        btn = (TextView) findViewById(R.id.homepage_coupons_btn);
        dialog_background = findViewById(R.id.dialog_background);
        dialog_content_layout = findViewById(R.id.dialog_content_layout);
        close.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    /**
     * Fades both layers to full opacity, the background over 300 ms and the content over 200 ms;
     * if they are already opaque, nothing visibly changes.
     */
    private void windowInAnimate() {
        dialog_background.animate().alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300)
                .start();

        dialog_content_layout.animate().alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                    }
                })
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200)
                .start();
    }

    /**
     * Fades both layers out and dismisses when the 200 ms content fade ends, which can be before
     * the 300 ms background fade finishes.
     */
    private void windowOutAnimate() {
        dialog_background.animate().alpha(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(300)
                .start();

        dialog_content_layout.animate().alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Dismissal follows the end of the content fade rather than a fixed delay.
                        dismiss();
                    }
                })
                .setDuration(200)
                .start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_coupons_btn:
                // With no callback set, the dialog still closes but reports nothing.
                if (onDialogCallback!=null){
                    onDialogCallback.onConfirm();
                }
                dismiss();
                break;
            case R.id.homepage_coupons_close:
                if (onDialogCallback!=null){
                    onDialogCallback.onCancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * super.onBackPressed cancels only when the dialog is cancelable, which it is not here, so
     * this mainly reports onCancel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (onDialogCallback!=null){
            onDialogCallback.onCancel();
        }
    }

    public void setOnDialogCallback(OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
    }

    /**
     * onConfirm is for the positive button, onCancel for cancelling, and onCancelClick for the
     * close icon; onClick in this class calls only onCancel and onConfirm.
     */
    public interface OnDialogCallback {
        //取消
        void onCancel();
        //取消图标
        void onCancelClick();
        //确定
        void onConfirm();
    }

    /**
     * Empty defaults, with onCancelClick forwarding to onCancel, so a subclass that overrides only
     * onCancel handles both cases.
     */
    public static class OnDialogCallbackAdapter implements OnDialogCallback{

        @Override
        public void onCancelClick() {
            onCancel();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm() {
        }
    }
}
