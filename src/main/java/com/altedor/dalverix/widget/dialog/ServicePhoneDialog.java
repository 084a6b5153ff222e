/*
 * Full-screen dialog with a cancel button and a call button. It attaches no click handling of its
 * own: the caller supplies the listeners through setCancelListener and
 * setOnDialogCallbackListener. Back presses go through the guarded dismiss below.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;

/**
 * 客服
 */

public class ServicePhoneDialog extends BaseBuryDialog {

    private Context mContext;
    private Activity mActivity;

    private FullScreenDialog.OnDialogCallback onDialogCallback;

    private TextView tvCancel;
    private TextView tvCall;

    public ServicePhoneDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_service_phone);

        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;

        // init must run after setContentView, because findViewById only finds views once the
        // layout is set; the two setters would throw NullPointerException on unset views.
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
        tvCancel = (TextView) findViewById(R.id.tv_phone_cancel);
        tvCall = (TextView) findViewById(R.id.tv_phone_call);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        tvCancel.setOnClickListener(onClickListener);
    }

    /**
     * 设置监听
     *
     * @param l
     */
    public void setOnDialogCallbackListener(View.OnClickListener l) {
        tvCall.setOnClickListener(l);
    }


    @Override
    public void dismiss() {

        // Dismissing is skipped while the host activity is finishing or the dialog is hidden, so
        // repeated or late calls do nothing.
        if (mActivity == null || mActivity.isFinishing() || !this.isShowing()) {
            return;
        }

        super.dismiss();
    }
}
