/*
 * Dialog where the user types a number to bind. A text watcher copies the input into strNumber,
 * restyles the field and enables confirm only once the input has more than five characters. One
 * caller listener is shared by close and confirm. While a request runs, loading and loadingFinish
 * lock and then unlock the input. dismiss clears the field, so the next showing starts empty and
 * with confirm disabled.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altedor.dalverix.R;

/**
 * 输入并绑定编号
 */

public class SetBandDialog extends BaseBuryDialog {

    private Context mContext;
    private Activity mActivity;

    private FullScreenDialog.OnDialogCallback onDialogCallback;

    private EditText etNumber;
    private TextView tvConfirm;
    private ImageView close;
    private ProgressBar mProgressBarLoading;//加载

    private String mStoreId;
    private String mClassroomId;

    /**
     * Current input text, refreshed on every text change so callers can read it without touching
     * the EditText.
     */
    public String strNumber;

    public SetBandDialog(Context context, String mStoreId, String mClassroomId) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.set_band_dialog);

        mContext = context;
        mActivity = (Activity) context;
        this.mStoreId = mStoreId;
        this.mClassroomId = mClassroomId;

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
        close = (ImageView) findViewById(R.id.iv_close);
        etNumber = (EditText) findViewById(R.id.et_band_number);
        tvConfirm = (TextView) findViewById(R.id.tv_band_confirm);
        mProgressBarLoading = (ProgressBar) findViewById(R.id.progressBar_loading);


        // Confirm starts disabled because the field starts empty; only the watcher turns it on.
        tvConfirm.setEnabled(false);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In onTextChanged the EditText already holds the new text, so this matches s.
                strNumber = etNumber.getText().toString();
                // A non-empty field gets the pink stroke and 0.4 letter spacing; clearing it
                // restores the grey background and normal spacing.
                if (s.length() > 0) {
                    etNumber.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_stroke_ff5679_r100));
                    etNumber.setLetterSpacing(0.4f);
                } else {
                    etNumber.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_round_f5f5f5_r100));
                    etNumber.setLetterSpacing(0);
                }
                // Threshold on length: "12345" keeps confirm disabled and grey, "123456" enables
                // it and turns it pink.
                if (s.length() > 5) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_round_ff5679_r100));
                } else {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_round_999999_r100));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置监听
     *
     * @param l
     */
    public void setColseBtn(View.OnClickListener l) {
        // Both views share one listener, so the caller must tell close from confirm by the clicked
        // view's id.
        close.setOnClickListener(l);
        tvConfirm.setOnClickListener(l);
    }

    /**
     * loading
     */
    public void loading() {
        mProgressBarLoading.setVisibility(View.VISIBLE);
        // Disabling confirm and the field blocks a second submit or edits while the progress bar
        // shows.
        tvConfirm.setEnabled(false);
        etNumber.setEnabled(false);
    }

    public void loadingFinish() {
        mProgressBarLoading.setVisibility(View.GONE);
        tvConfirm.setEnabled(true);
        etNumber.setEnabled(true);
    }

    @Override
    public void dismiss() {

        if (mActivity == null || mActivity.isFinishing() || !this.isShowing()) {
            return;
        }
        // Setting empty text fires the watcher: strNumber becomes "", the grey styles return and
        // confirm is disabled before the dialog closes.
        etNumber.setText("");
        super.dismiss();
    }
}
