/*
 * Static helpers that build and show a dialog or pop-up in one call. showConfirmDialog creates a
 * ConfirmDialog, applies the two cancel flags, shows it and returns it so the caller can dismiss
 * it later; the shorter overload uses one flag for both.
 */
package com.altedor.dalverix.util;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.altedor.dalverix.widget.dialog.ConfirmDialog;

/** Shows the app's confirm dialogs and drop-down pop-ups. */
public class DialogUtil {

    public static ConfirmDialog showConfirmDialog(String title, String message, String cancelText, String confirmText,
                                                  boolean cancelable, Context context, ConfirmDialog.OnDialogCallback callback) {
        // One flag for both, so back and an outside tap either both close the dialog or neither
        // does.
        return showConfirmDialog(title, message, cancelText, confirmText, cancelable, cancelable, context, callback);
    }

    /** cancelable: back closes it; outsideCancelable: a tap outside closes it (both count as onCancel). */
    public static ConfirmDialog showConfirmDialog(String title, String message, String cancelText, String confirmText,
                                                  boolean cancelable, boolean outsideCancelable, Context context,
                                                  ConfirmDialog.OnDialogCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(context, title, message, cancelText, confirmText, callback);
        dialog.setCancelable(cancelable);
        // An outside tap closes it only when back does too: cancelable false with
        // outsideCancelable true gives neither.
        dialog.setCanceledOnTouchOutside(cancelable && outsideCancelable);
        dialog.show();
        return dialog;
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        // Shown under the anchor with no offset.
        popupWindow.showAsDropDown(anchor);
    }
}
