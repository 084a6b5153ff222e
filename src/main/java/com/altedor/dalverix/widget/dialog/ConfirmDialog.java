package com.altedor.dalverix.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altedor.dalverix.R;

/**
 * A question with an optional second line and two buttons: the left (cancel) one is left out when
 * its text is empty; the right one confirms. Back or a tap outside (when cancelable) is onCancel.
 */
public class ConfirmDialog extends BaseBuryDialog {

    public interface OnDialogCallback extends com.altedor.dalverix.widget.dialog.OnDialogCallback {
    }

    /** The cancel button's click counts as onCancel unless overridden. */
    public static class OnDialogCallbackAdapter implements OnDialogCallback {
        @Override
        public void onCancel() {
        }

        @Override
        public void onCancelClick() {
            onCancel();
        }

        @Override
        public void onConfirm() {
        }
    }

    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText,
                         OnDialogCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.confirm_dialog_title)).setText(title);
        TextView messageView = findViewById(R.id.confirm_dialog_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        TextView cancel = findViewById(R.id.confirm_dialog_cancel);
        cancel.setText(cancelText);
        cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onCancelClick();
        });
        TextView confirm = findViewById(R.id.confirm_dialog_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm();
        });
        setOnCancelListener(d -> {
            if (callback != null) callback.onCancel();
        });
    }
}
