/*
 * Shows an already bound code, given at construction, with close, confirm and change buttons. One
 * caller listener handles all three buttons, which it tells apart by view. Back presses and
 * dismiss share the guard against a finishing activity or a hidden dialog.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;

/**
 * 显示已绑定的编号
 */

public class ShowBandDialog extends BaseBuryDialog {

    private Context mContext;
    private Activity mActivity;

    private FullScreenDialog.OnDialogCallback onDialogCallback;

    private TextView tvNumber;
    private Button btChange;
    private TextView tvConfirm;
    private ImageView close;

    public ShowBandDialog(Context context, String code) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.band_number_dialog);

        mContext = context;
        mActivity = (Activity) context;

        init(code);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void init(String code) {
        close = (ImageView) findViewById(R.id.iv_close);
        tvConfirm = (TextView) findViewById(R.id.tv_band_confirm);
        tvNumber = (TextView) findViewById(R.id.tv_band_number);
        btChange = (Button) findViewById(R.id.bt_change_band);

        // The code is set only here, so showing a different code means building a new dialog.
        tvNumber.setText(code);
    }

    /**
     * 设置监听
     *
     * @param l
     */
    public void setColseBtn(View.OnClickListener l) {
        close.setOnClickListener(l);
        tvConfirm.setOnClickListener(l);
        // Change shares the same listener, so the caller decides between closing and rebinding by
        // the clicked view's id.
        btChange.setOnClickListener(l);
    }

    @Override
    public void dismiss() {

        // Does nothing once the activity is finishing or the dialog is hidden.
        if (mActivity == null || mActivity.isFinishing() || !this.isShowing()) {
            return;
        }

        super.dismiss();
    }
}
