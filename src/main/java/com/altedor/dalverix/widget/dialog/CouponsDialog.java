/*
 * Coupon popup with a close control, an action button and an image. It reuses the full-screen
 * dialog layout with the base class's default theme. As with the advert dialog, the caller routes
 * clicks on all three views to one listener through setText and supplies the picture through
 * setImageUrl. dismiss is skipped once the host activity is finishing or the dialog is hidden.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.util.image.ImageLoader;

public class CouponsDialog extends BaseBuryDialog {

    private FullScreenDialog.OnDialogCallback onDialogCallback;

    private TextView close;
    private TextView btn;
    private ImageView img;

    private Context mContext;
    private Activity mActivity;

    public CouponsDialog(Context context) {
        // No theme is passed, so BaseBuryDialog forwards theme 0.
        super(context);
        // The layout must contain homepage_coupons_close, homepage_coupons_btn and img; if any is
        // missing, init stores null and setText throws.
        setContentView(R.layout.widget_fullscreen_dialog);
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private void init() {

        close = (TextView) findViewById(R.id.homepage_coupons_close);
        btn = (TextView) findViewById(R.id.homepage_coupons_btn);
        img = (ImageView) findViewById(R.id.img);
    }

    public void setText(View.OnClickListener listener) {
        close.setOnClickListener(listener);
        btn.setOnClickListener(listener);
        img.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    public void setImageUrl(String url){
        // A null or empty URL shows the local rounded white background.
        if (!TextUtils.isEmpty(url)){
            ImageLoader.loadListCorners(url, img,5);
        }else {
            img.setImageResource(R.drawable.bg_gradient_ffffff_r5);
        }
    }
}
