/*
 * Tips popup built on the rm_tips_dialog layout with a single close icon whose handler the caller
 * sets through setColseBtn. The back key dismisses it and outside taps do not. dismiss is skipped
 * once the host activity is finishing or the dialog is hidden.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.altedor.dalverix.R;

public class RMTipsDialog extends BaseBuryDialog {

    private FullScreenDialog.OnDialogCallback onDialogCallback;

    private ImageView close;

    private Context mContext;
    private Activity mActivity;

    public RMTipsDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.rm_tips_dialog);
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

        // Looks up the pay_success_close id, so rm_tips_dialog must define a view with that id or
        // setColseBtn throws.
        close = (ImageView) findViewById(R.id.pay_success_close);

    }

    /**
     * Each call replaces the previous handler on the close icon.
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
