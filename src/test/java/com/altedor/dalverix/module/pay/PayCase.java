package com.altedor.dalverix.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.pay.model.PayModel;


import org.robolectric.shadows.ShadowDialog;

/** Helpers of the order and pay tests. */
public abstract class PayCase extends AppCase {

    /** Signs in and loads the account (balance, deposit) as the main screen does on bus 103. */
    protected void signInWithAccount() throws Exception {
        signIn();
        PayModel.getUserAccount();
        settle(1500);
    }

    /** Taps the shown view whose text is text. */
    protected static void tap(View root, String text) {
        click(find(root, text));
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Types the pay password on the keypad of PasswordPayInputActivity. */
    protected static void typePassword(Activity input, String digits) {
        for (char c : digits.toCharArray()) find(input.getWindow().getDecorView(), String.valueOf(c)).performClick();
        settle(1500);
    }

    /** Taps the right (confirm == true) or left button of the dialog shown last. */
    protected static void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(confirm ? R.id.confirm_dialog_confirm : R.id.confirm_dialog_cancel));
    }

    protected static String dialogTexts() {
        return shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
