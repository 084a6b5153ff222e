/*
 * Shows an advert popup with an image, a read button and a close icon, on top of the
 * analytics-counting dialog base. The caller routes clicks on all three views to one listener
 * through setText and supplies the picture through setImageUrl. init runs after setContentView so
 * its lookups find the inflated layout. dismiss does nothing once the host activity is finishing
 * or the dialog is hidden.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.util.image.ImageLoader;

public class AdvertDialog extends BaseBuryDialog {

    private OnDialogCallback onDialogCallback;

    private ImageView img;
    private TextView btn;
    private ImageView close;

    private Context mContext;
    private Activity mActivity;

    public AdvertDialog(@NonNull Context context) {
        super(context, R.style.DialogFragmentTheme);
        setContentView(R.layout.widget_advert_dialog);
        mContext = context;
        // The context must be an Activity; any other context fails this cast and the constructor
        // throws.
        mActivity = (Activity) context;
        init();
        setCancelable(true);
        // The back key still closes the dialog through onBackPressed, but touches outside it do
        // not.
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

        img = (ImageView) findViewById(R.id.homepage_advert_img);
        close = (ImageView) findViewById(R.id.homepage_advert_close);
        btn = (TextView) findViewById(R.id.homepage_advert_read);
    }

    /**
     * One listener receives clicks from the close icon, the image and the button, so it must tell
     * them apart by view id.
     */
    public void setText(View.OnClickListener listener) {
        close.setOnClickListener(listener);
        img.setOnClickListener(listener);
        btn.setOnClickListener(listener);
    }

    public void setImageUrl(@NonNull String url) {
        // A null or empty URL shows the local rounded white background instead of loading
        // anything.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadListCorners(url, img, 5);
        } else {
            img.setImageResource(R.drawable.bg_gradient_ffffff_r5);
        }
    }

    @Override
    public void dismiss() {
        // Skipped when the activity is finishing or the dialog is not showing, so late or repeated
        // calls have no effect.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }
}
