/*
 * Payment-success popup whose only control is a close icon; the caller attaches its handler
 * through setColseBtn. The back key dismisses it and outside taps do not. dismiss is ignored once
 * the host activity is finishing or the dialog is already hidden.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.altedor.dalverix.R;

public class PaySuccessTipsDialog extends BaseBuryDialog {

    private FullScreenDialog.OnDialogCallback onDialogCallback;

    private ImageView close;

    private Context mContext;
    private Activity mActivity;

    public PaySuccessTipsDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.pay_success_tips_dialog);
        mContext = context;
        // Requires an Activity context; any other context fails this cast.
        mActivity = (Activity) context;
        init();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        }
    }


    private void init() {

        close = (ImageView) findViewById(R.id.pay_success_close);
    }

    /**
     * Until a listener is set, the close icon does nothing and the back key is the only way to
     * close the dialog.
     */
    public void setColseBtn(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }


    @Override
    public void dismiss() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }
}
